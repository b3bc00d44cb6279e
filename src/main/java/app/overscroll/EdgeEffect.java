/*
 * Holds the shared animation state for overscroll edge effects. pull, absorb and release set start
 * values, targets, a start time and a duration. update, called once per frame with the canvas,
 * advances a small state machine, computes displacement and stretch, and then lets the subclass
 * draw. Subclasses supply draw and onSizeChanged and read bounds, displacement, stretch,
 * horizontalOffset and color. The return value of update tells the caller whether more frames are
 * needed.
 */
package app.overscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.common.util.ThemeAttrs;
import app.util.Strings;

public abstract class EdgeEffect {
   public final Rect bounds = new Rect();
   public int color;
   public float displacement;
   public float displacementStart;
   public float displacementTarget;
   public float duration;
   public float horizontalOffset = 0.5F;
   public final Interpolator interpolator;
   public float pullDistance;
   public float stretch;
   public float stretchStart;
   public float stretchTarget;
   // 0 idle, 1 pulling, 2 absorbing, 3 receding, 4 holding after a pull
   public int state = 0;
   public long startTime;
   public float targetOffset = 0.5F;

   public EdgeEffect(Context context) {
      TypedArray array = context.obtainStyledAttributes(ThemeAttrs.edgeColorAttrs);
      // A fixed fallback color is used when the theme does not define the first attribute.
      int color = array.getColor(0, -10066330);
      array.recycle();
      this.color = color;
      this.interpolator = new DecelerateInterpolator();
   }

   public abstract void draw(Canvas canvas);

   public boolean isFinished() {
      boolean finished;
      if(this.state == 0) {
         finished = true;
      } else {
         finished = false;
      }

      return finished;
   }

   public abstract void onSizeChanged(int width, int height);

   public void absorb(int velocity) {
      this.state = 2;
      // Speed is clamped to 100..10000, so a zero velocity still animates as speed 100.
      int speed = Math.min(Math.max(100, Math.abs(velocity)), 10000);

      this.startTime = AnimationUtils.currentAnimationTimeMillis();
      // Duration is in milliseconds, since update divides elapsed animation time by it; speed 1000
      // gives 20.15.
      this.duration = (float)speed * 0.02F + 0.15F;
      this.displacementStart = 0.3F;
      this.stretchStart = Math.max(this.stretch, 0.0F);
      // speed / 100 is integer division, so speed 1000 gives 10 * 1000 * 0.00015 / 2 + 0.025 =
      // 0.775, capped at 1.
      this.stretchTarget = Math.min(speed / 100 * speed * 1.5E-4F / 2.0F + 0.025F, 1.0F);
      // The displacement target never drops below the 0.3 start. It exceeds 0.3 only above speed
      // 5000 and reaches 0.6 at 10000.
      this.displacementTarget = Math.max(this.displacementStart, Math.min(speed * 6 * 1.0E-5F, 1.0F));
      this.targetOffset = 0.5F;
   }

   public void pull(float amount) {
      long now = AnimationUtils.currentAnimationTimeMillis();
      this.targetOffset = 0.5F;
      // While in the hold state, pulls are ignored until its duration has elapsed.
      if(this.state != 4 || now - this.startTime >= this.duration) {
         if(this.state != 1) {
            // When a pull starts from any other state, a negative stretch is clamped to zero.
            this.stretch = Math.max(0.0F, this.stretch);
         }

         this.state = 1;
         this.startTime = now;
         this.duration = 167.0F;
         // Distance accumulates across pull calls until release resets it.
         this.pullDistance += amount;
         this.displacementStart = Math.min(1.0F, this.displacement + Math.abs(amount) * 0.8F);
         float distance = this.pullDistance;
         if(distance == 0.0F) {
            this.stretch = 0.0F;
            this.stretchStart = 0.0F;
         } else {
            // With pullDistance 0.5 and bounds height 200, root is 10 and stretch is (1 - 0.1 -
            // 0.3) / 0.7 ≈ 0.857. A product up to about 2.04 gives zero stretch. A zero height
            // makes 1/root infinite, so the max clamps the result to zero.
            float root = (float)Math.sqrt((double)(Math.abs(distance) * (float)this.bounds.height()));
            this.stretch = Math.max(0.0F, 1.0F - 1.0F / root - 0.3F) / 0.7F;
            this.stretchStart = this.stretch;
         }

         this.displacement = this.displacementStart;
         // The targets equal the starts, so update holds these values steady while the pull
         // continues.
         this.displacementTarget = this.displacement;
         this.stretchTarget = this.stretch;
      }

   }

   public void release() {
      // pullDistance is reset even when no pull was active, and an absorb in progress keeps
      // running.
      this.pullDistance = 0.0F;
      int state = this.state;
      if(state == 1 || state == 4) {
         this.state = 3;
         this.displacementStart = this.displacement;
         this.stretchStart = this.stretch;
         this.displacementTarget = 0.0F;
         this.stretchTarget = 0.0F;
         this.startTime = AnimationUtils.currentAnimationTimeMillis();
         this.duration = 600.0F;
      }
   }

   public boolean update(Canvas canvas) {
      // Progress runs from 0 to 1 over the duration and is then eased by the decelerate
      // interpolator.
      float progress = Math.min((AnimationUtils.currentAnimationTimeMillis() - this.startTime) / this.duration, 1.0F);

      float interpolation = this.interpolator.getInterpolation(progress);
      float start = this.displacementStart;
      this.displacement = Strings.lerp(this.displacementTarget, start, interpolation, start);
      start = this.stretchStart;
      this.stretch = Strings.lerp(this.stretchTarget, start, interpolation, start);
      // horizontalOffset moves halfway to targetOffset on each frame, so going from 0 toward 0.5
      // it takes the values 0.25, 0.375 and so on.
      this.horizontalOffset = (this.horizontalOffset + this.targetOffset) / 2.0F;
      // A pull moves to hold with a 2000 ms fade toward zero, and an absorb moves to recede over
      // 600 ms. A recede ends idle. A hold moves to recede without new timing, so on the next
      // frame progress is still at 1 and the effect ends.
      if(progress >= 0.999F) {
         switch(this.state) {
         case 1:
            this.state = 4;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = 2000.0F;
            this.displacementStart = this.displacement;
            this.stretchStart = this.stretch;
            this.displacementTarget = 0.0F;
            this.stretchTarget = 0.0F;
            break;
         case 2:
            this.state = 3;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = 600.0F;
            this.displacementStart = this.displacement;
            this.stretchStart = this.stretch;
            this.displacementTarget = 0.0F;
            this.stretchTarget = 0.0F;
            break;
         case 3:
            this.state = 0;
            break;
         case 4:
            this.state = 3;
            break;
         default:
            break;
         }
      }

      // The transition runs before drawing, so the subclass draws with this frame's values.
      this.draw(canvas);
      // still reports true on the frame the effect has fully receded
      boolean justFinished = false;
      // A receding effect whose stretch has already reached zero stops before its duration ends.
      if(this.state == 3 && this.stretch == 0.0F) {
         this.state = 0;
         justFinished = true;
      }

      return this.state != 0 || justFinished;
   }
}
