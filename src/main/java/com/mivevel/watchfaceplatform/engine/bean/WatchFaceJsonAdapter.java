/*
 * Converts between a JSON object with the keys frame_rate, lang, actv_anim and layers and a
 * WatchFace through Moshi. `fromJson` reads the keys in any order, rejects explicit nulls, and
 * tracks which of the first three arguments were present in a bitmask. It requires layers and then
 * calls a reflectively found WatchFace constructor with the values, the mask and a marker.
 * `toJson` writes all four keys from the getters. The constructor lookup is cached after the first
 * read.
 */
package com.mivevel.watchfaceplatform.engine.bean;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptySet;

@SuppressWarnings("unused")
public final class WatchFaceJsonAdapter extends JsonAdapter<WatchFace> {

    /**
     * selectName returns indexes in this order: frame_rate 0, lang 1, actv_anim 2, layers 3,
     * matching the branches in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Float> floatAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<List<Map<String, String>>> listOfMapOfStringStringAdapter;

    /**
     * Cached after the first fromJson; volatile so the cached constructor becomes visible across
     * threads.
     */
    private volatile Constructor<WatchFace> constructorRef;

    public WatchFaceJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("frame_rate", "lang", "actv_anim", "layers");
        this.options = options;
        JsonAdapter<Float> floatAdapter = moshi.adapter(Float.TYPE, EmptySet.INSTANCE, "frameRate");
        this.floatAdapter = floatAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "lang");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "activateAnimation");
        this.intAdapter = intAdapter;
        JsonAdapter<List<Map<String, String>>> listOfMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, String.class)), EmptySet.INSTANCE, "layers");
        this.listOfMapOfStringStringAdapter = listOfMapOfStringStringAdapter;
    }

    @Override
    public String toString() {
        String description = "GeneratedJsonAdapter(" + "WatchFace" + ')';
        return description;
    }

    @Override
    public WatchFace fromJson(JsonReader reader) throws java.io.IOException {
        try {
            reader.beginObject();
            // Bit n cleared means the n-th constructor argument was present in the JSON.
            int mask = -1;
            // These start values are placeholders; if a key is absent, its mask bit stays set and
            // the placeholder is passed.
            Integer activateAnimation = 0;
            String lang = null;
            Float frameRate = 0.0F;
            List<Map<String, String>> layers = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Unknown keys and their values are skipped; a repeated known key overwrites the
                // earlier value.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    Float frameRateValue = this.floatAdapter.fromJson(reader);
                    if (frameRateValue != null) {
                        frameRate = frameRateValue;
                        // 4294967294L is 0xFFFFFFFE = -2, clearing bit 0 for frameRate; lang
                        // clears bit 1 (-3) and actv_anim bit 2 (-5).
                        mask &= (int) 4294967294L;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("frameRate", "frame_rate", reader);
                        throw exception;
                    }
                } else if (index == 1) {
                    // lang may be left out (it stays null with bit 1 set), but an explicit JSON
                    // null throws.
                    String langValue = this.stringAdapter.fromJson(reader);
                    if (langValue != null) {
                        lang = langValue;
                        mask &= (int) 4294967293L;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("lang", "lang", reader);
                        throw exception;
                    }
                } else if (index == 2) {
                    Integer activateAnimationValue = this.intAdapter.fromJson(reader);
                    if (activateAnimationValue != null) {
                        activateAnimation = activateAnimationValue;
                        mask &= (int) 4294967291L;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("activateAnimation", "actv_anim", reader);
                        throw exception;
                    }
                } else if (index == 3) {
                    // layers has no mask bit: it is required, and an absent key is caught after
                    // the loop.
                    List<Map<String, String>> layersValue = this.listOfMapOfStringStringAdapter.fromJson(reader);
                    if (layersValue != null) {
                        layers = layersValue;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("layers", "layers", reader);
                        throw exception;
                    }
                }
            }
            reader.endObject();
            Constructor<WatchFace> constructor = this.constructorRef;
            if (constructor == null) {
                // Parameter list: float, String, int, List, then the int mask and the marker.
                Constructor<WatchFace> declaredConstructor = WatchFace.class.getDeclaredConstructor(Float.TYPE, String.class, Integer.TYPE, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                constructor = declaredConstructor;
            }
            if (layers == null) {
                JsonDataException exception = Util.missingProperty("layers", "layers", reader);
                throw exception;
            }
            // Example: {"layers": []} leaves mask at -1, so frameRate 0.0F, lang null and
            // activateAnimation 0 are passed as placeholders with all three bits set.
            WatchFace newInstance = constructor.newInstance(new Object[]{frameRate, lang, activateAnimation, layers, Integer.valueOf(mask), null});
            return newInstance;
        } catch (Throwable thrown) {
            // Any failure, including reflection errors, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WatchFace watchFace) throws IOException {
        // A null WatchFace is rejected; callers must use nullSafe() for nullable values.
        Objects.requireNonNull(watchFace, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("frame_rate");
        this.floatAdapter.toJson(writer, Float.valueOf(watchFace.getFrameRate()));
        writer.name("lang");
        // lang is written through the non-null adapter, so a null from getLang is not accepted
        // here.
        this.stringAdapter.toJson(writer, watchFace.getLang());
        writer.name("actv_anim");
        this.intAdapter.toJson(writer, Integer.valueOf(watchFace.getActivateAnimation()));
        writer.name("layers");
        this.listOfMapOfStringStringAdapter.toJson(writer, watchFace.getLayers());
        writer.endObject();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
