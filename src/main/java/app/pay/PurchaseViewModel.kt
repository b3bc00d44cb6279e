/*
 * Loads a watch face and its coupons for a package name, and exposes each one as a Resource in
 * LiveData that moves from LOADING to SUCCESS or ERROR. From init, a forever observer watches the
 * watch face state and copies each loaded price into priceMutable, which backs both price and
 * payAmount. onCleared removes that observer. selectedCoupon and pkgName are plain fields that
 * callers set directly.
 */
package app.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.repository.CotSyncHelper
import app.repository.DrasaNorRepository
import app.repository.fetchCoupons
import app.resource.Resource
import app.resource.ResultState
import com.mivevel.watchfaceplatform.bean.CouponReceive
import com.mivevel.watchfaceplatform.bean.Watchface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class PurchaseViewModel : ViewModel(), KoinComponent {
    /**
     * Both repositories are resolved from Koin only on first use, so building the view model does
     * not touch the container.
     */
    private val watchfaceRepo: DrasaNorRepository by lazy { getKoin().get() }
    private val couponRepo: CotSyncHelper by lazy { getKoin().get() }

    private val watchfaceStateMutable = MutableLiveData<Resource<Watchface>>()
    @JvmField
    val watchfaceState: LiveData<Resource<Watchface>> = watchfaceStateMutable

    private val couponsStateMutable = MutableLiveData<Resource<List<CouponReceive>>>()
    @JvmField
    val couponsState: LiveData<Resource<List<CouponReceive>>> = couponsStateMutable

    @JvmField
    val selectedCoupon = MutableLiveData<CouponReceive>()

    @JvmField
    internal val priceMutable = MutableLiveData<Int>()
    @JvmField
    val price: LiveData<Int> = priceMutable

    /** The amount to pay: the price after the chosen coupon, under the name the purchase page reads. */
    @JvmField
    val payAmount: LiveData<Int> = priceMutable

    /**
     * A resource with null data leaves the last price in place, so price only changes when a load
     * delivers a watch face.
     */
    private val priceObserver = Observer<Resource<Watchface>?> { resource ->
        resource?.data?.let { priceMutable.value = it.price }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        watchfaceState.observeForever(priceObserver)
    }

    @JvmField
    var pkgName: String? = null

    override fun onCleared() {
        watchfaceState.removeObserver(priceObserver)
    }

    fun fetchCoupons(pkgName: String) {
        // LOADING is set synchronously before the coroutine starts, so observers see it before any
        // result; setting value requires the main thread.
        couponsStateMutable.value = Resource(ResultState.LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            // The coupon request runs on the IO dispatcher, and the result is assigned back on
            // Main, where LiveData.value may be set.
            when (val response = withContext(Dispatchers.IO) {
                couponRepo.fetchCoupons(pkgName)
            }) {
                is ApiSuccessResponse -> {
                    couponsStateMutable.value = Resource(ResultState.SUCCESS, response.body)
                }

                is ApiErrorResponse -> {
                    couponsStateMutable.value = Resource(ResultState.ERROR, message = response.errorMessage)
                }
            }
        }
    }

    fun fetchWatchFace(pkgName: String) {
        watchfaceStateMutable.value = Resource(ResultState.LOADING)
        viewModelScope.launch(Dispatchers.Main) {
            // Unlike fetchCoupons, this call is made straight from the Main-dispatched coroutine,
            // so any thread switch is left to the repository's fetchWatchFace.
            when (val response = watchfaceRepo.fetchWatchFace(pkgName)) {
                is ApiSuccessResponse -> {
                    watchfaceStateMutable.value = Resource(ResultState.SUCCESS, response.body)
                }
                is ApiErrorResponse -> {
                    watchfaceStateMutable.value = Resource(ResultState.ERROR, message = response.errorMessage)
                }
            }
        }
    }
}
