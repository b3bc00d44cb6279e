/*
 * Deletes a favorite through the repository on the IO dispatcher; on an error response it restores
 * the loaded face's favorite state, then sets favoriteMutable.
 */
package app.drasanor

import app.api.response.ApiErrorResponse
import app.common.util.AppUtils
import app.repository.delFavoriteCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**action del favorite */
internal suspend fun DrasaNorViewModel.delFavorite(packageName: String) {
    val result = withContext(Dispatchers.IO) { repository.delFavoriteCoroutine(packageName) }
    if (result is ApiErrorResponse) {
        val wf = watchfaceMutable.value?.data
        if (wf != null) {
            wf.favorite = true
            // This raises the count by one and re-notifies observers of watchfaceMutable, whatever
            // the count was before.
            wf.favorite_count++
            AppUtils.notifyObserver(watchfaceMutable)
        }
    }
    favoriteMutable.value = true
}
