package app.bind

import kotlinx.coroutines.coroutineScope

/**
 * getUser under the name LoginViewModel calls: polls the user in a scope of its own, which getUser
 * cancels once the user has arrived.
 */
suspend fun loginGetUser(viewModel: LoginViewModel, userId: Int) = coroutineScope {
    getUser(this, viewModel, userId)
}
