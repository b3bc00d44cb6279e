/*
 * Runnable that, each time it runs, asks its held view to request input focus.
 */
package app.prefs;

import android.view.View;

/**
 * 获取焦点
 *
 */
public final class FocusRunnable implements Runnable {

	public final View view;

	public FocusRunnable(View view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.requestFocus();
	}
}
