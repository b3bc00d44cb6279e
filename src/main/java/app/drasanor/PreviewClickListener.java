/*
 * Forwards a click on a preview to the adapter's item click handler.
 */
package app.drasanor;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final RoundPreviewAdapter action;

    public PreviewClickListener(RoundPreviewAdapter action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and the handler is called with no arguments.
        action.itemClickListener
                .invoke();
    }
}
