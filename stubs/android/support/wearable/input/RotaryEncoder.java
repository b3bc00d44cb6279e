// Stand-in for android.support.wearable.input.RotaryEncoder (the Wear support library is not served by any registry): only the members this app calls.
package android.support.wearable.input;

import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Reads the crown (rotary encoder) scroll events. */
public class RotaryEncoder {
    private RotaryEncoder() {
    }

    public static boolean isFromRotaryEncoder(MotionEvent ev) {
        return ev.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER);
    }

    /** The rotation of one event; positive is clockwise. */
    public static float getRotaryAxisValue(MotionEvent ev) {
        return ev.getAxisValue(MotionEvent.AXIS_SCROLL);
    }

    /** Pixels to scroll per unit of rotation. */
    public static float getScaledScrollFactor(Context context) {
        return ViewConfiguration.get(context).getScaledVerticalScrollFactor();
    }
}
