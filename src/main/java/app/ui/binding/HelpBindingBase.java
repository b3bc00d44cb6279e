/*
 * Abstract binding that holds a text string and a nested SingleTextBinding for an included layout.
 * Subclasses decide how setText applies the string.
 */
package app.ui.binding;

import android.view.View;

public abstract class HelpBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    public java.lang.String text;
    public final SingleTextBinding contentView;

    public HelpBindingBase(Object bindingComponent, View root, int localFieldCount
        , SingleTextBinding contentView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }
    public abstract void setText(java.lang.String Text);
}
