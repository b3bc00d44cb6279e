/*
 * Loads the current user through the repository and publishes the outcome as observable state,
 * keeping any previously loaded user visible while a reload runs. fetchUser reads and decrypts the
 * stored uid, calls getUser on the main dispatcher and maps success or error onto the state, while
 * fetchUserIfNeeded calls it unless a successful user is already held.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.common.util.AppUtils
import app.repository.CotUploader
import app.repository.getUser
import app.resource.Resource
import app.resource.ResultState
import com.mivevel.watchfaceplatform.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserViewModel internal constructor(
    private val appContext: Context,
    private val repository: CotUploader
) : ViewModel() {
    /**
     * Only this class writes the state, and observers see it read-only through userState.
     */
    private val mutableUserState = MutableLiveData<Resource<User>>()
    @JvmField val userState: LiveData<Resource<User>> = mutableUserState

    fun fetchUser() {
        val currentUser = mutableUserState.value?.data
        // Carrying the last user into LOADING lets observers keep showing it during a refresh.
        mutableUserState.value = Resource(ResultState.LOADING, data = currentUser)
        viewModelScope.launch(Dispatchers.Main) {
            // The stored uid is encrypted; a missing or unreadable value falls back to 0
            val uid = try {
                PreferenceManager.getDefaultSharedPreferences(appContext).getString("uid", null)?.let {
                    AppUtils.decrypt(appContext, it).toInt()
                } ?: 0
            } catch (e: Exception) {
                0
            }
            // Any other response type leaves the state at LOADING.
            when (val response = repository.getUser(uid)) {
                is ApiSuccessResponse ->
                    mutableUserState.value = Resource(ResultState.SUCCESS, data = response.body)
                is ApiErrorResponse ->
                    mutableUserState.value = Resource(ResultState.ERROR, message = response.errorMessage)
                else -> {}
            }
        }
    }

    /**
     * LOADING also fails the success check, so a call during a fetch starts a second request.
     */
    fun fetchUserIfNeeded() {
        mutableUserState.value.let { state ->
            if (state == null) fetchUser()
            else if (state.status != ResultState.SUCCESS || state.data == null) fetchUser()
        }
    }
}
