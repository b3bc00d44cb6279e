/*
 * Polls the user repository on the IO dispatcher every 1.5 seconds until a successful response
 * arrives, then sets the view model's auth state from the phone-verified flag and cancels the
 * given scope.
 */
package app.bind

import app.api.response.ApiSuccessResponse
import app.prefs.CotLog as AppLog
import app.repository.getUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun getUser(scope: CoroutineScope, viewModel: LoginViewModel, userId: Int) {
    while (true) {
        AppLog.debug("LoginVM", "Try to get user info.")

        val r = withContext(Dispatchers.IO) {
            viewModel.userRepository.getUser(userId)
        }

        when (r) {
            is ApiSuccessResponse -> {
                if (r.body.phone_verified) {
                    viewModel.authState.value = LoginViewModel.AuthState.AUTHENTICATED
                } else {
                    viewModel.authState.value = LoginViewModel.AuthState.BIND_PHONE
                }

                // Nothing breaks the loop; cancelling the scope ends it at the next delay only
                // when this function runs inside that scope.
                scope.cancel()
            }
            else -> {
                // Ignore
            }
        }

        delay(1500)
    }
}
