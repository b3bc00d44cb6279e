/*
 * Custom Checkable view that draws a filled background circle and a smaller dot, the shank, which
 * slides horizontally inside it: left of centre when unchecked, mirrored to the right when
 * checked. onMeasure derives the circle radius from the measure spec, recomputes both shank
 * positions from it and builds the two animators once. setChecked and toggle then animate
 * shankRelativeX between those positions through SHANK_RELATIVE_X, and every change invalidates so
 * onDraw repaints.
 */
package com.mivevel.watchfaceplatform.engine.watchface.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.Checkable;

import app.common.util.AppUtils;
import app.common.util.ThemeAttrs;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * 圆形复选框。
 */
public final class CircleCheckBox extends View implements Checkable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float circleRadius = 40.0f;
    public final int uncheckedShankColor = Color.parseColor("#808080");
    public final int backgroundColor = Color.parseColor("#333333");
    public boolean checked = true;
    public int checkedShankColor = Color.WHITE;
    public float shankRadius;
    public float normalShankRelativeX; // 竖柄中心的相对位置 X 坐标，相对于圆的左侧起始位置。
    public float checkedShankRelativeX; // 已选中的竖柄中心的相对位置 X 坐标。
    /**
     * Measured from the circle's leftmost point, not from the view's edge; onDraw converts it with
     * cx - circleRadius.
     */
    public float shankRelativeX; // 竖柄相对于圆起始位置的中心 X 坐标。

    public AnimatorSet checkedAnimator;
    public AnimatorSet uncheckedAnimator;

    /**
     * Lets ObjectAnimator call the private setter directly, so each animation frame also triggers
     * invalidate.
     */
    private static final Property<CircleCheckBox, Float> SHANK_RELATIVE_X =
            new Property<CircleCheckBox, Float>(Float.class, "shankRelativeX") {
                @Override
                public Float get(CircleCheckBox view) {
                    return view.shankRelativeX;
                }

                @Override
                public void set(CircleCheckBox view, Float value) {
                    view.setShankRelativeX(value);
                }
            };

    public final int getCheckedShankColor() {
        return this.checkedShankColor;
    }

    public final void setCheckedShankColor(int colorFrom) {
        this.checkedShankColor = colorFrom;
        this.invalidate();
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    private void setCircleChecked(boolean check) {
        if (check != this.checked) {
            this.checked = check;
            // Both animators are cancelled first so an animation still running in the other
            // direction stops writing shankRelativeX. The chosen one restarts from its fixed start
            // value, so reversing midway jumps to the far end before sliding.
            if (checkedAnimator != null)
                checkedAnimator.cancel();
            if (uncheckedAnimator != null)
                uncheckedAnimator.cancel();
            AnimatorSet animator = checked ? checkedAnimator : uncheckedAnimator;
            if (animator != null)
                animator.start();
            else
                setShankRelativeX(checked ? checkedShankRelativeX : normalShankRelativeX);
            this.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 圆.
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        canvas.drawCircle(cx, cy, circleRadius, paint);
        // 对勾竖柄.
        paint.setColor(checked ? checkedShankColor : uncheckedShankColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        // With circleRadius 60 in a 120-pixel view, cx is 60, so a shankRelativeX of 30 draws the
        // dot at x 30 and a value of 90 draws it at x 90.
        canvas.drawCircle(cx - circleRadius + shankRelativeX, cy, shankRadius, paint);
    }

    public CircleCheckBox(Context context, AttributeSet attr) {
        super(context, attr, 0);
        paint.setAntiAlias(true);
        final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attr, ThemeAttrs.sizeAttrs, 0, 0);
        setCheckedShankColor(typedArray.getColor(1, checkedShankColor));
        setCircleChecked(typedArray.getBoolean(0, checked));
        typedArray.recycle();
    }

    private void setShankRelativeX(float checkedShankRelativeX) {
        this.shankRelativeX = checkedShankRelativeX;
        this.invalidate();
    }

    private void setShankR(float radius) {
        this.shankRadius = radius;
        float padding = 3;
        Context context = getContext();
        // The unchecked centre sits one shank radius plus dpToPx(3) from the circle's left edge,
        // leaving that gap between the dot and the edge.
        setNormalShankRelativeX(this.shankRadius + AppUtils.dpToPx(context, padding));
    }

    private void setNormalShankRelativeX(float relativeXFrom) {
        this.normalShankRelativeX = relativeXFrom;
        // Mirrors the unchecked position about the circle's centre. With circleRadius 60,
        // shankRadius 24 and a padding that converts to 6 px, the unchecked centre is 30 and the
        // checked one is 120 - 30 = 90.
        this.checkedShankRelativeX = circleRadius * 2 - relativeXFrom;
    }

    private void setCircleR(float f) {
        this.circleRadius = f;
        // The shank radius is 40% of the circle radius, so a radius of 60 gives 24.
        setShankR(circleRadius * 0.4f);
    }

    @Override
    public void setChecked(boolean value) {
        this.setCircleChecked(value);
    }

    @Override
    public void toggle() {
        this.setCircleChecked(!this.checked);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode;
        // UNSPECIFIED keeps the current circleRadius. EXACTLY takes half the given size, e.g. 120
        // px gives 60. AT_MOST takes the smaller of circleRadius and half the size.
        float widthRadius = (wMode = MeasureSpec.getMode(widthMeasureSpec)) != MeasureSpec.AT_MOST ?
                (wMode != MeasureSpec.EXACTLY ?
                        circleRadius :
                        MeasureSpec.getSize(widthMeasureSpec) / 2f) :
                Math.min(circleRadius, MeasureSpec.getSize(widthMeasureSpec) / 2f);
        int hMode;
        float heightRadius = (hMode = MeasureSpec.getMode(heightMeasureSpec)) != MeasureSpec.AT_MOST ?
                (hMode != MeasureSpec.EXACTLY ?
                        circleRadius :
                        MeasureSpec.getSize(heightMeasureSpec) / 2f) :
                Math.min(circleRadius, MeasureSpec.getSize(heightMeasureSpec) / 2f);
        // The smaller per-axis radius wins so the circle fits a non-square view; exactly 200 by
        // 120 px gives 60.
        setCircleR(Math.min(widthRadius, heightRadius));
        // Placed again after each measure so a new radius moves the dot to the matching end
        // without animation.
        setShankRelativeX(checked ? checkedShankRelativeX : normalShankRelativeX);
        // Built once, with end points taken from this first measure. A later pass that changes the
        // radius updates the resting positions but not these animators.
        if (checkedAnimator == null) {
            FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
            ObjectAnimator to = ObjectAnimator.ofFloat(this,
                    SHANK_RELATIVE_X, normalShankRelativeX, checkedShankRelativeX);
            int duration = 300;
            checkedAnimator = new AnimatorSet();
            checkedAnimator.playTogether(to);
            checkedAnimator.setInterpolator(interpolator);
            checkedAnimator.setDuration(duration);
            to = ObjectAnimator.ofFloat(this,
                    SHANK_RELATIVE_X, checkedShankRelativeX, normalShankRelativeX);
            uncheckedAnimator = new AnimatorSet();
            uncheckedAnimator.playTogether(to);
            uncheckedAnimator.setInterpolator(interpolator);
            uncheckedAnimator.setDuration(duration);
        }
    }
}
