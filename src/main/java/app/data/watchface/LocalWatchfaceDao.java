package app.data.watchface;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.watchface.model.LocalWatchFace;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LocalWatchfaceDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByPackageName(String packageName, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<LocalWatchFace>> continuation);

    Object insert(LocalWatchFace localWatchFace, Continuation<? super Unit> continuation);

    LiveData<LocalWatchFace> observeByPackageName(String packageName);

    LiveData<List<LocalWatchFace>> observeAll();

    /**
     * Every row with auth 1 moves to auth 4. Rows with any other auth value are left as they are.
     */
    Object revokeAuthorizations(Continuation<? super Unit> continuation);

    /**
     * Sets auth to 1 for the listed packages only.
     */
    Object setAuthorized(List<String> list, Continuation<? super Unit> continuation);

    Object updateAuth(String packageName, int auth, Continuation<? super Unit> continuation);
}
