/*
 * Abstract data-binding base that holds one ImageView for the fr_help layout. HelpBinding is the
 * concrete class: it fills this field from its mapped views and binds the image.
 */
package app.ui.binding;

import android.view.View;

public abstract class AvatarBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Constant set to 0 in the static block; no code here reads it.
     */
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    public final android.widget.ImageView imageView;

    public AvatarBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView buttonView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Delegates to inflateInternal with the process-wide default DataBindingComponent.
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static AvatarBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.mivevel.watchfaceplatform.wearos.R.layout.fr_help, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
