/*
 * A compound button with the platform switch style whose accessibility events and node info report
 * this class name instead of the superclass's, so accessibility services see it as its own widget
 * type.
 */
package cc.belnetra.wearvision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

public final class RoundSwitch extends CompoundButton {

    public RoundSwitch(Context context, AttributeSet attrs) {
        // Uses switchStyle as the default style attribute and no style resource, so the theme
        // styles it like a standard switch.
        super(context, attrs, android.R.attr.switchStyle, 0);
    }

    @Override
    public void onInitializeAccessibilityEvent(@Nullable AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // A null event or info still reaches the superclass but is otherwise ignored.
        if (event != null) {
            event.setClassName("cc.belnetra.wearvision.widget.RoundSwitch");
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (info != null) {
            info.setClassName("cc.belnetra.wearvision.widget.RoundSwitch");
        }
    }
}
