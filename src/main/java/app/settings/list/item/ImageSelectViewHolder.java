/*
 * Row holder for picking an image. It holds a selectable image view that shows the checked state
 * through getCheckable, a label, and a directory given at construction that getWfDir returns for
 * locating image files.
 */
package app.settings.list.item;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.engine.watchface.ui.view.SelectImageView;
import com.mivevel.watchfaceplatform.wearos.R;

import java.io.File;

public final class ImageSelectViewHolder extends CheckRowViewHolder {
    public final SelectImageView imageView;
    public final TextView labelView;
    public final File directory;

    public ImageSelectViewHolder(View itemView, File directory) {
        super(itemView);
        this.directory = directory;
        this.imageView = itemView.findViewById(R.id.iv);
        this.labelView = itemView.findViewById(R.id.tvLabel);
    }

    @Override
    public Checkable getCheckable() {
        // The image view, not the label, carries the check state.
        return this.imageView;
    }

    /** The watch face's folder, which holds the icons under res. */
    public File getWfDir() {
        return this.directory;
    }

    public SelectImageView getIconView() {
        return this.imageView;
    }

    public TextView getTitleView() {
        return this.labelView;
    }
}
