/*
 * Wraps an inflated layout that holds a single image view inside a constraint layout. bind looks
 * the image up by id and returns a binding holding both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivevel.watchfaceplatform.wearos.R;

public final class ImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public ImageBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;

    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ImageBinding bind(View rootView) {
        ImageView imageView;
        // A missing image view fails fast with the resource name in the message. The root is then
        // cast, so it must be a ConstraintLayout.
        if ((imageView = rootView.findViewById(R.id.iv)) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv)));
        }

        return new ImageBinding((ConstraintLayout) rootView, imageView);
    }
}
