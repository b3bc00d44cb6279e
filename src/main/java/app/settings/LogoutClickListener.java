/*
 * Shared dialog click handler that posts a LogoutMsg built with 0 to the default EventBus whenever
 * it fires, whichever button index it receives.
 */
package app.settings;

import android.content.DialogInterface;

import app.event.message.LogoutMsg;

import org.greenrobot.eventbus.EventBus;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public static final LogoutClickListener INSTANCE;

    static {
        LogoutClickListener logoutClickListener = new LogoutClickListener();
        INSTANCE = logoutClickListener;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        EventBus.getDefault().post(new LogoutMsg(0));
    }
}
