package base.ui.dialog;

import android.content.Context;

import lib.wear.ui.dialog.WearDialog;

/**
 * The confirm dialog under the name the account screen uses; all of it is WearDialog.
 */
public class ConfirmDialog extends WearDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
