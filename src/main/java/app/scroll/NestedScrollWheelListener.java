/*
 * Turns rotary-encoder scroll events into vertical scrolls of the wrapped NestedScrollView. Other
 * generic motion events are left to other handlers by returning false.
 */
package app.scroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import android.support.wearable.input.RotaryEncoder;
import kotlin.math.MathKt;

public final class NestedScrollWheelListener implements View.OnGenericMotionListener {
    public final NestedScrollView nestedScrollView;

    @Override
    public final boolean onGenericMotion(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
            // The axis value is negated to map rotation direction onto scroll direction. With a
            // scale factor of 64, an axis value of 1 scrolls by -64 pixels.
            float delta = -RotaryEncoder.getRotaryAxisValue(event);
            float distance = RotaryEncoder.getScaledScrollFactor(nestedScrollView.getContext()) * delta;
            nestedScrollView.scrollBy(0, MathKt.roundToInt(distance));
            return true;
        }
        return false;
    }

    public NestedScrollWheelListener(NestedScrollView view) {
        nestedScrollView = view;
    }
}
