/*
 * Abstract base that keeps a page indicator and a ViewPager2 for subclasses. viewPager and
 * viewPager2 hold the same ViewPager2 instance, so both names reach one pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

public abstract class IndicatorBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorView indicator;
  @NonNull
  public final ViewPager2 viewPager;
  /** The name DrasaNorFr reads the pager under. */
  @NonNull
  public final ViewPager2 viewPager2;

  public IndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorView indicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.viewPager2 = viewPager;
  }
}
