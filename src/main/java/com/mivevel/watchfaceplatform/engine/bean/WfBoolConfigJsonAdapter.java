/*
 * Converts WfBoolConfig objects to and from JSON objects with the keys id, type, title_en,
 * title_zh, visable and def, using Moshi. The constructor gets one delegate adapter per value type
 * from the supplied Moshi instance. fromJson reads keys in any order into locals and records in a
 * bit mask which keys it saw. It then builds the object through a reflectively found constructor
 * that takes that mask. toJson writes all six keys back in a fixed order through the same
 * delegates, and the state shared across calls is only the key table, the delegates and the cached
 * constructor.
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

public final class WfBoolConfigJsonAdapter extends JsonAdapter<WfBoolConfig> {
    /**
     * Reads and writes both visable and def; it is requested for the primitive boolean type, and
     * fromJson still checks each result for null before storing it.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Requested for String exactly like stringAdapter; the two differ only in use, since fromJson
     * rejects a null result from stringAdapter (id) but lets this one return null for type,
     * title_en and title_zh.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    /**
     * Keys in index order 0 to 5; selectName returns the matched index, which is the case number
     * in fromJson, so this order and the switch cases must stay aligned.
     */
    private final JsonReader.Options options;

    /**
     * Looked up on the first decode and reused afterwards; volatile so a value stored by one
     * thread is visible to others, and two threads racing on the first decode just both store the
     * same constructor.
     */
    private volatile Constructor<WfBoolConfig> constructorRef;

    public WfBoolConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Built once so that selectName can match key names without allocating a String per key.
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "type", "title_en", "title_zh", "visable", "def");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i…le_zh\", \"visable\", \"def\")");
        this.options = readerOptions;

        // The empty set means no qualifier annotations; the last argument names the property the
        // adapter is for.
        JsonAdapter idAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = idAdapter;

        JsonAdapter typeAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(String::cl…      emptySet(), \"type\")");
        this.nullableStringAdapter = typeAdapter;

        JsonAdapter visableAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "visable");
        Intrinsics.checkNotNullExpressionValue(visableAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"visable\")");
        this.booleanAdapter = visableAdapter;
    }

    /**
     * Returns a fixed label naming the target type; the null check on a string literal can never
     * fail.
     */
    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(WfBoolConfig)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfBoolConfig)";
    }

    @Override
    public WfBoolConfig fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starting values for keys that never appear; such values still reach the constructor,
            // but the bit left set in mask0 makes it use the property's default instead.
            Boolean visable = false;
            Boolean def = false;

            reader.beginObject();
            // Starts with every bit set, and reading key index i clears bit i, so bits still set
            // at the end mark absent keys; for an object holding only id and visable, -1 & -2 &
            // -17 = -18.
            int mask0 = -1;

            String id = null;
            String type = null;
            String title_en = null;
            String title_zh = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unmatched key: selectName does not consume the name here, so both the name
                    // and its value are skipped to leave the reader on the next key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;

                    case 0:
                        id = (String)this.stringAdapter.fromJson(reader);
                        // Only an explicit JSON null is rejected here; a missing id never reaches
                        // this branch and only leaves bit 0 set for the constructor.
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }

                        // -2L is ~1 and clears bit 0; widening to long and narrowing back keeps
                        // the low 32 bits, so the result equals a plain int AND, and a repeated
                        // key just overwrites id.
                        mask0 = (int)(-2L & mask0);
                        break;

                    case 1:
                        // JSON null is accepted and still clears bit 1, so an explicit null
                        // reaches the constructor as null while an absent key keeps the default;
                        // title_en and title_zh below follow the same rule with bits 2 and 3.
                        type = (String)nullableStringAdapter.fromJson(reader);
                        mask0 = (int)(-3L & mask0);
                        break;
                    case 2:
                        title_en = (String)nullableStringAdapter.fromJson(reader);
                        mask0 = (int)(-5L & mask0);
                        break;
                    case 3:
                        title_zh = (String)nullableStringAdapter.fromJson(reader);
                        mask0 = (int)(-9L & mask0);
                        break;
                    case 4:
                        Boolean v = (Boolean)booleanAdapter.fromJson(reader);
                        // A null here could not be unboxed into the constructor's primitive
                        // boolean parameter, so it is reported as a named-field error instead.
                        if (v == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("visable", "visable", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"vis…       \"visable\", reader)");
                            throw unexpectedNull;
                        }
                        visable = v;

                        // -17L is ~16, clearing bit 4 for visable; def below uses -33L to clear
                        // bit 5.
                        mask0 = (int)(-17L & mask0);
                        break;

                    case 5:
                        Boolean v1 = (Boolean)booleanAdapter.fromJson(reader);
                        if (v1 == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("def", "def", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"def\", \"def\", reader)");
                            throw unexpectedNull;
                        }
                        def = v1;
                        mask0 = (int)(-33L & mask0);
                        break;

                }
            }
            reader.endObject();
            Constructor<WfBoolConfig> localConstructor = this.constructorRef;
            WfBoolConfig result;
            if (localConstructor == null) {
                // Six property types in declaration order, then an int for the mask and Moshi's
                // marker type, matching the constructor Kotlin provides for default arguments.
                localConstructor = WfBoolConfig.class.getDeclaredConstructor(String.class, String.class, String.class,
                        String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "WfBoolConfig::class.java\u2026his.constructorRef = it }");
            }

            // The trailing null fills the marker slot; the argument order must match the parameter
            // list looked up above.
            result = (WfBoolConfig)localConstructor.newInstance(id, type, title_en, title_zh, visable, def, Integer.valueOf(mask0),
                    (Object)null);

            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, including JsonDataException, IOException and
            // reflection errors; an exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfBoolConfig value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused rather than written as JSON null; wrapping this adapter with nullSafe()
        // handles null before toJson is reached.
        if (value==null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys go out in options order; whether a null type or title is written depends on the
            // writer's serializeNulls setting.
            writer.beginObject();
            writer.name("id");
            stringAdapter.toJson(writer, value.getId());
            writer.name("type");
            nullableStringAdapter.toJson(writer, value.getType());
            writer.name("title_en");
            nullableStringAdapter.toJson(writer, value.getTitle_en());
            writer.name("title_zh");
            nullableStringAdapter.toJson(writer, value.getTitle_zh());
            writer.name( "visable");
            // The primitive getters are boxed so that the Boolean adapter can write them.
            booleanAdapter.toJson(writer, Boolean.valueOf(value.getVisable()));
            writer.name("def");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getDef()));
            writer.endObject();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...).
        throw (T) thrown;
    }
}
