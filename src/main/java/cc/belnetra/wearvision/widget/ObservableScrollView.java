/*
 * Tracks whether this nested-scrolling view is idle, being dragged or settling after a fling, and
 * reports each change to one optional listener. Dragging (1) is set from the nested pre-scroll and
 * scroll dispatches, but only when a touch actually moves something. Settling (2) is set when a
 * non-touch nested scroll starts, and stopNestedScroll returns the state to idle (0). Every change
 * goes through setScrollState, which compares against the shared scrollState field.
 */
package cc.belnetra.wearvision.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public final class ObservableScrollView extends NestedScrollView {

    // 0 = idle, 1 = dragging, 2 = settling
    public int scrollState;
    @Nullable
    public OnScrollStateChangedListener onScrollStateChangedListener;

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        boolean started = super.startNestedScroll(axes, type);
        // A fling starts its own nested scroll with the non-touch type, so this marks settling
        // even if the state was still dragging.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            setScrollState(2);
        }
        return started;
    }

    @Override
    public void stopNestedScroll(int type) {
        super.stopNestedScroll(type);
        // Returns to idle only when the stopping type matches the current state. If a fling has
        // already set settling, a later touch stop leaves the state at 2, and only the non-touch
        // stop ends it.
        if (type == ViewCompat.TYPE_TOUCH && (scrollState == 1)
                || (type == ViewCompat.TYPE_NON_TOUCH && scrollState == 2)) {
            setScrollState(0);
        }
    }

    public final void setScrollState(int newState) {
        // Calls with the current state send no callback.
        if (scrollState != newState) {
            int oldState = scrollState;
            scrollState = newState;
            if (onScrollStateChangedListener != null) {
                onScrollStateChangedListener.onScrollStateChanged(this, oldState, newState);
            }
        }
    }

    @Nullable
    public final OnScrollStateChangedListener getOnScrollStateChangedListener() {
        return onScrollStateChangedListener;
    }

    public final void setOnScrollStateChangedListener(@Nullable OnScrollStateChangedListener value) {
        onScrollStateChangedListener = value;
    }

    public final int getScrollState() {
        return scrollState;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        boolean result = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        // Only a nonzero vertical amount consumed by a parent counts as dragging, so a touch that
        // moves nothing leaves the state alone.
        if (type == ViewCompat.TYPE_TOUCH && result && (consumed != null && consumed[1] != 0)) {
            setScrollState(1);
        }
        return result;
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
        // Counts as dragging whether this view consumed the movement itself or a parent consumed
        // part of the remainder.
        if (type == ViewCompat.TYPE_TOUCH && (dyConsumed != 0 || consumed[1] != 0)) {
            setScrollState(1);
        }
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(@NonNull ObservableScrollView scrollView, int oldState, int newState);

    }
}
