package app.drasanor

import app.api.response.ApiErrorResponse
import app.common.util.AppUtils
import app.repository.addFavorite

class AddFavoriteCoroutine(
        /**
         * ViewModel instance.
         */
        private val viewModel: DrasaNorViewModel,
        /**
         * Package name of the watchface.
         */
        private val packageName: String
) {
    /**
     * Adds the current watchface to the favorite list.
     */
    suspend fun addFavorite() {
        val response = viewModel.repository.addFavorite(packageName)
        // On failure the add is reversed on the current watchface in place; the LiveData holds the
        // same object, so observers are notified explicitly.
        if (response is ApiErrorResponse) {
            val watchface = viewModel.watchfaceMutable.value?.data
            if (watchface != null) {
                watchface.favorite = false
                watchface.favorite_count--
                AppUtils.notifyObserver(viewModel.watchfaceMutable)
            }
        }
        // Set after the request finishes, whatever its result.
        viewModel.favoriteMutable.value = true
    }

}

/** Adds the face to the favorite list, as the info page calls it. */
internal suspend fun DrasaNorViewModel.addFavorite(packageName: String) =
        AddFavoriteCoroutine(this, packageName).addFavorite()
