// Stand-in for android.support.wearable.watchface.WatchFaceStyle (the Wear support library is not served by any registry): only the members this app calls.
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;
import android.os.Bundle;

/** How the system UI is drawn over the watch face; the host here draws none of it, so it is only kept. */
public class WatchFaceStyle {
    /**
     * Only acceptsTapEvents can be read back in this stub; the library's WatchFaceStyle also has a
     * getter for each of the other settings stored here.
     */
    private final ComponentName component;
    private final int cardPeekMode;
    private final int cardProgressMode;
    private final int backgroundVisibility;
    private final boolean showSystemUiTime;
    private final int ambientPeekMode;
    private final int peekOpacityMode;
    private final int viewProtectionMode;
    private final int statusBarGravity;
    private final int hotwordIndicatorGravity;
    private final int accentColor;
    private final boolean showUnreadCountIndicator;
    private final boolean hideNotificationIndicator;
    private final boolean acceptsTapEvents;
    private final boolean hideHotwordIndicator;
    private final boolean hideStatusBar;
    private final Bundle compatBundle;

    public WatchFaceStyle(ComponentName component, int cardPeekMode, int cardProgressMode,
            int backgroundVisibility, boolean showSystemUiTime, int ambientPeekMode, int peekOpacityMode,
            int viewProtectionMode, int statusBarGravity, int hotwordIndicatorGravity, int accentColor,
            boolean showUnreadCountIndicator, boolean hideNotificationIndicator, boolean acceptsTapEvents,
            boolean hideHotwordIndicator, boolean hideStatusBar, Bundle compatBundle) {
        this.component = component;
        this.cardPeekMode = cardPeekMode;
        this.cardProgressMode = cardProgressMode;
        this.backgroundVisibility = backgroundVisibility;
        this.showSystemUiTime = showSystemUiTime;
        this.ambientPeekMode = ambientPeekMode;
        this.peekOpacityMode = peekOpacityMode;
        this.viewProtectionMode = viewProtectionMode;
        this.statusBarGravity = statusBarGravity;
        this.hotwordIndicatorGravity = hotwordIndicatorGravity;
        this.accentColor = accentColor;
        this.showUnreadCountIndicator = showUnreadCountIndicator;
        this.hideNotificationIndicator = hideNotificationIndicator;
        this.acceptsTapEvents = acceptsTapEvents;
        this.hideHotwordIndicator = hideHotwordIndicator;
        this.hideStatusBar = hideStatusBar;
        this.compatBundle = compatBundle;
    }

    /** For the host: whether taps are to be sent to the watch face. */
    public boolean getAcceptsTapEvents() {
        return acceptsTapEvents;
    }

    public static class Builder {
        private final ComponentName mComponent;
        private boolean mAcceptsTapEvents;

        public Builder(Service service) {
            mComponent = new ComponentName(service, service.getClass());
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            mAcceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public WatchFaceStyle build() {
            // Every setting but the tap flag is a fixed value in this stub (zeros, false, -1 for
            // the accent colour, a null bundle), whereas the library's Builder has a setter for
            // each of these settings.
            return new WatchFaceStyle(mComponent, 0, 0, 0, false, 0, 0, 0, 0, 0, -1,
                    false, false, mAcceptsTapEvents, false, false, null);
        }
    }
}
