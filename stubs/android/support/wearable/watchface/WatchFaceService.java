// Stand-in for android.support.wearable.watchface.WatchFaceService (the Wear support library is not served by any registry): only the members this app calls, plus the host-side dispatch* calls a runner or test makes in place of the Wear system.
package android.support.wearable.watchface;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

/**
 * A wallpaper service whose engine gets the watch-face callbacks. On a device the Wear system
 * makes these calls; here the dispatch* methods of the Engine do it: each records the state the
 * system would report (visible, ambient, surface size) and then calls the callback.
 */
public abstract class WatchFaceService extends WallpaperService {
    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {
        private boolean mVisible;
        private boolean mInAmbientMode;
        private int mSurfaceWidth;
        private int mSurfaceHeight;
        private WatchFaceStyle mWatchFaceStyle;
        private int[] mActiveComplications = new int[0];

        public Engine() {
            super();
        }

        // ---- watch-face callbacks (overridden by the watch face) ----

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        /** Called every minute (in ambient mode too). */
        public void onTimeTick() {
        }

        /** tapType is TAP_TYPE_TOUCH, TAP_TYPE_TOUCH_CANCEL or TAP_TYPE_TAP. */
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
        }

        // ---- calls from the watch face ----

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            mWatchFaceStyle = watchFaceStyle;
        }

        /** Asks for a system provider of the given data type for a complication slot. */
        public void setDefaultSystemComplicationProvider(int watchFaceComplicationId, int systemProvider, int type) {
        }

        public void setActiveComplications(int... watchFaceComplicationIds) {
            mActiveComplications = watchFaceComplicationIds.clone();
        }

        @Override
        public boolean isVisible() {
            return mVisible;
        }

        @Override
        public boolean isInAmbientMode() {
            return mInAmbientMode;
        }

        public int getSurfaceWidth() {
            return mSurfaceWidth;
        }

        public int getSurfaceHeight() {
            return mSurfaceHeight;
        }

        // ---- host side: what the Wear system does on a device ----

        /** The style last set by the watch face (null before onCreate). */
        public WatchFaceStyle getWatchFaceStyle() {
            return mWatchFaceStyle;
        }

        /** The complication ids the watch face wants data for. */
        public int[] getActiveComplications() {
            return mActiveComplications.clone();
        }

        public void dispatchCreate() {
            onCreate(getSurfaceHolder());
        }

        public void dispatchApplyWindowInsets(boolean isRound) {
            onApplyWindowInsets(new WindowInsets.Builder().setRound(isRound).build());
        }

        public void dispatchSurfaceChanged(int width, int height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            SurfaceHolder holder = getSurfaceHolder();
            onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        }

        public void dispatchVisibilityChanged(boolean visible) {
            if (mVisible != visible) {
                mVisible = visible;
                onVisibilityChanged(visible);
            }
        }

        public void dispatchAmbientModeChanged(boolean inAmbientMode) {
            if (mInAmbientMode != inAmbientMode) {
                mInAmbientMode = inAmbientMode;
                onAmbientModeChanged(inAmbientMode);
            }
        }

        public void dispatchTimeTick() {
            onTimeTick();
        }

        public void dispatchTap(int tapType, int x, int y, long eventTime) {
            onTapCommand(tapType, x, y, eventTime);
        }

        public void dispatchComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
            onComplicationDataUpdate(watchFaceComplicationId, data);
        }

        public void dispatchDestroy() {
            mVisible = false;
            onDestroy();
        }
    }
}
