/*
 * Holds an end time with its hand angles, and counts the shown hour, minute and second up from 0
 * toward that end time as animatedFraction goes from 0 to 1. A caller sets the fraction through
 * setFraction, then reads the getAnimated* and getDisplay* methods. Each of those interpolates
 * with the one shared FloatEvaluator and rounds to the nearest int, so fraction 0 gives all zeros
 * and fraction 1 gives the end values.
 */
package app.clock.tags;

import android.animation.FloatEvaluator;

import kotlin.math.MathKt;

public final class AnimatedClock {

    public final int hour23;
    public final int minute;
    public final int second;
    // Hand angles in degrees for the end time
    public final float hourAngle;
    public final float minuteAngle;
    public int secondAngle;
    public float animatedFraction;
    public final FloatEvaluator typeEvaluator;
    public int hourState;
    public long startTime;

    public AnimatedClock(int endHour23, int endMinute, int endSecond) {
        this.hour23 = endHour23;
        this.minute = endMinute;
        this.second = endSecond;
        // The hour hand moves 0.5 degree per minute across 12 hours; e.g. 15:30 gives (3*60 + 30)
        // / 720 * 360 = 105.
        this.hourAngle = (((endHour23 % 12) * 60) + endMinute) / 720.0f * 360;
        // Seconds count toward the minute angle; e.g. minute 30, second 0 gives 1800 * 360 / 3600
        // = 180.
        this.minuteAngle = (((endMinute * 60) + endSecond) * 360) / 3600.0f;
        // Six degrees per second, kept as an int.
        this.secondAngle = endSecond * 6;
        this.typeEvaluator = new FloatEvaluator();
    }

    public final int getAnimatedHour12() {
        // Interpolates from 0 to the 12-hour end hour; e.g. hour23 15 at fraction 0.5 gives 0 +
        // 0.5 * 3 = 1.5, which roundToInt makes 2.
        Float animHour = this.typeEvaluator.evaluate(this.animatedFraction, Integer.valueOf(0), Integer.valueOf(this.hour23 % 12));
        return MathKt.roundToInt(animHour);
    }

    public final int getDisplayHour12() {
        int hour = getAnimatedHour12();
        // A 12-hour face has no hour 0, so an animated 0, at the start or for an end hour of 0 or
        // 12, shows as 12.
        return hour == 0 ? 12 : hour;
    }

    public final int getAnimatedHour24() {
        Float animHour = this.typeEvaluator.evaluate(this.animatedFraction, Integer.valueOf(0), Integer.valueOf(this.hour23));
        return MathKt.roundToInt(animHour);
    }

    public final int getDisplayHour24() {
        int hour = getAnimatedHour24();
        return hour == 0 ? 24 : hour;
    }

    public final int getAnimatedHour(boolean is24Format) {
        return is24Format ? getAnimatedHour24() : getAnimatedHour12();
    }

    public final int getAnimatedMinute() {
        Float animMinute = this.typeEvaluator.evaluate(this.animatedFraction, Integer.valueOf(0), Integer.valueOf(this.minute));
        return MathKt.roundToInt(animMinute);
    }

    public final int getAnimatedSecond() {
        Float animSecond = this.typeEvaluator.evaluate(this.animatedFraction, Integer.valueOf(0), Integer.valueOf(this.second));
        return MathKt.roundToInt(animSecond);
    }

    // The names the tag parser uses: the animation's progress and the end angles of the hour and
    // minute hands.
    public final float getFraction() {
        return this.animatedFraction;
    }

    public final void setFraction(float fraction) {
        this.animatedFraction = fraction;
    }

    public final float getEndHourDegree() {
        return this.hourAngle;
    }

    public final float getEndMinuteDegree() {
        return this.minuteAngle;
    }
}
