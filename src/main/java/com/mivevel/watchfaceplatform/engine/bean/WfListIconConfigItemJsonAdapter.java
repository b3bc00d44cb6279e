/*
 * Converts WfListIconConfigItem objects to and from JSON objects with the keys id, title_en,
 * title_zh and icon, using Moshi. fromJson collects each recognised key into a local and clears
 * one bit of the mask n per key read. It then builds the object through a cached reflective
 * constructor whose mask argument makes absent keys take their defaults. toJson writes the same
 * four keys back in table order.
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

public final class WfListIconConfigItemJsonAdapter extends JsonAdapter<WfListIconConfigItem> {
    /**
     * Requested for the primitive int type and used only for id.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by title_en, title_zh and icon, each of which may be JSON null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Key indexes 0 to 3 line up with the fromJson cases and with bits 0 to 3 of the mask.
     */
    private final JsonReader.Options options;
    /**
     * Resolved on the first decode and reused; volatile for visibility across threads.
     */
    private volatile Constructor<WfListIconConfigItem> constructorRef;

    public WfListIconConfigItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "title_en", "title_zh", "icon");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i\u2026\"title_zh\",\n      \"icon\")");
        options = readerOptions;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        intAdapter = adapter;

        adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title_en");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…  emptySet(), \"title_en\")");
        nullableStringAdapter = adapter;
    }

    /**
     * Fixed label naming the target type.
     */
    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(WfListIconConfigItem)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfListIconConfigItem)";
    }

    @Override
    public WfListIconConfigItem fromJson(JsonReader reader) throws java.io.IOException {
        try {
            String icon = null;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Holds the decoded id and stays 0 when the key is missing; the still-set bit 0 then
            // tells the constructor to default it.
            int switchId = 0;
            // The presence mask: all bits start set and reading key i clears bit i; an object with
            // only title_en and title_zh ends at -1 & -3 & -5 = -7, leaving bits 0 and 3 set for
            // id and icon.
            int n = -1;
            reader.beginObject();
            String titleZh = null;
            String titleEn = null;

            while(reader.hasNext()) {
                switch(reader.selectName(options)) {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // both skipped.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Integer idValue = (Integer)intAdapter.fromJson(reader);
                        // JSON null cannot become the int id, so it is reported as a named-field
                        // error.
                        if (idValue == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw (Throwable)unexpectedNull;
                        }

                        switchId = idValue;
                        n &= -2;
                        break;
                    case 1:
                        // Nullable string: a JSON null is stored and still clears bit 1, which
                        // differs from an absent key.
                        titleEn = (String)nullableStringAdapter.fromJson(reader);
                        n &= -3;
                        break;
                    case 2:
                        titleZh = (String)nullableStringAdapter.fromJson(reader);
                        n &= -5;
                        break;
                    case 3:
                        icon = (String)nullableStringAdapter.fromJson(reader);
                        n &= -9;
                        break;
                }
            }

            reader.endObject();
            Constructor<WfListIconConfigItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Four property types, then the int mask and Moshi's marker type for the
                // default-argument constructor.
                localConstructor = WfListIconConfigItem.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "WfListIconConfigItem::cl…his.constructorRef = it }");
            }

            // switchId and n are autoboxed; the last null fills the marker slot.
            WfListIconConfigItem result = (WfListIconConfigItem)localConstructor.newInstance(switchId, titleEn, titleZh, icon, n, null);

            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Any failure, including reflection errors, is rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfListIconConfigItem value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused instead of written; wrapping the adapter with nullSafe() permits it.
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            // The int getter is boxed for the delegate; text is reused for each string value, and
            // nulls follow the writer's serializeNulls setting.
            intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.name("title_en");
            String text = value_.getTitle_en();
            nullableStringAdapter.toJson(writer, text);
            writer.name("title_zh");
            text = value_.getTitle_zh();
            nullableStringAdapter.toJson(writer, text);
            writer.name("icon");
            text = value_.getIcon();
            nullableStringAdapter.toJson(writer, text);
            writer.endObject();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked erased cast rethrows the same throwable without a throws declaration.
        throw (T) thrown;
    }
}
