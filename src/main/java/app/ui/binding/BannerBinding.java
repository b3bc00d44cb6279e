package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

/**
 * View binding holder for a FrameLayout root with a ViewPager2 and its page indicator. It has no
 * bind method, so callers construct it with the views.
 */
public final class BannerBinding implements ViewBinding {

    public final FrameLayout rootView;

    public BannerBinding(FrameLayout rootView, IndicatorView indicator, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public final IndicatorView indicator;

    public final ViewPager2 viewPager;
}
