/*
 * Drives a login flow and exposes its progress through LiveData. The starting auth state comes
 * from a stored, encrypted token, and a logout event posted on EventBus sets it to
 * unauthenticated. getUuid fetches a uuid and runs two coroutines side by side: one counts down
 * the uuid's expiry and the other polls for a token. Once a token arrives it is saved, and
 * purchases are polled until they load. The purchased package names are then marked as authorized
 * in the local DAO and loginGetUser runs. The three Job fields let a new call or onCleared cancel
 * the previous run.
 */
package app.bind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.common.util.AppUtils
import app.data.watchface.LocalWatchfaceDao
import app.event.message.LogoutMsg
import app.prefs.CotLog
import app.repository.AppServices
import app.repository.CotSyncHelper
import app.repository.CotUploader
import app.repository.fetchPurchases
import app.repository.fetchToken
import app.repository.fetchUuid
import app.repository.saveToken
import app.resource.Resource
import app.resource.ResultState
import com.mivevel.watchfaceplatform.api.model.UuidResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginViewModel(
    private val repo: AppServices,
    private val userRepo: CotUploader,
    private val orderRepo: CotSyncHelper,
    private val localDao: LocalWatchfaceDao
) : ViewModel() {

    enum class AuthState {
        AUTHENTICATED, UNAUTHENTICATED, BIND_PHONE
    }

    /**
     * Reads "token" from the default shared preferences and decrypts it. Only a non-empty
     * decrypted value counts as AUTHENTICATED; a missing or empty value gives UNAUTHENTICATED.
     */
    private val initialAuthState: AuthState
        get() {
            val prefs = PreferenceManager.getDefaultSharedPreferences(repo.app)
            val encryptedToken = prefs.getString("token", null)

            return encryptedToken?.let {
                AppUtils.decrypt(repo.app, it)
            }?.takeIf { it.isNotEmpty() }?.let {
                AuthState.AUTHENTICATED
            } ?: AuthState.UNAUTHENTICATED
        }

    /**
     * The getter runs once, here, so a token saved later does not change this starting value.
     */
    private val _authState: MutableLiveData<AuthState> = MutableLiveData(initialAuthState)
    /**
     * Both fields expose the same object as _authState, and this one stays mutable, so callers
     * holding it can also set the state.
     */
    @JvmField val authState: MutableLiveData<AuthState> = _authState
    @JvmField val authStateLiveData: LiveData<AuthState> = _authState

    private val _uuidResult = MutableLiveData<Resource<UuidResp>>(
        Resource(ResultState.LOADING, null, null, -1)
    )
    val uuidResult: LiveData<Resource<UuidResp>> = _uuidResult
    @JvmField val uuidResultLiveData: LiveData<Resource<UuidResp>> = _uuidResult

    private val _countDownSeconds = MutableLiveData(0)
    val countDownSeconds: LiveData<Int> = _countDownSeconds
    @JvmField val countDownSecondsLiveData: LiveData<Int> = _countDownSeconds

    /** The user repository under the name getUser reads. */
    val userRepository: CotUploader get() = userRepo

    /**
     * Each job is cancelled before it is replaced, so a repeated getUuid never leaves two
     * countdowns or pollers running.
     */
    private var countDownJob: Job? = null
    private var tokenJob: Job? = null
    private var purchasesJob: Job? = null

    init {
        // The guard keeps EventBus from registering this instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        countDownJob?.cancel()
        tokenJob?.cancel()
        purchasesJob?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun getUuid() {
        // Observers see LOADING again before the new request finishes.
        _uuidResult.value = Resource(ResultState.LOADING, null, null, -1)
        viewModelScope.launch(Dispatchers.Main) {
            CotLog.debug(TAG,"Try to get uuid.")
            when (val uuidResp = withContext(Dispatchers.IO) {
                fetchUuid(repo)
            }) {
                is ApiSuccessResponse -> {
                    _uuidResult.value = Resource(ResultState.SUCCESS, uuidResp.body, null, -1)
                    _countDownSeconds.value = uuidResp.body.expire

                    countDownJob?.cancel()
                    // The loop counts down once a second. With expire = 3 the value goes 2, 1, 0
                    // over about three seconds. At 0 the uuid is marked ERROR "Need refresh",
                    // token polling stops and this coroutine cancels itself.
                    countDownJob = viewModelScope.launch(Dispatchers.Main) {
                        while ((countDownSeconds.value ?: 0) > 0) {
                            delay(1000L)
                            countDownSeconds.value?.let {
                                val remaining = it - 1
                                _countDownSeconds.value = remaining
                                if (remaining == 0) {
                                    _uuidResult.value = Resource(
                                        ResultState.ERROR, null, "Need refresh", -1
                                    )
                                    tokenJob?.cancel()
                                    cancel()
                                }
                            }
                        }
                    }

                    tokenJob?.cancel()
                    // Polls every 1.5 s. An error response or an empty token simply waits and
                    // tries again until the countdown cancels this job.
                    tokenJob = viewModelScope.launch(Dispatchers.Main) {

                        val getTokenUuid = uuidResp.body.uuid

                        // Poll until a token is issued for this uuid.
                        while (true) {
                            CotLog.debug(TAG,"Try to get token.")
                            val tokenResp =
                                withContext(Dispatchers.IO) { fetchToken(repo, getTokenUuid) }

                            if (tokenResp is ApiSuccessResponse) {
                                val token = tokenResp.body.token

                                if (!token.isNullOrEmpty()) {
                                    countDownJob?.cancel()
                                    _uuidResult.value = Resource(ResultState.LOADING, null, null, -1)
                                    // The !! throws if a token comes back without a uid.
                                    val uid = tokenResp.body.uid!!
                                    withContext(Dispatchers.IO) {
                                        saveToken(
                                            repo,
                                            token,
                                            uid
                                        )
                                    }

                                    purchasesJob?.cancel()
                                    // This is launched on viewModelScope rather than as a child of
                                    // the token job, so the cancel() below does not stop it.
                                    purchasesJob = viewModelScope.launch(Dispatchers.Main) {
                                        while (true) {
                                            CotLog.debug(TAG,"Try to get purchases info.")
                                            val result = withContext(Dispatchers.IO) {
                                                fetchPurchases(orderRepo, forceRefresh = false)
                                            }

                                            if (result is ApiSuccessResponse) {
                                                val packageNames = result.body.map { it.package_name }

                                                withContext(Dispatchers.IO) {
                                                    CotLog.debug(TAG,"Restore auth: $packageNames")
                                                    localDao.setAuthorized(packageNames)
                                                }
                                                purchasesJob?.cancel()
                                                // Replaces purchasesJob with the coroutine that
                                                // loads the user. The cancel() after the loop then
                                                // ends only the coroutine running at this point, not
                                                // the new one.
                                                purchasesJob = viewModelScope.launch(Dispatchers.Main) {
                                                    loginGetUser(this@LoginViewModel, uid)
                                                }
                                                break
                                            } else {
                                                delay(1500L)
                                            }
                                        }
                                        cancel()
                                    }

                                    // cancel() marks the token job cancelled, and the delay that
                                    // follows throws, which ends the polling loop.
                                    cancel()
                                }
                            }
                            delay(1500L)
                        }
                    }
                }

                is ApiErrorResponse -> {
                    withContext(Dispatchers.Main) {
                        _uuidResult.value = Resource(
                            ResultState.ERROR, null, uuidResp.errorMessage, -1
                        )
                    }
                }

                else -> {}
            }
        }
    }

    @Subscribe
    fun onLogout(msg: LogoutMsg) {
        // postValue is used because EventBus can deliver on whatever thread posted the message.
        _authState.postValue(AuthState.UNAUTHENTICATED)
    }

    companion object {
        private const val TAG = "LoginVM"
    }
}
