/*
 * Converts WfListColorConfigItem objects to and from JSON objects with the keys id, title_en,
 * title_zh and color, using Moshi. fromJson matches each key against a fixed table, decodes the
 * value through an int or String delegate, and clears one bit of a mask per key read. It then
 * calls a cached reflective constructor that uses the mask to default any key that was missing.
 * toJson writes the four keys back in the same order.
 */
package com.mivevel.watchfaceplatform.engine.bean;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WfListColorConfigItemJsonAdapter extends JsonAdapter<WfListColorConfigItem> {
    /**
     * Requested for the primitive int type; fromJson still rejects a null result for id.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by title_en, title_zh and color, all of which may be JSON null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Index 0 to 3 matches the case numbers in fromJson; reordering one without the other would
     * store values in the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * Lazily found and cached; volatile so other threads see the stored reference, and a racing
     * first lookup only repeats the same work.
     */
    private volatile Constructor<WfListColorConfigItem> constructorRef;

    public WfListColorConfigItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "title_en", "title_zh", "color");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i\u2026title_zh\",\n      \"color\")");
        this.options = readerOptions;

        JsonAdapter adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;

        adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title_en");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…  emptySet(), \"title_en\")");
        this.nullableStringAdapter = adapter;
    }

    /**
     * Fixed label naming the target type.
     */
    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(WfListColorConfigItem)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfListColorConfigItem)";
    }

    @Override
    public WfListColorConfigItem fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // id is a primitive int that starts at 0; when the key is absent this 0 is still
            // passed, but bit 0 stays set so the constructor applies its default.
            int id = 0;
            // All bits set at the start; key index i clears bit i, so an object with only id and
            // color ends at -1 & -2 & -9 = -10, leaving bits 1 and 2 set for the two missing
            // titles.
            int mask0 = -1;
            reader.beginObject();
            String titleEn = null;
            String titleZh = null;
            String color = null;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // The unmatched name is still pending after selectName, so both the name and
                    // its value must be skipped.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Integer idValue = (Integer)this.intAdapter.fromJson(reader);
                        // An explicit JSON null for id is an error, because it cannot become the
                        // int argument.
                        if (idValue == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw (Throwable)unexpectedNull;
                        }

                        id = idValue;
                        mask0 &= -2;
                        break;
                    case 1:
                        // Nullable: a JSON null is stored and still clears the key's bit, unlike
                        // an absent key, which keeps the default.
                        titleEn = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -3;
                        break;
                    case 2:
                        titleZh = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -5;
                        break;
                    case 3:
                        color = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 &= -9;
                        break;
                }
            }

            reader.endObject();
            Constructor<WfListColorConfigItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Four property types, then the int mask and Moshi's marker type for the
                // default-argument constructor.
                localConstructor = WfListColorConfigItem.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "WfListColorConfigItem::c…his.constructorRef = it }");
            }

            // id is autoboxed for the reflective call; the final null fills the marker slot.
            WfListColorConfigItem result = (WfListColorConfigItem)localConstructor.newInstance(id, titleEn, titleZh, color, mask0, null);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves unchanged through the unchecked rethrow
            // helper.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfListColorConfigItem value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null item is refused here; nullSafe() is the way to allow it.
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            // The int getter is boxed for the delegate; null titles and color are written or
            // dropped according to the writer's serializeNulls setting.
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.name( "title_en");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_en());
            writer.name("title_zh");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_zh());
            writer.name( "color");
            this.nullableStringAdapter.toJson(writer, value_.getColor());
            writer.endObject();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erased unchecked cast: the same throwable object propagates without the method having to
        // declare it.
        throw (T) thrown;
    }
}
