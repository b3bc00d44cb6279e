/*
 * Positive-button handler for the clear-data dialog: it gets the ActivityManager from the dialog's
 * context and asks the platform to wipe all of this app's user data.
 */
package com.mivevel.watchfaceplatform.ui.setting;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import lib.wear.ui.dialog.WearDialog;

/**
 * 清除数据操作
 */
public final class ClearDataListener implements DialogInterface.OnClickListener {
    public final WearDialog dialog;

    public ClearDataListener(WearDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = dialog.getContext();
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service, or one of another type, becomes null, so the wipe is skipped instead
        // of throwing.
        ActivityManager activityManager = (ActivityManager) (!(systemService instanceof ActivityManager) ? null : systemService);
        if (activityManager != null) {
            activityManager.clearApplicationUserData();
        }
    }
}
