/*
 * Stores and reads the installed watch faces. Its suspend calls change or list the rows, and its
 * observe calls return LiveData that follows the rows. allLocalWatchFaces and getWatchFace only
 * forward to observeAll and observeByPackageName, so both give the same LiveData as those calls.
 */
package app.data.watchface;

import androidx.lifecycle.LiveData;

import app.watchface.model.LocalWatchFace;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LocalWatchfaceDao {
    suspend fun deleteAll()

    suspend fun deleteByPackageName(packageName: String)

    suspend fun getAll(): List<LocalWatchFace>

    suspend fun insert(localWatchFace: LocalWatchFace)

    fun observeByPackageName(packageName: String): LiveData<LocalWatchFace>

    fun observeAll(): LiveData<List<LocalWatchFace>>

    suspend fun revokeAuthorizations()

    suspend fun setAuthorized(list: List<String>)

    suspend fun updateAuth(packageName: String, auth: Int)

    // The names its callers use
    fun allLocalWatchFaces(): LiveData<List<LocalWatchFace>> = observeAll()

    fun getWatchFace(packageName: String): LiveData<LocalWatchFace> = observeByPackageName(packageName)
}
