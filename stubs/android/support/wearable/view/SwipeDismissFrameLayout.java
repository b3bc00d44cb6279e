// Stand-in for android.support.wearable.view.SwipeDismissFrameLayout (the Wear support library is not served by any registry): only the members this app calls.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A FrameLayout that follows a rightward swipe and, once it is dragged far enough, reports itself
 * dismissed to its callbacks (otherwise it springs back and reports the swipe canceled).
 */
public class SwipeDismissFrameLayout extends FrameLayout {
    private static final float DISMISS_MIN_DRAG_WIDTH_RATIO = .33f;

    private final ArrayList<Callback> mCallbacks = new ArrayList<>();
    private final int mSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    /**
     * Set when onSwipeStarted has been reported, until the swipe is canceled; package-private in
     * the library, public here because the app resets it.
     */
    public boolean mStarted;

    public SwipeDismissFrameLayout(Context context) {
        this(context, null);
    }

    public SwipeDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDismissFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                updateSwiping(ev);
                break;
            default:
                break;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                updateSwiping(ev);
                if (mSwiping) {
                    float translate = Math.max(0f, ev.getRawX() - mDownX);
                    setTranslationX(translate);
                    setAlpha(1f - 0.5f * Math.min(1f, translate / Math.max(1, getWidth())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // In this stub, dismissal depends only on how far the finger has moved when it
                // lifts: more than a third of the width. Velocity is not tracked, so a short fast
                // fling springs back and reports a cancel. The library's layout also dismisses on
                // a fling.
                if (mSwiping && ev.getRawX() - mDownX > getWidth() * DISMISS_MIN_DRAG_WIDTH_RATIO) {
                    dismiss();
                } else if (mSwiping) {
                    cancel();
                }
                mSwiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    cancel();
                }
                mSwiping = false;
                return true;
            default:
                return true;
        }
    }

    private void updateSwiping(MotionEvent ev) {
        if (!mSwiping) {
            float deltaX = ev.getRawX() - mDownX;
            float deltaY = ev.getRawY() - mDownY;
            if (deltaX * deltaX + deltaY * deltaY > mSlop * mSlop && deltaX > Math.abs(deltaY)) {
                mSwiping = true;
                if (!mStarted) {
                    for (int i = mCallbacks.size() - 1; i >= 0; i--) {
                        mCallbacks.get(i).onSwipeStarted(this);
                    }
                    mStarted = true;
                }
            }
        }
    }

    private void dismiss() {
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            mCallbacks.get(i).onDismissed(this);
        }
    }

    private void cancel() {
        mStarted = false;
        animate().translationX(0f).alpha(1f).start();
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            mCallbacks.get(i).onSwipeCanceled(this);
        }
    }

    /** Receives the swipe events of a SwipeDismissFrameLayout. */
    public abstract static class Callback {
        public void onSwipeStarted(SwipeDismissFrameLayout layout) {
        }

        public void onSwipeCanceled(SwipeDismissFrameLayout layout) {
        }

        public void onDismissed(SwipeDismissFrameLayout layout) {
        }
    }
}
