/*
 * Declares the data-binding base for a text row with an icon, title and subtitle. It keeps title,
 * subtitle and price strings, and a subclass implements their setters to update the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public TextItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvTitle, TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    /**
     * Read during bindings. Assign it through setTitle so the change is scheduled.
     */
    public String mTitle;
    public abstract void setTitle(String title);

    public String mSubtitle;
    public abstract void setSubtitle(String subtitle);

    public String mPrice;
    public abstract void setPrice(String price);
}
