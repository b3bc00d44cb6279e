package app.elrenor;

import com.mivevel.watchfaceplatform.ui.elrenor.LocalWatchFaceAty;

import app.request.adapter.BaseAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The local watch face screen's header tap handler; this$0 is the screen, which the delete-all
 * dialog's listener reaches through it.
 */
public abstract class LocalWatchFaceAtyCallback implements Function3<BaseAdapter.LifecycleViewHolder, Integer, Integer, Unit> {
    public final LocalWatchFaceAty this$0;

    public LocalWatchFaceAtyCallback(LocalWatchFaceAty aty) {
        this.this$0 = aty;
    }
}
