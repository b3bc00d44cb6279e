package com.mivevel.watchfaceplatform.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// Always reports focus so that marquee scrolling keeps running
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // TextView runs the marquee only while focused or selected. Returning true keeps it
        // running when another view holds focus.
        return true;
    }
}
