/*
 * Converts a Tag to and from a JSON object with the keys id, name_zh and name_en, using Moshi.
 * fromJson tracks which keys appeared in a bit mask and builds the Tag through its defaults
 * constructor, so missing keys get Tag's defaults. id rejects JSON null, while both names accept
 * it and keep the null. toJson writes all three keys in a fixed order.
 */
package com.mivevel.watchfaceplatform.bean;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class TagJsonAdapter extends JsonAdapter<Tag> {

    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * Shared by name_zh and name_en in both directions; its results are stored without a null
     * check, so null names pass through.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Filled lazily on the first fromJson call; later calls skip the reflection lookup.
     */
    private volatile Constructor<Tag> constructorRef;

    public TagJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "name_zh", "name_en");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"id\", \"name_zh\", \"name_en\")");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name_zh");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026   emptySet(), \"name_zh\")");
        this.nullableStringAdapter = stringAdapter;
    }

    /**
     * Reads one JSON object, skips unknown keys, and lets a repeated key overwrite the earlier
     * value. Only a null id raises JsonDataException.
     */
    @Override // b.i.a.r
    public Tag fromJson(JsonReader reader) throws java.io.IOException {
        try {
            long fieldBit;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String nameZh = null;
            // Placeholder values; when a key is absent its bit stays set and the constructor
            // ignores the value passed here.
            Integer id = 0;
            // Each field that was read clears its bit; the constructor fills defaults for the rest
            int mask = -1;
            String nameEn = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        id = this.intAdapter.fromJson(reader);
                        if (id != null) {
                            fieldBit = 4294967294L;
                        } else {
                            JsonDataException error = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw error;
                        }
                    } else if (index == 1) {
                        // A JSON null here clears bit 1 like any other value, so an explicit null
                        // overrides the default instead of falling back to it.
                        nameZh = this.nullableStringAdapter.fromJson(reader);
                        fieldBit = 4294967293L;
                    } else if (index == 2) {
                        nameEn = this.nullableStringAdapter.fromJson(reader);
                        fieldBit = 4294967291L;
                    } else {
                        continue;
                    }
                    // fieldBit is -2, -3 or -5 once narrowed, clearing bit 0, 1 or 2 for id,
                    // name_zh or name_en.
                    mask &= (int) fieldBit;
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            Constructor<Tag> constructor = this.constructorRef;
            if (constructor == null) {
                // Three property types, then the int mask and the marker that select Kotlin's
                // defaults constructor.
                constructor = Tag.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Tag::class.java.getDecla\u2026his.constructorRef = it }");
            }
            // Example: {"name_en":"x"} clears only bit 2, giving mask -1 & -5 = -5, so id and
            // name_zh come from the constructor's defaults.
            Tag newInstance = constructor.newInstance(id, nameZh, nameEn, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes id and both names, with null names written through the String adapter.
     */
    @Override // b.i.a.r
    public void toJson(JsonWriter writer, Tag tag) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Tag is refused; wrap with nullSafe() to write null.
        Objects.requireNonNull(tag, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(tag.getId()));
        writer.name("name_zh");
        this.nullableStringAdapter.toJson(writer, tag.getName_zh());
        writer.name("name_en");
        this.nullableStringAdapter.toJson(writer, tag.getName_en());
        writer.endObject();
    }

    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Tag)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Tag)";
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked generic cast lets any Throwable, checked or not, leave fromJson as the
        // original exception.
        throw (T) thrown;
    }
}
