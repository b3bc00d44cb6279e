package app.clock.tags;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class HandRenderer {
    public double angle;
    public final RectF bounds;
    public double scale;
    public final TimeSource timeHolder;

    public HandRenderer(TimeSource timeHolder) {
        this.timeHolder = timeHolder;
        this.bounds = new RectF();
    }

    public final void drawRotatedBitmap(Canvas canvas, Bitmap bitmap, float centerX, float centerY, float width, float height, float radius, float angleOffset, Paint paint) {
        // Places the bitmap on a circle around the center; y is negated for the canvas.
        double radians = Math.toRadians((this.angle - 180) - angleOffset);
        // The distance grows with scale from radius outward, e.g. radius 100 gives 100 at scale 0
        // and 150 at scale 1.
        double distance = radius / 2.0f * this.scale + radius;
        float x = (float) (Math.cos(radians) * distance) + centerX;
        float y = (float) (-Math.sin(radians) * distance) + centerY;
        RectF rectF = this.bounds;
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        // The rectangle is stored with y negated, so its top -(y+halfHeight) stays below its
        // bottom -(y-halfHeight). The shared bounds object is overwritten on every call.
        rectF.set(x - halfWidth, -(y + halfHeight), x + halfWidth, -(y - halfHeight));
        canvas.drawBitmap(bitmap, null, this.bounds, paint);
    }

    /**
     * Called once per frame: the light for the shadows follows the time of day, one turn per day
     * (0 at midnight).
     */
    public final void update() {
        java.util.Calendar calendar = this.timeHolder.getCalendar();
        int minuteOfDay = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);
        this.angle = minuteOfDay / 1440.0 * 360;
    }

    /** The layers' name for drawRotatedBitmap: draws a shadow bitmap of the given size. */
    public final void drawShadow(Canvas canvas, Bitmap bitmap, float centerX, float centerY, int width, int height, float distance, float angleOffset, Paint paint) {
        drawRotatedBitmap(canvas, bitmap, centerX, centerY, width, height, distance, angleOffset, paint);
    }
}
