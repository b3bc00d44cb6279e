/*
 * Converts rotary-encoder scroll events into smooth vertical scrolling of one RecyclerView; all
 * other generic motion events are returned unconsumed so other handlers can take them.
 */
package app.prefs;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 将通用滚动事件转换为 RecyclerView 的纵向滚动
 */
public final class MotionScrollListener implements View.OnGenericMotionListener {

	public final RecyclerView recyclerView;

	public MotionScrollListener(@NonNull RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public boolean onGenericMotion(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_SCROLL &&
				android.support.wearable.input.RotaryEncoder.isFromRotaryEncoder(ev)) {
			// The rotary axis value is negated before scaling, which reverses its sign for the
			// scroll direction.
			float v_scroll = -android.support.wearable.input.RotaryEncoder.getRotaryAxisValue(ev);
			float scrollDistance = v_scroll * android.support.wearable.input.RotaryEncoder.getScaledScrollFactor(recyclerView.getContext());
			// Rounded to whole pixels; e.g. axis 0.5 and scale factor 64 give -32, which moves the
			// list back toward its start by 32 pixels.
			int scrollOffset = (int) kotlin.math.MathKt.roundToInt(scrollDistance);
			recyclerView.smoothScrollBy(0, scrollOffset, null, 1);
			return true;
		}
		return false;
	}
}
