/*
 * Draws a circular outline over an AppCompatImageView's image and acts as a Checkable whose
 * checked state fades that outline in or out. setChecked and toggle both go through
 * setImageSelected, which cancels any running fade and starts the show or hide animator. If the
 * animators do not exist yet, it sets the alpha at once instead. The animators drive alphaProgress
 * through the ALPHA_PROGRESS property, and each change invalidates the view so onDraw repaints the
 * stroke with that alpha. onMeasure squares the width and height fields that size the circle and
 * creates both animators on its first pass, so selection changes made before the first measure,
 * including the constructor's, jump straight to 0 or 255.
 */
package com.mivevel.watchfaceplatform.engine.watchface.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.Checkable;

import app.common.util.ThemeAttrs;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class SelectImageView extends AppCompatImageView implements Checkable {
    public final Paint outlinePaint;
    public final Paint clearPaint;
    /**
     * Side of the square the outline is fitted to; starts at 150 and is replaced in onMeasure by
     * the smaller of the exact width and height.
     */
    public int width;
    public int height;
    public boolean checked;
    public float outlineStrokeWidth;
    public int outlineStrokeColor;
    /**
     * Outline alpha from 0 (hidden) to 255 (fully shown), written by the animators and by
     * setImageSelected.
     */
    public int alphaProgress;
    public Animator showAnimator;
    public Animator hideAnimator;

    /**
     * Lets ObjectAnimator read alphaProgress and write it through setAlphaProgress, so each
     * animation frame also invalidates the view.
     */
    private static final Property<SelectImageView, Integer> ALPHA_PROGRESS =
            new Property<SelectImageView, Integer>(Integer.class, "alphaProgress") {
                @Override
                public Integer get(SelectImageView view) {
                    return view.alphaProgress;
                }

                @Override
                public void set(SelectImageView view, Integer value) {
                    view.setAlphaProgress(value);
                }
            };

    public final float getOutlineStrokeWidth() {
        return this.outlineStrokeWidth;
    }

    public final void setOutlineStrokeWidth(float value) {
        if (value >= 0) {
            this.outlineStrokeWidth = value;
            this.invalidate();
        } else {
            throw new IllegalArgumentException("outlineStrokeWidth muse >= 0.");
        }
    }

    public final int getOutlineStrokeColor() {
        return this.outlineStrokeColor;
    }

    public final void setOutlineStrokeColor(int value) {
        this.outlineStrokeColor = value;
        this.invalidate();
    }

    private final void setAlphaProgress(int value) {
        this.alphaProgress = value;
        this.invalidate();
    }

    private final void setImageSelected(boolean value) {
        // Re-selecting the current state does nothing, so a running fade is not restarted.
        if (value != this.checked) {
            this.checked = value;
            Animator oldAnimator = this.hideAnimator;
            if (oldAnimator != null) {
                // Both are cancelled so two fades cannot write alphaProgress at once; cancel
                // leaves the value where it stopped, and the new fade then starts from its own
                // fixed start value.
                oldAnimator.cancel();
            }

            oldAnimator = this.showAnimator;
            if (oldAnimator != null) {
                oldAnimator.cancel();
            }

            Animator anim = this.checked ? this.showAnimator : this.hideAnimator;
            if (anim != null) {
                anim.start();
            } else {
                this.setAlphaProgress(this.checked ? 255 : 0);
            }

            this.invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean value) {
        this.setImageSelected(value);
    }

    @Override
    public void toggle() {
        this.setImageSelected(!this.checked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.outlinePaint.setColor(this.outlineStrokeColor);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(this.outlineStrokeWidth);
        this.outlinePaint.setAlpha(this.alphaProgress);
        // The radius is half of width minus the stroke width; with width 150 and stroke 8 it is
        // 71, and since the stroke is centred on the path its outer edge lies at 75, touching the
        // square's sides.
        canvas.drawCircle(this.getWidth() / 2.0F, this.getHeight() / 2.0F, ((float) this.width - this.outlineStrokeWidth) / (float) 2, this.outlinePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // MeasureSpec.EXACTLY
        if (specWidth == 1073741824) {
            this.width = sizeWidth;
        }

        if (specHeight == 1073741824) {
            this.height = sizeHeight;
        }

        // keep the outline square
        this.width = Math.min(this.width, this.height);
        this.height = this.width;
        // Each measure pass resets the alpha to the end value for the current state.
        this.setAlphaProgress(this.checked ? 255 : 0);
        // Created once; both fades share one interpolator and last 300 ms, going 0 to 255 to show
        // and 255 to 0 to hide.
        if (this.showAnimator == null) {
            FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
            ObjectAnimator animator = ObjectAnimator.ofInt(this, ALPHA_PROGRESS, new int[]{0, 255});
            animator.setInterpolator(interpolator);
            animator.setDuration(300L);
            this.showAnimator = (Animator) animator;
            animator = ObjectAnimator.ofInt(this, ALPHA_PROGRESS, new int[]{255, 0});
            animator.setInterpolator(interpolator);
            animator.setDuration(300L);
            this.hideAnimator = (Animator) animator;
        }

    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.outlinePaint = new Paint(1);
        this.clearPaint = new Paint(1);
        this.width = 150;
        this.height = 150;
        this.checked = true;
        this.outlineStrokeWidth = 8.0F;
        // -1 is the ARGB int of opaque white.
        this.outlineStrokeColor = -1;
        this.alphaProgress = 255;
        Paint paint = this.outlinePaint;
        paint.setAntiAlias(true);
        paint = this.clearPaint;
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.colorAttrs, 0, 0);
        // Index 2 gives the initial checked state, 1 the stroke width and 0 the stroke colour,
        // each falling back to the defaults set above; a negative width here makes
        // setOutlineStrokeWidth throw.
        this.setImageSelected(array.getBoolean(2, this.checked));
        this.setOutlineStrokeWidth(array.getDimension(1, this.outlineStrokeWidth));
        this.setOutlineStrokeColor(array.getColor(0, this.outlineStrokeColor));
        array.recycle();
    }
}
