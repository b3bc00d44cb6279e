/*
 * Creates a payment order, then polls until the order reaches status 2 and the purchase is
 * visible, and notifies listeners and the UI. createOrder publishes LOADING and then the creation
 * result through result. On success it starts orderJob, which refetches the order every 1.5
 * seconds until its status equals 2. Then orderJob launches queryJob, which polls the purchase
 * every 1.5 seconds until it succeeds. Each new job cancels the one before it, so one order poll
 * and one purchase poll run at a time.
 */
package app.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.event.message.WatchfacePurchasedMsg
import app.livedata.SingleLiveEvent
import app.prefs.CotLog as AppLog
import app.repository.SyncHelper
import app.repository.createOrder
import app.repository.fetchOrder
import app.repository.fetchPurchase
import app.request.ListenerRegistry
import app.resource.Resource
import app.resource.ResultState
import com.mivevel.watchfaceplatform.api.model.CreateOrderResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class PayViewModel(private val repo: SyncHelper) : ViewModel() {
    private val resultData = MutableLiveData<Resource<CreateOrderResp>>()
    private var orderJob: Job? = null
    private var queryJob: Job? = null

    @JvmField val result: LiveData<Resource<CreateOrderResp>> = resultData
    @JvmField
    val events = SingleLiveEvent<Any?>()

    fun createOrder(pkgName: String, couponId: Int?) {
        // Setting value needs the main thread, so createOrder must be called from it; observers
        // see LOADING before the request starts.
        resultData.value = Resource(ResultState.LOADING)

        viewModelScope.launch(Dispatchers.Main) {
            val r = withContext(Dispatchers.IO) {
                repo.createOrder(pkgName, couponId)
            }

            resultData.value = when (r) {
                is ApiSuccessResponse -> {
                    val orderNo = r.body.orderNo

                    // Cancelling the previous order poll keeps a repeated createOrder call from
                    // leaving two loops querying different orders.
                    orderJob?.cancel()
                    orderJob = viewModelScope.launch(Dispatchers.Main) {
                        AppLog.debug("PayVM", "Query order: $orderNo")

                        while (true) {
                            val rq = withContext(Dispatchers.IO) {
                                repo.fetchOrder(orderNo, forceUpdate = true)
                            }

                            if (rq is ApiSuccessResponse) {
                                val order = rq.body
                                // Failed responses and other statuses fall through to the delay
                                // and retry, so the loop runs until status 2 or until the view
                                // model is cleared.
                                if (order.status == 2) {
                                    queryJob?.cancel()
                                    queryJob = viewModelScope.launch(Dispatchers.Main) {
                                        AppLog.debug("PayVM", "Query watch face state: ${order.package_name}")

                                        while (true) {
                                            val rp = withContext(Dispatchers.IO) {
                                                repo.fetchPurchase(order.package_name)
                                            }

                                            if (rp is ApiSuccessResponse) {
                                                // Listeners registered for this package are cleared
                                                // before the purchase event is broadcast.
                                                ListenerRegistry.listeners[order.package_name]?.forEach {
                                                    it.onCleared()
                                                }

                                                EventBus.getDefault().post(WatchfacePurchasedMsg(order.package_name))
                                                // A null value through the single live event tells
                                                // observers once that the purchase is complete.
                                                events.value = null
                                                // This cancel() ends queryJob's own coroutine; the
                                                // delay that follows then throws and ends the loop.
                                                cancel()
                                            }

                                            delay(1500)
                                            AppLog.debug("PayVM", "Query watch face state: ${order.package_name}")
                                        }
                                    }

                                    // This ends only the order poll; queryJob was launched in
                                    // viewModelScope, not as a child of orderJob, so it keeps
                                    // running.
                                    cancel()
                                }
                            }

                            delay(1500)
                            AppLog.debug("PayVM", "Query order: $orderNo")
                        }
                    }

                    // SUCCESS is published as soon as the order is created; completion of the
                    // purchase is reported later through events, not through result.
                    Resource(ResultState.SUCCESS, r.body)
                }
                is ApiEmptyResponse -> Resource(ResultState.ERROR, message = "unknown")
                is ApiErrorResponse -> Resource(ResultState.ERROR, message = r.errorMessage)
                else -> Resource(ResultState.ERROR, message = "unknown")
            }
        }
    }
}
