/*
 * Abstract binding for a form with an edit field, a label and a hint view, inflated from
 * fr_bind_phone_2. The constructor stores the views and also exposes the label and edit field a
 * second time, as tvPhone and etCode.
 */
package app.ui.binding;

import android.view.View;

public abstract class EditFormBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    public final android.widget.EditText editText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView hintText;

    public EditFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.EditText editText
        , android.widget.TextView textView
        , android.widget.TextView labelText
        , android.widget.TextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.labelText = labelText;
        this.hintText = hintText;
        // tvPhone and etCode hold the same instances as labelText and editText, so a change made
        // through either name reaches one view.
        this.tvPhone = labelText;
        this.etCode = editText;
    }

    /** The ids BindPhoneVerifyFr reads the views under. */
    public final android.widget.TextView tvPhone;
    public final android.widget.EditText etCode;

    public static EditFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fr_bind_phone_2 with the default DataBindingComponent. The concrete binding
        // returned is the one mapped to that layout.
        return inflateInternal(inflater, com.mivevel.watchfaceplatform.wearos.R.layout.fr_bind_phone_2, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
