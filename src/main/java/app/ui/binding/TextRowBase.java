/*
 * Abstract binding for a row made of a LinearLayout container, a title TextView and a text string.
 * TextRowBinding implements setText and shows or hides the row based on that text.
 */
package app.ui.binding;

import android.view.View;

public abstract class TextRowBase extends androidx.databinding.ViewDataBinding {
    public java.lang.String text;
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout container;

    public TextRowBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
    }
    public abstract void setText(java.lang.String Text);
}
