/*
 * Holds the home item list as LiveData of Resource. It starts in LOADING with httpCode -1 and is
 * filled by a fetch launched at construction. Results are posted from an IO coroutine. Purchase
 * events arriving over EventBus rewrite the current list so that matching watch faces show as
 * purchased. Registration with EventBus happens in init and is undone in onCleared.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.message.WatchfacePurchasedMsg
import app.repository.CotRepository
import app.repository.fetchHome
import app.resource.Resource
import app.resource.ResultState
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import com.mivevel.watchfaceplatform.ui.home.HomeAlbumItem
import com.mivevel.watchfaceplatform.ui.home.HomeItem
import com.mivevel.watchfaceplatform.ui.home.HomeWatchFaceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeViewModel2(private val repo: CotRepository) : ViewModel(){
    private val _home = MutableLiveData<Resource<List<HomeItem>?>>(Resource(ResultState.LOADING, null, null, -1))
    @JvmField
    val home: LiveData<Resource<List<HomeItem>?>> = _home
    init {
        // The isRegistered guard avoids the EventBus error raised when the same subscriber
        // registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        fetchHome()
    }

    fun fetchHome() {
        // postValue is needed because this coroutine runs on the IO dispatcher. A response that is
        // neither ApiSuccessResponse nor ApiErrorResponse posts nothing, so the current value
        // stays as it was.
        viewModelScope.launch(Dispatchers.IO) {
            val r = fetchHome(repo)
            if (r is ApiSuccessResponse) {
                _home.postValue(Resource.success(r.body as List<HomeItem>?))
            } else if (r is ApiErrorResponse) {
                _home.postValue(Resource.error(r.errorMessage!!))
            }
        }
    }

    @Subscribe
    fun onPurchased(msg: WatchfacePurchasedMsg) {
        // Reads the last value that was set; if there is no resource or no data yet, the event is
        // ignored.
        val resource = _home.value ?: return
        val data = resource.data ?: return
        var hit = false
        // Items are replaced with copies rather than mutated, so the posted list holds new objects
        // and anything comparing old and new items sees the change.
        val list = data.toMutableList()
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val watchFaceItem = iterator.next()
            if (watchFaceItem is HomeWatchFaceItem) {
                // Every unpurchased face with the same package name is marked, not just the first
                // one found.
                if (!watchFaceItem.wf.purchased && watchFaceItem.wf.package_name == msg.packageName) {
                    iterator.set(
                        watchFaceItem.copy(wf = watchFaceItem.wf.copy(purchased = true))
                    )
                    hit = true
                }
            } else if (watchFaceItem is HomeAlbumItem) {
                val faces = watchFaceItem.watchFaces?.toMutableList()
                if (faces != null) {
                    val iter = faces.listIterator()
                    while (iter.hasNext()) {
                        val face = iter.next()
                        if (!face.purchased && face.package_name == msg.packageName) {
                            iter.set(face.copy(purchased = true))
                            hit = true
                        }
                    }
                }
                // The album is replaced with a copy even when none of its faces matched. That copy
                // only reaches observers if some other match set hit.
                iterator.set(watchFaceItem.copy(watchFaces = faces))
            }

        }
        // Status, message and httpCode are carried over unchanged; only the list is new.
        if (hit) {
            _home.postValue(
                Resource(
                    resource.status,
                    list,
                    resource.message,
                    resource.httpCode
                )
            )
        }
    }

    override fun onCleared() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
