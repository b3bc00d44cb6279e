package app.data.watchface

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * Runs a generated DAO's suspend query: the Callable runs on the IO dispatcher, off the main
 * thread, and its result resumes the caller.
 */
object RoomCoroutines {
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { callable.call() }
}
