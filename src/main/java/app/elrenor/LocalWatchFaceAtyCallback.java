package app.elrenor;

import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;

import app.request.adapter.BaseAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The local watch face screen's header tap handler; screen is the screen, which the delete-all
 * dialog's listener reaches through it.
 */
public abstract class LocalWatchFaceAtyCallback implements Function3<BaseAdapter.LifecycleViewHolder, Integer, Integer, Unit> {
    public final LocalWatchFaceAty screen;

    public LocalWatchFaceAtyCallback(LocalWatchFaceAty aty) {
        this.screen = aty;
    }
}
