/*
 * Plain view binding for a FrameLayout that holds a ViewPager2 and two text views; getRoot returns
 * the frame. The constructor stores each view twice, once under its generic name and once under
 * previewsPager, tvMultiBtn or previewIndicator, so both names refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView countView;

  public final ViewPager2 viewPager;

  public final TextView titleView;

  public ViewPagerBinding(FrameLayout rootView, TextView countView,
      ViewPager2 viewPager, TextView titleView) {
    this.rootView = rootView;
    this.countView = countView;
    this.viewPager = viewPager;
    this.titleView = titleView;
    this.previewsPager = viewPager;
    this.tvMultiBtn = titleView;
    this.previewIndicator = countView;
  }

  /** The ids DrasaNorPreviewFr reads the views under (fr_wf_detail_preview). */
  public final ViewPager2 previewsPager;
  public final TextView tvMultiBtn;
  public final TextView previewIndicator;

  @Override
  public View getRoot() {
    return rootView;
  }
}
