/*
 * Group row holding a title and an arrow icon; it turns the arrow to 0 degrees when the group
 * expands and to 90 when it collapses.
 */
package app.settings.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.mivevel.watchfaceplatform.wearos.R;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public final class ArrowViewHolder extends GroupViewHolder {
    public final TextView titleView;
    public final ImageView arrowView;
    /**
     * Guards both animations, so a repeated expand or collapse does not restart a rotation that is
     * already done.
     */
    public boolean expanded;

    public ArrowViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.arrowView = itemView.findViewById(R.id.ivIcon);
        // Starts as expanded, so the first expand() does nothing and the arrow keeps its laid-out
        // rotation.
        this.expanded = true;
    }

    @Override
    public void expand() {
        if (!this.expanded) {
            // withLayer draws the arrow on a hardware layer while the rotation runs, and the
            // interpolator starts fast and eases into the end angle.
            this.arrowView.animate().rotation(0.0f).setInterpolator(new FastOutSlowInInterpolator()).withLayer().start();
            this.expanded = true;
        }
    }

    @Override
    public void collapse() {
        if (this.expanded) {
            this.arrowView.animate().rotation(90.0f).setInterpolator(new FastOutSlowInInterpolator()).withLayer().start();
            this.expanded = false;
        }
    }
}
