package app.settings.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevel.watchfaceplatform.wearos.R;

public final class ArrowViewHolder extends b.j.b.f.b_2 {
    public final TextView titleView;
    public final ImageView arrowView;
    public boolean expanded;

    public ArrowViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.tvTitle);
        this.titleView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.ivIcon);
        this.arrowView = (ImageView) findViewById2;
        // Starts as expanded, so the first G() call does nothing and the arrow keeps its laid-out
        // rotation.
        this.expanded = true;
    }

    @Override // b.j.b.f.b_2
    public void G() {
        if (!this.expanded) {
            this.arrowView.animate().rotation(0.0f).setInterpolator(new h.n.a.a.b_2()).withLayer().start();
            this.expanded = true;
        }
    }

    @Override // b.j.b.f.b_2
    public void H() {
        if (this.expanded) {
            this.arrowView.animate().rotation(90.0f).setInterpolator(new h.n.a.a.b_2()).withLayer().start();
            this.expanded = false;
        }
    }
}
