/*
 * Exposes the repository's local watch faces as a LiveData map from package name to face.
 * Transformations.map reruns LocalWatchFaceMapFunction on each emission of the DAO's LiveData, so
 * the whole map is rebuilt every time the list changes. A null list yields a null map.
 */
package app.localmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.LocalWatchFaceRepository;

import app.watchface.model.LocalWatchFace;

import androidx.lifecycle.Transformations;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LocalWatchFaceMapViewModel extends ViewModel {
    public final LiveData<Map<String, LocalWatchFace>> localWatchFaceMap;

    public LocalWatchFaceMapViewModel(LocalWatchFaceRepository localWatchFaceRepository) {
        Intrinsics.checkNotNullParameter(localWatchFaceRepository, "localWatchFaceRepository");
        LiveData y = Transformations.map(localWatchFaceRepository.localWatchFaceDao.allLocalWatchFaces(), LocalWatchFaceMapFunction.instance);
        Intrinsics.checkNotNullExpressionValue(y, "Transformations.map(loca\u2026 it.pkgName to it }\n    }");
        this.localWatchFaceMap = y;
    }
}
