/*
 * Wraps the aty_url_viewer layout: a ScrollView root with a QR code image and a URL text view.
 * bind looks up both views by id and fails at once if either is absent. inflate builds the layout
 * without a parent and then binds it. Each view is also held under a second field that points at
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mivevel.watchfaceplatform.wearos.R;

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
    this.ivQrCode = imageView;
    this.url = textView;
  }

  /** The names UrlViewerAty reads the views under (their ids in aty_url_viewer). */
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView url;

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller must add getRoot() to a view
    // hierarchy itself.
    return bind(inflater.inflate(R.layout.aty_url_viewer, null, false));
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    ImageView ivQrCode = rootView.findViewById(R.id.ivQrCode);
    if (ivQrCode == null) {
      // The message carries the full resource name of the missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivQrCode)));
    }
    TextView url = rootView.findViewById(R.id.url);
    if (url == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.url)));
    }
    // The root itself must be a ScrollView; any other root type fails this cast with a
    // ClassCastException.
    return new ScrollContentBinding((ScrollView) rootView, ivQrCode, url);
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

}
