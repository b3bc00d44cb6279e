/*
 * Converts HomeImageItem to and from JSON with the keys url, package_name, tag_id and tag_title,
 * mapped to imageUrl, pkgName, tagId and tagTitle. fromJson records in an int mask which keys
 * appeared, then passes the values and the mask to a reflective constructor cached in
 * constructorRef, so absent keys take the class's defaults. No key is required by this adapter;
 * url fails only when it is present as null. toJson writes all four keys in a fixed order.
 */
package com.mivevel.watchfaceplatform.ui.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Objects;

public final class HomeImageItemJsonAdapter extends JsonAdapter<HomeImageItem> {
    /**
     * Looked up on the first fromJson and reused; volatile makes the cached reference visible
     * across threads.
     */
    public volatile Constructor<HomeImageItem> constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Uses the boxed Integer type, so tag_id can be JSON null and stay null.
     */
    public final JsonAdapter<Integer> nullableIntAdapter;

    public HomeImageItemJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("url", "package_name", "tag_id", "tag_title");
        stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "imageUrl");
        nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "pkgName");
        nullableIntAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "tagId");
    }

    @Override
    public HomeImageItem fromJson(JsonReader reader) throws java.io.IOException {
        try {
            reader.beginObject();
            // Bits still set tell the synthetic constructor to use the default value of that parameter.
            int mask = -1;
            String imageUrl = null;
            String pkgName = null;
            Integer tagId = null;
            String tagTitle = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        imageUrl = stringAdapter.fromJson(reader);
                        // An explicit null is rejected for url only; the other three keys accept
                        // null.
                        if (imageUrl == null) {
                            throw Util.unexpectedNull("imageUrl", "url", reader);
                        }
                        // Each present key clears its own bit: url clears bit 0, package_name bit
                        // 1, tag_id bit 2 and tag_title bit 3. Example: input with only url and
                        // tag_id gives -1 & 0xfffffffe & 0xfffffffb = 0xfffffffa, so pkgName and
                        // tagTitle take their defaults.
                        mask &= 0xfffffffe;
                        break;
                    case 1:
                        pkgName = nullableStringAdapter.fromJson(reader);
                        // The bit is cleared even when the value is null, so an explicit null
                        // overrides any default.
                        mask &= 0xfffffffd;
                        break;
                    case 2:
                        tagId = nullableIntAdapter.fromJson(reader);
                        mask &= 0xfffffffb;
                        break;
                    case 3:
                        tagTitle = nullableStringAdapter.fromJson(reader);
                        mask &= 0xfffffff7;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // This adapter has no missing-property check after the loop. An absent url leaves
            // imageUrl null with bit 0 still set, so the constructor's default decides the value.
            Constructor<HomeImageItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // The parameter list must match HomeImageItem's defaulting constructor: four field
                // types, the int mask, then the marker class. A mismatch throws
                // NoSuchMethodException, which the catch rethrows.
                localConstructor = HomeImageItem.class
                        .getDeclaredConstructor(String.class, String.class, Integer.class, String.class, int.class,
                        Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(imageUrl, pkgName, tagId, tagTitle, mask, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, HomeImageItem value) throws IOException {
        // A null item is rejected before anything is written.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("url");
        stringAdapter.toJson(writer, value.getImageUrl());
        writer.name("package_name");
        nullableStringAdapter.toJson(writer, value.getPkgName());
        writer.name("tag_id");
        nullableIntAdapter.toJson(writer, value.getTagId());
        writer.name("tag_title");
        nullableStringAdapter.toJson(writer, value.getTagTitle());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HomeImageItem)";
    }

    // Rethrows checked reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is inferred as RuntimeException at the call site, so checked
        // exceptions from reflection pass through unwrapped.
        throw (T) thrown;
    }
}
