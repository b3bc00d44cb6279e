package i.a.a.c;

import android.content.Context;
import android.content.DialogInterface;

import lib.wear.ui.dialog.WearDialog;

/**
 * The confirm dialog under its short name; d, e and f hand on to WearDialog's setMessage,
 * setNegativeButton and setPositiveButton.
 */
public class a extends WearDialog {
    public a(Context context) {
        super(context);
    }

    public WearDialog d(int messageId) {
        return setMessage(messageId);
    }

    public WearDialog e(int iconId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(iconId, listener);
    }

    public WearDialog f(int iconId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(iconId, listener);
    }
}
