/*
 * Wraps one scrollable child inside a ViewPager2 page and decides whether a drag goes to that
 * child or to the nearest ViewPager2 ancestor. On ACTION_DOWN it records the start point and asks
 * the parent chain not to intercept. On ACTION_MOVE past the touch slop it releases drags that run
 * across the pager axis, keeps holding drags along the axis while the child can still scroll that
 * way, and otherwise intercepts so the pager can page. Without a pager ancestor it behaves as a
 * plain FrameLayout.
 */
package com.mivevel.watchfaceplatform.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * Start point of the current gesture, set on ACTION_DOWN and read by later ACTION_MOVE events.
     */
    public float initialX;
    public float initialY;
    /**
     * Density-scaled distance a finger must travel before a move counts as a drag.
     */
    public int touchSlop;

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * Only the first child is checked for scrollability; returns null when the host is empty.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    /**
     * Walks up the parent chain until it finds a ViewPager2, and returns null once it reaches a
     * parent that is not a View, such as the view root.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            parent = null;
        }
        View view = (View) parent;
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent parent2 = view.getParent();
            if (!(parent2 instanceof View)) {
                parent2 = null;
            }
            view = (View) parent2;
        }
        if (!(view instanceof ViewPager2)) {
            view = null;
        }
        return (ViewPager2) view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept;
        boolean canScrollVertically;
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager == null) {
            intercept = false;
        } else {
            int orientation = parentViewPager.getOrientation();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.initialX = motionEvent.getX();
                this.initialY = motionEvent.getY();
                // getParent is non-null here because a pager ancestor exists; the request is
                // passed up through the ancestor ViewGroups to the pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                intercept = false;
            } else {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = motionEvent.getX() - this.initialX;
                    float y = motionEvent.getY() - this.initialY;
                    boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Example with slop 8: a move of (5, 6) stays within the slop, so the earlier
                    // disallow request stays in force.
                    if (Math.abs(x) > this.touchSlop || Math.abs(y) > this.touchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // True when the drag runs across the pager axis, for example x = 3 and y =
                        // 20 on a horizontal pager; the parent is then released and this host does
                        // not intercept.
                        if (isHorizontal == Math.abs(y) > Math.abs(x)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            intercept = false;
                        } else {
                            // Let the pager take over once the child cannot scroll further in the drag direction
                            float delta = isHorizontal ? x : y;
                            // Uses the negated drag sign: a horizontal drag of x = +30 gives -1,
                            // which asks whether the child can still scroll toward its start, the
                            // way a rightward finger move would scroll it.
                            int signum = -((int) Math.signum(delta));
                            if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                                View child = getChild();
                                if (child != null) {
                                    canScrollVertically = child.canScrollHorizontally(signum);
                                } else {
                                    canScrollVertically = false;
                                }
                            } else if (orientation != ViewPager2.ORIENTATION_VERTICAL) {
                                throw new IllegalArgumentException();
                            } else {
                                View child2 = getChild();
                                if (child2 != null) {
                                    canScrollVertically = child2.canScrollVertically(signum);
                                } else {
                                    canScrollVertically = false;
                                }
                            }
                            if (canScrollVertically) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                                intercept = false;
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                                intercept = true;
                            }
                        }
                    } else {
                        intercept = false;
                    }
                } else {
                    intercept = false;
                }
            }
        }
        if (intercept || super.onInterceptTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }
}
