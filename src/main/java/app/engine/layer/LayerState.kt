package app.engine.layer

import androidx.lifecycle.MutableLiveData
import app.common.model.DisplaySettings

/**
 * State shared by every layer: the ambient (dim) flag is the engine's display setting.
 */
object LayerState {
    val isAmbient: MutableLiveData<Boolean>
        get() = DisplaySettings.instance.isDim
}
