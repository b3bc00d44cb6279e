package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding with no observed data. It holds three views, and the scroll view is what
 * getRoot returns.
 */
public final class ScrollContentBinding
    implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ScrollContentBinding(@NonNull ScrollView scrollView, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

}
