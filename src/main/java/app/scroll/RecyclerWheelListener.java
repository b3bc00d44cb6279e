/*
 * Turns rotary-encoder scroll events into vertical nested scrolls of the wrapped RecyclerView,
 * returning true only for the events it consumes.
 */
package app.scroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.support.wearable.input.RotaryEncoder;
import kotlin.math.MathKt;

public final class RecyclerWheelListener implements View.OnGenericMotionListener {
    public final RecyclerView recyclerView;

    @Override
    public final boolean onGenericMotion(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
            // The axis value is negated, so with a scale factor of 64 an axis value of 1 scrolls
            // by -64 pixels.
            float delta = -RotaryEncoder.getRotaryAxisValue(event);
            float distance = RotaryEncoder.getScaledScrollFactor(recyclerView.getContext()) * delta;
            // nestedScrollBy lets nested scrolling parents take part. Rounding drops fractions, so
            // a product of 0.4 scrolls nothing.
            recyclerView.nestedScrollBy(0, MathKt.roundToInt(distance));
            return true;
        }
        return false;
    }

    public RecyclerWheelListener(RecyclerView view) {
        recyclerView = view;
    }
}
