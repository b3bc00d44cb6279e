/*
 * Custom Checkable colour swatch drawn as up to three concentric circles: an outline ring whose
 * alpha changes between states, a filled colour circle whose diameter is circleWidthProgress, and
 * a thin grey hairline drawn only in two state combinations. onMeasure fixes a square size, calls
 * updateState to set the resting values for the current state, and builds the select and normal
 * animators once. setChecked and toggle then run one animator, which drives circleWidthProgress
 * and outlineAlpha through the two Property objects, and each write invalidates the view. The
 * style setters only store the value and invalidate; resting values are recomputed at the next
 * updateState.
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
 * 彩色圆形状。
 */
public final class CircleColorView extends View implements Checkable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawing size in pixels. It starts at 150, is replaced only by EXACTLY measure specs, and is
     * then forced square.
     */
    public float width = 150.0f;
    public float height = 150.0f;
    public int circleColor = Color.BLUE;
    /**
     * Stroke width of the grey hairline: dpToPx(0.5), fixed at construction.
     */
    public final float hairlineWidth;
    public boolean selected = true;
    /**
     * Current diameter of the filled colour circle; 0 hides it because onDraw skips values that
     * are not above 0.
     */
    public float circleWidthProgress;
    public int outlineAlpha = 255;
    public AnimatorSet selectAnimator;
    public AnimatorSet normalAnimator;
    public boolean selectUseOutline = true;
    /**
     * Fill diameter in the selected state. In the normal state the fill is either the full width
     * or nothing, depending on normalShowColor.
     */
    public float selectCircleWidth;
    public boolean normalShowColor = true;
    public boolean normalUseOutline;
    public float outlineStrokeWidth = 8.0f;
    public int outlineStrokeColor = Color.WHITE;

    public final int getCircleColor() {
        return this.circleColor;
    }

    public final void setCircleColor(int newValue) {
        this.circleColor = newValue;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return this.selected;
    }

    private void setCircleSelected(boolean value) {
        if (value != this.selected) {
            this.selected = value;
            if (selectAnimator != null)
                selectAnimator.cancel();
            if (normalAnimator != null)
                normalAnimator.cancel();
            // Before the first onMeasure both animators are null, so the state is applied at once
            // through updateState. An animator restarts from its fixed start value, so a reversal
            // mid-animation jumps first.
            final AnimatorSet toAnim = selected ? selectAnimator : normalAnimator;
            if (toAnim != null)
                toAnim.start();
            else
                updateState();
            invalidate();
        }
    }

    private void setCircleWidthProgress(float f) {
        this.circleWidthProgress = f;
        invalidate();
    }

    private void setOutlineAlpha(int alpha) {
        this.outlineAlpha = alpha;
        invalidate();
    }

    /**
     * Let ObjectAnimator reach the private setters, so every animation frame invalidates the view.
     */
    private static final Property<CircleColorView, Float> CIRCLE_WIDTH_PROGRESS =
            new Property<CircleColorView, Float>(Float.class, "circleWidthProgress") {
                @Override
                public Float get(CircleColorView view) {
                    return view.circleWidthProgress;
                }

                @Override
                public void set(CircleColorView view, Float value) {
                    view.setCircleWidthProgress(value);
                }
            };

    private static final Property<CircleColorView, Integer> OUTLINE_ALPHA =
            new Property<CircleColorView, Integer>(Integer.class, "outlineAlpha") {
                @Override
                public Integer get(CircleColorView view) {
                    return view.outlineAlpha;
                }

                @Override
                public void set(CircleColorView view, Integer value) {
                    view.setOutlineAlpha(value);
                }
            };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = width / 2f;
        float cy = height / 2f;
        // 彩圆外轮廓.
        if (outlineStrokeWidth >= 0) {
            paint.setColor(outlineStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineStrokeWidth);
            paint.setAlpha(outlineAlpha);
            // The radius is inset by half the stroke so the ring's outer edge touches the bounds.
            // A width of 150 and a stroke of 8 give radius 71, painting from 67 to 75 out from the
            // centre.
            canvas.drawCircle(cx, cy, (width / 2f - outlineStrokeWidth / 2f), paint);
        } else {
            throw new IllegalArgumentException("outlineStrokeWidth must >= 0.");
        }
        // 彩圆主体.
        if (circleWidthProgress > 0) {
            paint.setColor(circleColor);
            paint.setStyle(Paint.Style.FILL); // 实心
            paint.setStrokeWidth(1f);
            paint.setAlpha(255);
            // circleWidthProgress is a diameter, hence the halving; a selected width of 142 gives
            // radius 71.
            canvas.drawCircle(cx, cy, circleWidthProgress / 2f, paint);
        }
        // 主体灰边.
        if (circleColor != Color.BLACK || selected || !normalShowColor || normalUseOutline) {
            if (!selected || selectCircleWidth <= 0 || selectUseOutline)
                return;
        }
        paint.setColor(Color.parseColor("#cccccc"));
        paint.setStyle(Paint.Style.STROKE); // 边框
        paint.setStrokeWidth(hairlineWidth);
        paint.setAlpha(255);
        // Inset by half the hairline so its outer edge, like the ring's, touches the view bounds.
        canvas.drawCircle(cx, cy, ((width - hairlineWidth) / 2f), paint);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Context context1 = context;
        this.hairlineWidth = AppUtils.dpToPx(context1, 0.5f);
        paint.setAntiAlias(true);
        final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs, 0, 0);
        // The attributes are read in this order so that outlineStrokeWidth is already set when the
        // default selected width, width minus stroke, is computed; 150 - 8 gives 142.
        setCircleColor(typedArray.getColor(0, circleColor));
        // This runs before the other attributes are read; with no animators yet, it calls
        // updateState on partly set fields. The updateState call in onMeasure later applies the
        // final values.
        setCircleSelected(typedArray.getBoolean(1, selected));
        setSelectUseOutline(typedArray.getBoolean(7, selectUseOutline));
        setNormalUseOutline(typedArray.getBoolean(3, normalUseOutline));
        setNormalShowColor(typedArray.getBoolean(2, normalShowColor));
        setOutlineStrokeWidth(typedArray.getDimension(5, outlineStrokeWidth));
        setOutlineStrokeColor(typedArray.getColor(4, outlineStrokeColor));
        setSelectCircleWidth(typedArray.getDimension(6, width - outlineStrokeWidth));
        typedArray.recycle();
    }

    public final boolean getNormalShowColor() {
        return this.normalShowColor;
    }

    public final void setNormalShowColor(boolean value) {
        this.normalShowColor = value;
        invalidate();
    }

    public final boolean getSelectUseOutline() {
        return this.selectUseOutline;
    }

    public final void setSelectUseOutline(boolean newValue) {
        this.selectUseOutline = newValue;
        invalidate();
    }

    public final boolean getNormalUseOutline() {
        return this.normalUseOutline;
    }

    public final void setNormalUseOutline(boolean value) {
        this.normalUseOutline = value;
        invalidate();
    }

    public final float getOutlineStrokeWidth() {
        return this.outlineStrokeWidth;
    }

    public final void setOutlineStrokeWidth(float value) {
        if (value >= 0) {
            this.outlineStrokeWidth = value;
            invalidate();
        } else {
            throw new IllegalArgumentException("outlineStrokeWidth muse >= 0.");
        }
    }

    public final int getOutlineStrokeColor() {
        return this.outlineStrokeColor;
    }

    public final void setOutlineStrokeColor(int newValue) {
        this.outlineStrokeColor = newValue;
        invalidate();
    }

    public final float getSelectCircleWidth() {
        return this.selectCircleWidth;
    }

    public final void setSelectCircleWidth(float value) {
        if (value >= 0) {
            this.selectCircleWidth = value;
            // Also overwrites the current fill diameter straight away, whatever the selected
            // state, until the next updateState.
            setCircleWidthProgress(value);
        } else {
            throw new IllegalArgumentException("selectCircleWidth muse >= 0.");
        }
    }

    public final void updateState() {
        if (selected) {
            // The ring is either fully opaque or invisible at rest; intermediate alpha occurs only
            // during an animation.
            setOutlineAlpha(selectUseOutline ? 255 : 0);
            setCircleWidthProgress(selectCircleWidth > 0 ? selectCircleWidth : 0);
        } else {
            setOutlineAlpha(normalUseOutline ? 255 : 0);
            // When unselected with normalShowColor set, the fill spans the whole width and sits
            // under the ring.
            setCircleWidthProgress(normalShowColor ? width : 0);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.setCircleSelected(checked);
    }

    @Override
    public void toggle() {
        this.setCircleSelected(!selected);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED keep the previous size, and only EXACTLY replaces it; exactly
        // 200 by 120 makes the swatch 120 by 120.
        if (wMode == MeasureSpec.EXACTLY) width = wSize;
        if (hMode == MeasureSpec.EXACTLY) height = hSize;

        float f = Math.min(width, height);
        height = f;
        width = f;
        // 上面的代码用于测量确认指定尺寸.

        updateState();
        // Built once. Their end points come from this first measure, using the width and the
        // outline and fill settings current at that moment, so later changes to those do not reach
        // them.
        if (selectAnimator == null) {
            FastOutSlowInInterpolator destAnimInterpolator = new FastOutSlowInInterpolator();
            ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(this,
                    CIRCLE_WIDTH_PROGRESS,
                    normalShowColor ? width : 0, selectCircleWidth);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this,
                    OUTLINE_ALPHA, normalUseOutline ? 255 : 0,
                    selectUseOutline ? 255 : 0);
            int duration = 300;
            selectAnimator = new AnimatorSet();
            selectAnimator.playTogether(sizeAnimator, alphaAnimator);
            selectAnimator.setInterpolator(destAnimInterpolator);
            selectAnimator.setDuration(duration);
            sizeAnimator = ObjectAnimator.ofFloat(this,
                    CIRCLE_WIDTH_PROGRESS, selectCircleWidth, normalShowColor ? width : 0);
            alphaAnimator = ObjectAnimator.ofInt(this,
                    OUTLINE_ALPHA, selectUseOutline ? 255 : 0, normalUseOutline ? 255 : 0);
            normalAnimator = new AnimatorSet();
            normalAnimator.playTogether(sizeAnimator, alphaAnimator);
            normalAnimator.setInterpolator(destAnimInterpolator);
            normalAnimator.setDuration(duration);
        }
    }
}
