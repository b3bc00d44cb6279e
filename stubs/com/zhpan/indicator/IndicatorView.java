// Stand-in for com.zhpan.indicator.IndicatorView (not served by any registry): only the members this app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of circle dots, one per page of a ViewPager2, the current page's dot highlighted.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotDiameter;
    private final float mDotGap;
    private int mNormalColor = Color.parseColor("#8CFFFFFF");
    private int mCheckedColor = Color.WHITE;
    private int mPageSize;
    private int mCurrentPosition;
    private ViewPager2 mViewPager2;

    /**
     * In this stub the highlighted dot moves only when a page is selected, with no movement during
     * a swipe, unlike the zhpan IndicatorView, which also follows the scroll offset from
     * onPageScrolled to slide the indicator between pages.
     */
    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            invalidate();
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataChanged();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mDotDiameter = 6 * density;
        mDotGap = 6 * density;
    }

    /** Follows the pager's page count and current page. */
    public void setupWithViewPager(ViewPager2 viewPager2) {
        if (mViewPager2 != null) {
            mViewPager2.unregisterOnPageChangeCallback(mPageCallback);
        }
        mViewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(mPageCallback);
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mViewPager2 != null) {
            RecyclerView.Adapter<?> adapter = mViewPager2.getAdapter();
            mPageSize = adapter == null ? 0 : adapter.getItemCount();
            mCurrentPosition = mViewPager2.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize <= 0 ? 0 : (int) (mPageSize * mDotDiameter + (mPageSize - 1) * mDotGap);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) mDotDiameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageSize <= 1) {
            return;
        }
        float radius = mDotDiameter / 2f;
        float total = mPageSize * mDotDiameter + (mPageSize - 1) * mDotGap;
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mPageSize; i++) {
            mPaint.setColor(i == mCurrentPosition ? mCheckedColor : mNormalColor);
            canvas.drawCircle(left + radius + i * (mDotDiameter + mDotGap), cy, radius, mPaint);
        }
    }
}
