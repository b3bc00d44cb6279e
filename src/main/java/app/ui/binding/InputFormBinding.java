/*
 * Abstract binding for an input form with an edit field, a text view and a
 * BindPhoneVerifyViewModel field. CodeInputBinding extends it and implements setViewModel to store
 * the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;

public abstract class InputFormBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    public app.bindphone.BindPhoneVerifyViewModel viewModel;
    public final android.widget.EditText editText;
    public final android.widget.TextView textView;

    public InputFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.EditText editText
        , android.widget.TextView hintText
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.textView = textView;
    }
    public abstract void setViewModel(app.bindphone.BindPhoneVerifyViewModel ViewModel);
}
