/*
 * Holds one animation's name, duration in milliseconds, easing type and start time (-1 until its
 * first update), plus the listener told of its start, each update and its end.
 */
package app.watchface.script;

public final class AnimationState {

    public AnimationState(String animName, float duration, String easingType) {
        this.animName = animName;
        this.duration = duration;
        this.easingType = easingType;
        this.startTime = -1;
    }

    public final String animName;
    public final float duration;
    public final String easingType;
    public long startTime;
    public AnimationListener listener;

    public interface AnimationListener {
        void onStart(String str);

        void onUpdate(String str, float f);

        void onEnd(String str);
    }
}
