/*
 * Draws top and bottom overscroll edge effects over a coordinator layout's children, driven by the
 * nested-scroll callbacks its scrolling children send. onNestedScroll turns unconsumed vertical
 * movement into pulls, and onNestedFling turns unconsumed fling speed into absorbs. The end of a
 * touch releases both effects. draw renders whichever effects are still running and schedules the
 * next frame for them. The kind of effect is picked once in the constructor from the screen shape.
 */
package cc.belnetra.wearvision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.overscroll.ArcEdgeEffect;
import app.overscroll.EdgeEffect;
import app.overscroll.GlowEdgeEffect;

public final class VisionCoordinatorLayout extends CoordinatorLayout {

    @Nullable
    public EdgeEffect topEffect;
    @Nullable
    public EdgeEffect bottomEffect;

    public VisionCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // In the layout editor no effects are created, so draw skips both edges.
        if (!isInEditMode()) {
            // Round screens get the glow effect and other screens the arc effect, and both edges
            // use the same kind.
            if (context.getResources().getConfiguration().isScreenRound()) {
                if (topEffect == null || !(topEffect instanceof GlowEdgeEffect)) {
                    topEffect = new GlowEdgeEffect(getContext());
                    bottomEffect = new GlowEdgeEffect(getContext());
                }
            } else {
                if (topEffect == null || !(topEffect instanceof ArcEdgeEffect)) {
                    topEffect = new ArcEdgeEffect(getContext());
                    bottomEffect = new ArcEdgeEffect(getContext());
                }
            }
        }
        // Layouts skip drawing by default, so this is needed for draw to run and the effects to
        // show.
        setWillNotDraw(false);
    }


    @Override
    public void draw(Canvas c) {
        // Let the superclass draw its children first
        super.draw(c);

        EdgeEffect topEffect = this.topEffect;
        if (topEffect != null && !topEffect.isFinished()) {
            final int restoreCount = c.save();

            int width = getWidth();
            // A negative scrollY (content pulled past its start) shifts the effect up with the
            // content. A positive scroll is clamped to 0, so the effect stays at the top edge.
            c.translate(0, Math.min(0, getScrollY()));
            topEffect.onSizeChanged(width, getHeight());
            if (topEffect.update(c)) {
                // Repaints only a top strip twice the effect height, rounded, plus top padding.
                // For example, a 30 px effect with 8 px of padding gives a 68 px strip.
                postInvalidateOnAnimation(0, 0, getWidth(), ((int) (topEffect.bounds.height() * 2f + 0.5f)) + getPaddingTop());
            }

            c.restoreToCount(restoreCount);
        }

        EdgeEffect bottomEffect = this.bottomEffect;
        if (bottomEffect != null && !bottomEffect.isFinished()) {
            final int restoreCount = c.save();

            int width = getWidth();
            int height = getHeight();

            // Moves the origin to the bottom edge and turns the canvas 180 degrees, so an effect
            // drawn as if at a top edge appears upside down along the bottom.
            c.translate(-width, Math.max(height, getScrollY() + height));
            c.rotate(180, width, 0);

            bottomEffect.onSizeChanged(width, height);
            if (bottomEffect.update(c)) {
                // Same strip rule as the top, measured up from the bottom edge past the bottom
                // padding.
                postInvalidateOnAnimation(0, getHeight() - getPaddingBottom() - ((int) (bottomEffect.bounds.height() * 2f + 0.5f)), getWidth(), getHeight());
            }
            c.restoreToCount(restoreCount);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        // Only the end of a touch releases the effects, so the end of a fling leaves them running.
        if (type == ViewCompat.TYPE_TOUCH) {
            if (topEffect != null) {
                topEffect.release();
            }
            if (bottomEffect != null) {
                bottomEffect.release();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        super.onStartNestedScroll(child, target, nestedScrollAxes, type);
        // Accepts every nested scroll so that the scroll and fling callbacks below reach this
        // layout.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Pull distances are measured in half-heights. With a 400 px tall layout, 50 px of
        // unconsumed upward movement (dyUnconsumed -50) pulls the top effect by 0.25.
        final int HEIGHT = getHeight() / 2;
        if (dyUnconsumed < 0) {
            if (topEffect != null) {
                final float distance = -(float) dyUnconsumed / HEIGHT;
                topEffect.pull(distance);
                // Pulling one edge releases the other, so both edges do not glow at once.
                if (bottomEffect != null && !(bottomEffect.isFinished()) && bottomEffect != null) {
                    bottomEffect.release();
                }
                invalidate();
            }
        } else if (dyUnconsumed > 0) {
            if (bottomEffect != null) {
                final float distance = (float) dyUnconsumed / HEIGHT;
                bottomEffect.pull(distance);
                if (topEffect != null && !(topEffect.isFinished()) && topEffect != null) {
                    topEffect.release();
                }
                invalidate();
            }
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Only fling speed the child did not use feeds an effect: positive speed goes to the
        // bottom edge, negative to the top, and zero to neither.
        if (!consumed) {
            int yvel = (int) velocityY;
            if (yvel > 0) {
                if (bottomEffect != null) {
                    bottomEffect.absorb(yvel);
                }
            } else if (yvel < 0) {
                if (topEffect != null) {
                    topEffect.absorb(yvel);
                }
            }
        }
        // Always reports the fling as handled, whether or not an effect absorbed it.
        return true;
    }
}
