package app.common.model;

import com.mivevel.watchfaceplatform.engine.watchface.HrmSensorListener;

/**
 * What TimeoutHandler is handed: the heart-rate listener whose sensor it re-registers.
 */
public abstract class ListenerHolder {
    public final HrmSensorListener listener;

    protected ListenerHolder() {
        this.listener = (HrmSensorListener) this;
    }
}
