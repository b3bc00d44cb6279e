// Stand-in for android.support.wearable.watchface.CanvasWatchFaceService (the Wear support library is not served by any registry): only the members this app calls, plus drawFrame/getLastFrame for a runner or test to get the drawn frame.
package android.support.wearable.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

/**
 * A watch face drawn on a Canvas. The surface here is a Bitmap of the size given by
 * dispatchSurfaceChanged: invalidate() schedules onDraw into a new one on the main thread, and
 * drawFrame() draws one at once.
 */
public abstract class CanvasWatchFaceService extends WatchFaceService {

    /** A plain canvas engine; a watch face returns its own Engine subclass. */
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WatchFaceService.Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private boolean mDrawRequested;
        private Bitmap mLastFrame;

        private final Runnable mDrawRunnable = new Runnable() {
            @Override
            public void run() {
                mDrawRequested = false;
                if (getSurfaceWidth() > 0 && getSurfaceHeight() > 0) {
                    drawFrame();
                }
            }
        };

        public Engine() {
            super();
        }

        /** useHardwareCanvas only chooses the canvas on a device; a Bitmap canvas is used here. */
        public Engine(boolean useHardwareCanvas) {
            super();
        }

        /** Draws the watch face into canvas; bounds is the whole surface. */
        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /** Schedules a draw on the main thread; several calls before it runs give one frame. */
        public void invalidate() {
            if (!mDrawRequested) {
                mDrawRequested = true;
                mHandler.post(mDrawRunnable);
            }
        }

        @Override
        public void onDestroy() {
            // no frame is drawn for a destroyed engine
            mHandler.removeCallbacks(mDrawRunnable);
            mDrawRequested = false;
            super.onDestroy();
        }

        // ---- host side ----

        /** Draws a frame now into a new Bitmap of the surface size, keeps it as the last frame and returns it. */
        public Bitmap drawFrame() {
            int width = getSurfaceWidth();
            int height = getSurfaceHeight();
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("No surface size: call dispatchSurfaceChanged first");
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            onDraw(canvas, new Rect(0, 0, width, height));
            mLastFrame = bitmap;
            return bitmap;
        }

        /** The frame drawn last (by drawFrame or an invalidate), or null. */
        public Bitmap getLastFrame() {
            return mLastFrame;
        }
    }
}
