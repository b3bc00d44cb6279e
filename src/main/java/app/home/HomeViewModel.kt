/*
 * Keeps the home watch-face list in LiveData and patches it when an EventBus purchase message
 * arrives. The instance registers on the default bus when created and unregisters in onCleared, so
 * messages reach it only while it is alive.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivevel.watchfaceplatform.bean.Watchface
import com.mivevel.watchfaceplatform.ui.home.HomeWatchFaceItem
import app.event.message.WatchfacePurchasedMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeViewModel : ViewModel() {

    private val _watchFaces = MutableLiveData<List<HomeWatchFaceItem>?>(null)
    val watchFaces: LiveData<List<HomeWatchFaceItem>?> = _watchFaces

    /** The name AlbumFr seeds the list under. */
    val mutableWatchFaces: MutableLiveData<List<HomeWatchFaceItem>?> get() = _watchFaces

    init {
        EventBus.getDefault().let {
            if (!it.isRegistered(this)) {
                it.register(this)
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().let {
            if (it.isRegistered(this)) {
                it.unregister(this)
            }
        }
    }

    /**
     * With the default posting thread mode, this runs on the sender's thread, and setValue needs
     * the main thread. Matching unpurchased items are replaced by copies with purchased = true in
     * a new list, which is published only if something changed. A second message for the same
     * package finds the item already purchased and emits nothing, and a null list is left alone.
     */
    @Subscribe
    fun onPurchased(msg: WatchfacePurchasedMsg) {
        _watchFaces.value?.let {
            val newList = it.toMutableList()
            var hit = false
            newList.listIterator().apply {
                while (hasNext()) {
                    val wfItem = next()
                    if (!wfItem.wf.purchased && wfItem.wf.package_name == msg.packageName) {
                        hit = true
                        set(
                            wfItem.copy(
                                wf = wfItem.wf.copy(
                                    purchased = true
                                )
                            )
                        )
                    }
                }
            }
            if (hit) {
                _watchFaces.value = newList
            }
        }
    }

}
