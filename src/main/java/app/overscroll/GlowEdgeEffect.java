/*
 * Draws the overscroll effect as a radial-gradient circle clipped to the bounds. Displacement sets
 * its alpha, and stretch sets how far the glow drops into view. onSizeChanged builds the circle
 * and its gradient shader, while draw only translates and fills it.
 */
package app.overscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public class GlowEdgeEffect extends EdgeEffect {
   public float centerX;
   public float centerY;
   public final Paint paint = new Paint();
   public float radius;

   public GlowEdgeEffect(Context context) {
      super(context);
      this.paint.setColor(0);
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
   }

   @Override
   public void draw(Canvas canvas) {
      Rect bounds = this.bounds;
      float stretch = Math.min(this.stretch, 1.0F);
      // At stretch 0 the circle is lifted by 15% of the bounds height, and at stretch 1 it sits at
      // rest.
      float lift = 0.15F * (float)bounds.height();
      float offset = Math.max(0.0F, Math.min(this.horizontalOffset, 1.0F));
      offset = (float)bounds.width() * (offset - 0.5F) / 2.0F;
      int saveCount = canvas.save();
      canvas.clipRect(bounds);
      canvas.translate(offset, -lift * (1.0F - stretch));
      // This alpha modulates the shader's colors, while the paint's own color stays 0.
      this.paint.setAlpha((int)(this.displacement * 255.0F));
      canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
      canvas.restoreToCount(saveCount);
   }

   @Override
   public void onSizeChanged(int width, int height) {
      Rect bounds = this.bounds;
      // The shader is rebuilt only when the size actually changes.
      if(width != bounds.width() || height != bounds.height()) {
         this.bounds.set(0, 0, width, height);
         // The radius is 0.65 of the larger side and centerY equals it, so the top of the circle
         // touches y 0. Width 400 and height 100 give radius 260 and centre (200, 260).
         this.radius = 0.5F * (float)Math.max(bounds.width(), bounds.height()) / 0.7692308F;
         this.centerX = (float)bounds.width() * 0.5F;
         this.centerY = this.radius;
         int rgb = this.color & 16777215;
         // The stops leave the inner 0.769 of the radius transparent, which is half the larger
         // side from the centre, so only an outer ring in the theme RGB shows. In the example
         // above that ring spans y 0 to 60 inside the bounds.
         RadialGradient gradient = new RadialGradient(this.centerX, this.centerY, this.radius, new int[]{0, 0, rgb | 2130706432, rgb | -16777216}, new float[]{0.0F, 0.7692308F, 0.95384616F, 1.0F}, Shader.TileMode.CLAMP);
         this.paint.setShader(gradient);
      }
   }
}
