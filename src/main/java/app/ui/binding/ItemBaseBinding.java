/*
 * Declares the data-binding base for a watch face list item: a preview image, an action label and
 * a name, plus the item and two listeners. In the shown subclass, each setter stores its value in
 * the matching public field, marks it dirty and requests a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.watchface.model.LocalWatchFace;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, ImageView ivPreview, ProgressBar pbLocalAuth, TextView tvAction, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivPreview = ivPreview;
        this.tvAction = tvAction;
        this.tvName = tvName;
    }


    public final ImageView ivPreview;
    public final TextView tvAction;
    public final TextView tvName;
    /**
     * Read by executeBindings. Assigning it directly skips the dirty flag, so changes must go
     * through setItem to reach the views.
     */
    public LocalWatchFace itemInfo;
    public abstract void setItem(LocalWatchFace item);

    public View.OnLongClickListener longClickListener;
    public abstract void setLongClickListener(View.OnLongClickListener longClickListener);

    public View.OnClickListener clickListener;
    public abstract void setClickListener(View.OnClickListener clickListener);
}
