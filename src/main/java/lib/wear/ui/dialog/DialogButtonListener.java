package lib.wear.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a button click to the dialog's stored listener, if one is set, then always dismisses
 * the dialog. The dialog must be a WearDialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object dialog;

    public DialogButtonListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    // kind 0 reports the positive button (-1), kind 1 the negative button (-2)
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogInterface.OnClickListener listener = ((WearDialog)this.dialog).positiveListener;
                if (listener != null) {
                    // The listener runs before dismiss, so the dialog is still showing when it is
                    // called.
                    listener.onClick((WearDialog)this.dialog, DialogInterface.BUTTON_POSITIVE);
                }
                ((WearDialog)this.dialog).dismiss();
                break;
            case 1:
                DialogInterface.OnClickListener listener2;
                listener2 = ((WearDialog)this.dialog).negativeListener;
                if (listener2 != null) {
                    listener2.onClick((WearDialog)this.dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                ((WearDialog)this.dialog).dismiss();
                break;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
