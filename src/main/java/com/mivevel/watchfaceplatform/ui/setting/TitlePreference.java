/*
 * Preference whose layout root is itself a text view: after the normal binding, it writes the
 * preference's title straight into that view. The four constructors pass straight through to
 * Preference, for inflating from XML or from code.
 */
package com.mivevel.watchfaceplatform.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public final class TitlePreference extends Preference {
    public TitlePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TitlePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitlePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitlePreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        // When the root is not a TextView, nothing is done beyond the default binding.
        TextView textView = (TextView) (!(view instanceof TextView) ? null : view);
        if (textView != null)
            textView.setText(TitlePreference.this.getTitle());
    }
}
