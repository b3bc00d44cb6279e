/*
 * Turns a list of local watch faces into a map keyed by package name, keeping list order in a
 * LinkedHashMap. A null list gives a null map.
 */
package app.localmap;

import androidx.arch.core.util.Function;

import app.watchface.model.LocalWatchFace;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class LocalWatchFaceMapFunction<I, O> implements Function {
    public static final LocalWatchFaceMapFunction instance = new LocalWatchFaceMapFunction<>();

    @Override
    public Object apply(Object obj) {
        Iterable iterable = (List) obj;
        Map map;
        if (iterable != null) {
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Whatever mapCapacity returns, the capacity never drops below 16, so a 3-item list
            // still gets 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            map = new LinkedHashMap<>(initialCapacity);
            for (LocalWatchFace localWatchFace : (Iterable<LocalWatchFace>) iterable) {
                // For a repeated pkgName, the later face replaces the earlier value, but the key
                // keeps its first position in iteration order.
                map.put(localWatchFace.pkgName, localWatchFace);
            }
        } else {
            map = null;
        }
        return map;
    }
}
