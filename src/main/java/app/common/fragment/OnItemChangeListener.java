/*
 * Callback for a view's selection state changing at a given position.
 */
package app.common.fragment;

import android.view.View;

public interface OnItemChangeListener {
    void onItemChanged(View v, boolean isSelected, int position);
}
