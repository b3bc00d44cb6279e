/*
 * Converts WfListTextConfigItem to and from a three-key JSON object. Reading collects an int id
 * and two nullable titles, tracks which keys appeared in a bit mask, and passes both to a
 * constructor found by reflection and cached after the first read. Writing always emits the same
 * three keys in order.
 */
package com.mivevel.watchfaceplatform.engine.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class WfListTextConfigItemJsonAdapter extends JsonAdapter<WfListTextConfigItem> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Filled lazily in fromJson; a race on the first read only repeats the lookup.
     */
    private volatile Constructor<WfListTextConfigItem> constructorRef;

    public WfListTextConfigItemJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("id", "title_en", "title_zh");
        this.options = options;
        Set noAnnotations = EmptySet.INSTANCE;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "id");
        this.intAdapter = intAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "title_en");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WfListTextConfigItem)";
    }

    @Override
    public WfListTextConfigItem fromJson(JsonReader reader) throws java.io.IOException {
        try {
            reader.beginObject();
            // Zero only fills the int constructor slot when id is absent; bit 0 of the mask then
            // stays set, so the constructor applies its own default.
            Integer id = 0;
            // One bit per property, cleared once the property is read; passed to the default-arguments constructor.
            int mask = -1;
            String titleEn = null;
            String titleZh = null;
            while (reader.hasNext()) {
                int selected = reader.selectName(this.options);
                // selectName returns -1 for a name outside the options table, and that key and its
                // value are skipped.
                if (selected == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selected == 0) {
                    id = this.intAdapter.fromJson(reader);
                    // A JSON null id fails here with an error naming the property and the reader
                    // path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    // Bits 0, 1 and 2 follow key order; a document with only title_zh ends with -1
                    // & -5 = -5, leaving the id and title_en bits set.
                    mask &= -2;
                } else if (selected == 1) {
                    titleEn = this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (selected == 2) {
                    titleZh = this.nullableStringAdapter.fromJson(reader);
                    mask &= -5;
                }
            }
            reader.endObject();
            Constructor<WfListTextConfigItem> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the three properties, the int mask and the
                // DefaultConstructorMarker; changing a property type or order in
                // WfListTextConfigItem makes this lookup throw, and the catch rethrows it.
                constructor = WfListTextConfigItem.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // The final null fills the marker parameter.
            WfListTextConfigItem newInstance = constructor.newInstance(id, titleEn, titleZh, Integer.valueOf(mask), null);
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfListTextConfigItem item) throws IOException {
        // A null item is rejected before anything is written to the writer.
        Objects.requireNonNull(item, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(item.getId()));
        writer.name("title_en");
        this.nullableStringAdapter.toJson(writer, item.getTitle_en());
        writer.name("title_zh");
        this.nullableStringAdapter.toJson(writer, item.getTitle_zh());
        writer.endObject();
    }

    // Rethrows checked I/O and reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
