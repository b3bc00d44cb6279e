/*
 * Renders a markdown string into a title view and hides the whole row when the string is null or
 * empty. setText stores the value, sets bit 0x1 and schedules a rebind, and invalidateAll sets bit
 * 0x2. executeBindings acts when either bit is set, and keeps the last text in mOldText so the
 * markdown adapter receives both the old and the new value.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;

import app.text.render.ViewBindings;

public class TextRowBinding extends TextRowBase {

    public java.lang.String mOldText;

    public TextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map. Slot 0 is the LinearLayout root, used as container, and slot 1
        // is the tagged title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private TextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textIsNotEmpty = false;
        java.lang.String textJavaLangString = (java.lang.String) text;

        // TextUtils.isEmpty is true for both null and "", so setText(null) and setText("") hide
        // the row while setText("a") shows it.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !TextUtils.isEmpty(text)
            textIsNotEmpty = !TextUtils.isEmpty(textJavaLangString);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setMarkdownText(this.titleView, this.mOldText, textJavaLangString);
            // the row is only shown when there is text
            ViewBindings.setVisible(this.container, textIsNotEmpty);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Written only after setMarkdownText, so the adapter sees the previous text on
                // this pass.
                this.mOldText = textJavaLangString;
        }
    }
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
