package app.scroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.input.mouse.MotionEventHelper;
import lib.common.core.util.AppScope;

public final class RecyclerWheelListener implements View.OnGenericMotionListener {
    public final RecyclerView recyclerView;

    @Override
    public final boolean onGenericMotion(View view, MotionEvent event) {
        // 8 is MotionEvent.ACTION_SCROLL
        if (event.getAction() == 8 && MotionEventHelper.isMouseWheel(event)) {
            // Negated: a positive axis value scrolls by a negative distance, scaled by the
            // context's factor.
            float delta = -MotionEventHelper.getVerticalScroll(event);
            float distance = MotionEventHelper.getScrollFactor(recyclerView.getContext()) * delta;
            recyclerView.S(0, AppScope.roundToInt(distance), null, 1);
            // True consumes the wheel event; anything else returns false and passes on.
            return true;
        }
        return false;
    }

    public RecyclerWheelListener(RecyclerView view) {
        recyclerView = view;
    }
}
