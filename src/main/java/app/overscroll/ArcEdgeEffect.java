/*
 * Draws the overscroll effect as a translucent circular cap whose bottom edge sits on the lower
 * edge of the bounds. It uses the pull and absorb values kept by the EdgeEffect base class.
 * onSizeChanged must run before draw, because it sets the radius, the vertical scale ratio and the
 * bounds height that draw reads.
 */
package app.overscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class ArcEdgeEffect extends EdgeEffect {
   public static final float cos30;
   public static final float sin30;
   public final Paint paint = new Paint();
   public float radius;
   public float scaleRatio;

   public ArcEdgeEffect(Context context) {
      super(context);
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
      // Only the RGB bits of the theme color are kept, because draw overwrites the alpha from
      // displacement on every frame.
      this.paint.setColor(this.color & 16777215 | 855638016);
   }

   @Override
   public void draw(Canvas canvas) {
      int saveCount = canvas.save();
      Rect bounds = this.bounds;
      float centerX = (float)bounds.centerX();
      float height = (float)bounds.height();
      float radius = this.radius;
      float scaleY = this.scaleRatio;
      scaleY = Math.min(this.stretch, 1.0F) * scaleY;
      // The pivot is at y 0, so the top edge stays fixed and a smaller stretch flattens the cap
      // toward it.
      canvas.scale(1.0F, scaleY, centerX, 0.0F);
      float offset = Math.max(0.0F, Math.min(this.horizontalOffset, 1.0F));
      canvas.clipRect(bounds);
      // An offset of 0 shifts the cap left by a quarter of the width, 1 shifts it right by a
      // quarter, and 0.5 leaves it centred.
      canvas.translate((offset - 0.5F) * (float)bounds.width() / 2.0F, 0.0F);
      this.paint.setAlpha((int)(this.displacement * 127.0F));
      canvas.drawCircle(centerX, height - radius, this.radius, this.paint);
      canvas.restoreToCount(saveCount);
   }

   @Override
   public void onSizeChanged(int width, int height) {
      // With a 30 degree half-angle the radius is 1.5 times the width, so width 400 gives radius
      // 600 and an arc height of about 80.4 (600 minus 600 times cos 30).
      float radius = ((float)width * 0.75F / sin30);
      float cos = cos30;
      float scaledHeight = 0.75F * (float)height / sin30;
      this.radius = radius;
      float arcHeight = radius - cos * radius;
      // A width of 0 gives arcHeight 0, and the ratio falls back to 1 instead of dividing by zero.
      // Otherwise the ratio works out to height over width, capped at 1, so height 200 with width
      // 400 gives 0.5.
      if(arcHeight > 0.0F) {
         this.scaleRatio = Math.min((scaledHeight - cos30 * scaledHeight) / arcHeight, 1.0F);
      } else {
         this.scaleRatio = 1.0F;
      }

      Rect bounds = this.bounds;
      bounds.set(bounds.left, bounds.top, width, (int)Math.min((float)height, arcHeight));
   }

   static {
      // 30 degrees in radians
      double angle = 0.5235987755982988;
      sin30 = (float)Math.sin(angle);
      cos30 = (float)Math.cos(angle);
   }
}
