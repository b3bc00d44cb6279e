/*
 * Drives named, time-based animations for the watch-face script. ScriptRuntime puts each
 * AnimationState into the shared animations map, update advances every entry against the given
 * time, and cancelAnimation drops one early. The inner listener turns each event into a call on
 * the script's watch object.
 */
package app.watchface.script;

import android.util.Log;
import kotlin.io.CloseableKt;
import app.clock.tags.TimeSource;

import com.eclipsesource.v8.V8Array;

import java.util.HashMap;

public final class AnimationManager {

    public final ScriptRuntime runtime;
    public final TimeSource timeHolder;
    public final HashMap<String, AnimationState> animations;

    public AnimationManager(ScriptRuntime jsWf, TimeSource timeHolder) {
        this.runtime = jsWf;
        this.timeHolder = timeHolder;
        this.animations = new HashMap<>();
    }

    /**
     * The listener is nulled first, so an update loop that already holds this state in its
     * snapshot makes no more calls for it. onAnimationCancel fires only if the name was present.
     */
    public final void cancelAnimation(String name) {
        AnimationState as = this.animations.get(name);
        if (as != null) {
            as.listener = null;
        }
        this.animations.remove(name);
        if (as != null) {
            this.runtime.invokeCallback("onAnimationCancel", as.animName);
        }
    }

    public final class ScriptAnimationListener implements AnimationState.AnimationListener {

        public final String callbackFunName;

        public ScriptAnimationListener(String callbackFun) {
            this.callbackFunName = callbackFun;
        }

        @Override
        public void onStart(String animName) {
            AnimationManager.this.runtime.invokeCallback("onAnimationStart", animName);
        }

        @Override
        public void onUpdate(String animName, float progress) {
            ScriptRuntime script = AnimationManager.this.runtime;
            String callbackFun = this.callbackFunName;
            // V8 is touched only from a thread holding the runtime lock; otherwise this frame's
            // progress is dropped.
            if (script.runtime.getLocker().hasLock()) {
                V8Array array = new V8Array(script.runtime);
                try {
                    // Progress goes to the animation's own script callback as its single number
                    // argument.
                    array.push((double) progress);
                    script.watchObject.executeVoidFunction(callbackFun, array);
                } catch (Throwable th) {
                    // failures in the script callback are logged and not rethrown
                    String message = "Update anim progress error. call js: " + callbackFun;
                    Log.e("AnimationManager", message, th);
                } finally {
                    CloseableKt.closeFinally(array, null);
                }
            }
        }

        @Override
        public void onEnd(String animName) {
            AnimationManager.this.runtime.invokeCallback("onAnimationEnd", animName);
        }
    }

    /**
     * Called before each script draw: starts new animations, reports the eased progress of the
     * running ones and ends those whose duration has passed.
     */
    public final void update(TimeSource timeHolder) {
        long now = timeHolder.getCalendar().getTimeInMillis();
        // Loops over a copy because the callbacks run script code that may start or stop
        // animations and change the map.
        for (AnimationState state : new java.util.ArrayList<>(this.animations.values())) {
            AnimationState.AnimationListener listener = state.listener;
            // A start time of -1 means not started, so the clock begins at the first update rather
            // than at startAnimation.
            if (state.startTime == -1) {
                state.startTime = now;
                if (listener != null) {
                    listener.onStart(state.animName);
                }
            }
            // Clamped at 0 if the time source moves back. Example: duration 500, start 1000 and
            // now 1250 give elapsed 250 and an eased value. At now 1500, elapsed 500 makes
            // progress exactly 1 and ends the entry.
            float elapsed = Math.max(0, now - state.startTime);
            boolean done = elapsed >= state.duration;
            float progress = done ? 1f : app.clock.tags.Easing.interpolate(elapsed, 0f, 1f, state.duration, state.easingType);
            if (listener != null) {
                listener.onUpdate(state.animName, progress);
            }
            // A zero duration finishes in its first update: onStart, onUpdate with 1 and onEnd all
            // fire in one call.
            if (done) {
                this.animations.remove(state.animName);
                if (listener != null) {
                    listener.onEnd(state.animName);
                }
            }
        }
    }
}
