/*
 * Holds the views of a paging banner layout: a root frame, a page indicator and a ViewPager2. The
 * static inflate method builds the views and the binding together, and callers then read the final
 * fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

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

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * root itself when asked. The root must be a FrameLayout for the cast to succeed.
     */
    public static BannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.mivevel.watchfaceplatform.wearos.R.layout.fr_main_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BannerBinding((FrameLayout) root, root.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.indicator), root.findViewById(com.mivevel.watchfaceplatform.wearos.R.id.viewPager));
    }
}
