package app.data.watchface;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.watchface.model.LocalWatchFace;
import k.m_2;
import k.p.d;

public interface LocalWatchfaceDao {
    Object deleteAll(d<? super m_2> continuation);

    Object deleteByPackageName(String packageName, d<? super m_2> continuation);

    Object getAll(d<? super List<LocalWatchFace>> continuation);

    Object insert(LocalWatchFace localWatchFace, d<? super m_2> continuation);

    LiveData<LocalWatchFace> observeByPackageName(String packageName);

    LiveData<List<LocalWatchFace>> observeAll();

    /**
     * Every row with auth 1 moves to auth 4. Rows with any other auth value are left as they are.
     */
    Object revokeAuthorizations(d<? super m_2> continuation);

    /**
     * Sets auth to 1 for the listed packages only.
     */
    Object setAuthorized(List<String> list, d<? super m_2> continuation);

    Object updateAuth(String packageName, int auth, d<? super m_2> continuation);
}
