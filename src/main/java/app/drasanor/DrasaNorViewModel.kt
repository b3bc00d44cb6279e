package app.drasanor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.repository.DrasaNorRepository
import app.resource.Resource
import app.resource.ResultState
import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem
import com.mivevel.watchfaceplatform.bean.Watchface
import com.mivevel.watchfaceplatform.wearos.R
import app.event.message.WatchfacePurchasedMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.LazyThreadSafetyMode

class DrasaNorViewModel(application: Application) : AndroidViewModel(application),
        KoinComponent {
    /**
     * Resolved from Koin on first use; SYNCHRONIZED makes that happen once across threads.
     */
    internal val repository: DrasaNorRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DrasaNorRepository>()
    }

    /**
     * Watchface data.
     */
    internal val watchfaceMutable = MutableLiveData<Resource<Watchface>>(Resource(ResultState.LOADING, null, null, -1))
    @JvmField val watchface: LiveData<Resource<Watchface>> = watchfaceMutable

    /**
     * List of watchface previews.
     */
    private val previewsMediator = MediatorLiveData<List<WatchFacePreviewItem>>()
    private val previewsLiveData = MutableLiveData<List<WatchFacePreviewItem>>()
    @JvmField val previews: LiveData<List<WatchFacePreviewItem>> = previewsMediator

    /** The previews handed in by the navigation arguments, shown until the face loads. */
    @JvmField val previewsSource: MutableLiveData<List<WatchFacePreviewItem>> = previewsLiveData

    /**
     * Whether the watchface is added to the favorite list.
     */
    internal val favoriteMutable = MutableLiveData(true)
    @JvmField val favorite: LiveData<Boolean> = favoriteMutable

    /** The name the info page turns the favorite control off under while a change syncs. */
    val favoriteEnabled: MutableLiveData<Boolean> get() = favoriteMutable

    /**
     * Whether the user has purchased this paid watchface.
     */
    @JvmField internal val purchasedMutable = MutableLiveData(true)
    @JvmField val purchased: LiveData<Boolean> = purchasedMutable

    /**
     * The index of preview page currently shown.
     */
    internal val pageIndexMutable = MutableLiveData(0)
    @JvmField val pageIndex: MutableLiveData<Int> = pageIndexMutable

    /** The preview the preview page shows: the same value under the name that page reads. */
    @JvmField val currentPreviewPosition: LiveData<Int> = pageIndexMutable

    /**
     * The preview position currently selected in the preview list.
     */
    internal val positionMutable = MutableLiveData(0)
    val position: LiveData<Int> get() = positionMutable

    /**
     * The detail pager's page (0 the preview, 1 the info): the pager sets it as selectedPage and
     * follows it as currentPage.
     */
    @JvmField val selectedPage: MutableLiveData<Int> = positionMutable
    @JvmField val currentPage: LiveData<Int> = positionMutable

    /**
     * Preview pages indicator text.
     */
    private val indicatorTextMediator = MediatorLiveData<String>()
    @JvmField val indicatorText: LiveData<String> = indicatorTextMediator

    /**
     * Called when this object is initialized.
     */
    init {
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        previewsMediator.addSource(previewsLiveData) {
            // This source only seeds an empty list; it never overrides previews built from a
            // loaded watchface.
            if (previewsMediator.value == null) {
                previewsMediator.value = it
            }
        }
        previewsMediator.addSource(watchface) {
            if (it.status === ResultState.SUCCESS) {
                // Every SUCCESS rebuilds the previews, including the one posted by onPurchased;
                // null data gives an empty list.
                previewsMediator.value = it.data?.combinePreviews(application, PreviewItemFactory(it.data!!)) ?: emptyList()
            }
        }
        indicatorTextMediator.addSource(previews) {
            // Null previews show the loading text; otherwise the page is shown 1-based, e.g. index
            // 0 of 3 previews gives 1 and 3.
            if (it == null) {
                indicatorTextMediator.value = application.getString(R.string.wf_detail_indicator_loading)
            } else {
                indicatorTextMediator.value = application.getString(R.string.wf_detail_indicator_num,
                        pageIndex.value?.plus(1) ?: 0,
                        previews.value?.size ?: 0)
            }
        }
        // A page change refreshes the text; with no previews yet, the count is 0.
        indicatorTextMediator.addSource(pageIndex) {
            indicatorTextMediator.value = application.getString(R.string.wf_detail_indicator_num,
                    it?.plus(1) ?: 0,
                    previews.value?.size ?: 0)
        }
    }

    override fun onCleared() {
        // Unregistering stops EventBus from holding this cleared ViewModel.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onPurchased(msg: WatchfacePurchasedMsg) {
        val watchface = watchfaceMutable.value?.data
        // Only a purchase for the shown package applies; the copy is posted as a new SUCCESS
        // value, so observers update.
        if (watchface != null && watchface.package_name == msg.packageName) {
            watchfaceMutable.value = Resource(ResultState.SUCCESS, watchface.copy(purchased = true), null, -1)
        }
    }

}
