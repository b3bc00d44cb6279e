/*
 * Handles both buttons of PurchasePayFr's coupon warning dialog with one class. The int given at
 * construction picks the action, and owner is cast to PurchasePayFr on each click.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    // 0: confirm and go back, 1: close the dialog
    public final int action;
    /**
     * Must be a PurchasePayFr, because onClick casts it without a check.
     */
    public final Object owner;

    public ButtonClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button index (which) is never read; only the action value given at
        // construction decides.
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((PurchasePayFr) this.owner).resetView();
                return;
            }
            throw null;
        } else {
            ((PurchasePayFr) this.owner).navigateOrReturn(false);
        }
    }
}
