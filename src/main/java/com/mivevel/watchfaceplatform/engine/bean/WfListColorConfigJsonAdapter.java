/*
 * Converts WfListColorConfig objects to and from JSON objects with the keys id, type, title_en,
 * title_zh, visable, def, item_type and data, using Moshi. Here def is an int, and data is a list
 * of WfListColorConfigItem decoded through a list adapter that Moshi resolves at construction.
 * fromJson reads keys in any order and clears one mask bit per key seen, then passes the values
 * and the mask to a cached reflective constructor that defaults absent keys. toJson writes all
 * eight keys in table order.
 */
package com.mivevel.watchfaceplatform.engine.bean;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WfListColorConfigJsonAdapter extends JsonAdapter<WfListColorConfig> {

    /**
     * Used for type, title_en, title_zh and item_type, all of which accept JSON null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Handles visable only.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Handles id only; fromJson rejects a null result from it.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Handles def, which here is an int rather than a flag.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Decodes and encodes the whole data array; each element is handled by whatever adapter Moshi
     * supplies for WfListColorConfigItem, and the list itself may be null.
     */
    private final JsonAdapter<List<WfListColorConfigItem>> nullableListOfWfListColorConfigItemAdapter;

    /**
     * Index 0 to 7 is the case number in fromJson and the mask bit that each key clears.
     */
    private final JsonReader.Options options;

    /**
     * Found on first decode and reused; volatile so the stored reference is visible across
     * threads.
     */
    private volatile Constructor<WfListColorConfig> constructorRef;

    public WfListColorConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions =
                JsonReader.Options.of("id", "type", "title_en", "title_zh", "visable", "def", "item_type", "data");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i…ef\", \"item_type\", \"data\")");
        this.options = readerOptions;

        JsonAdapter idAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = idAdapter;

        JsonAdapter typeAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(String::cl…      emptySet(), \"type\")");
        this.nullableStringAdapter = typeAdapter;

        JsonAdapter visableAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "visable");
        Intrinsics.checkNotNullExpressionValue(visableAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"visable\")");
        this.booleanAdapter = visableAdapter;

        JsonAdapter defAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "def");
        Intrinsics.checkNotNullExpressionValue(defAdapter, "moshi.adapter(Int::class.java, emptySet(), \"def\")");
        this.intAdapter = defAdapter;

        // Types.newParameterizedType builds the List<WfListColorConfigItem> type, so Moshi can
        // return a collection adapter for it.
        JsonAdapter dataAdapter = moshi.adapter(Types.newParameterizedType(List.class, WfListColorConfigItem.class), EmptySet.INSTANCE, "data");
        Intrinsics.checkNotNullExpressionValue(dataAdapter, "moshi.adapter(Types.newP…ava), emptySet(), \"data\")");
        this.nullableListOfWfListColorConfigItemAdapter = dataAdapter;
    }

    /**
     * Fixed label naming the target type.
     */
    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(WfListColorConfig)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfListColorConfig)";
    }

    @Override
    public WfListColorConfig fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");

            // Placeholders for absent keys; the constructor ignores them when their mask bit is
            // still set.
            boolean visable = false;
            int def = 0;

            reader.beginObject();
            // Eight keys use bits 0 to 7; for example, an object with only id and data gives -1 &
            // -2 & -129 = -130, so bits 1 to 6 stay set and those six properties take their
            // defaults.
            int mask0 = -1;

            String id = null;
            String type = null;
            String title_en = null;
            String title_zh = null;
            String item_type = null;
            List<WfListColorConfigItem> data = null;

            while (reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    // Unmatched names are skipped together with their values so that unknown keys
                    // do not stop decoding.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = (String)this.stringAdapter.fromJson(reader);
                        // Explicit null for id is an error; an absent id only leaves bit 0 set.
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }

                        // The long form of the AND keeps the low 32 bits, so it matches mask0 & -2
                        // on int; a repeated key overwrites the earlier value.
                        mask0 = (int)((long)mask0 & -2L);
                        break;
                    case 1:
                        // type, titles and item_type accept null and still clear their bit, so an
                        // explicit null differs from an absent key.
                        type = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int)((long)mask0 & -3L);
                        break;
                    case 2:
                        title_en = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int)((long)mask0 & -5L);
                        break;
                    case 3:
                        title_zh = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int)((long)mask0 & -9L);
                        break;
                    case 4:
                        Boolean v = this.booleanAdapter.fromJson(reader);
                        // The null check guards the unboxing into the primitive boolean parameter.
                        if (v == null) {
                            JsonDataException  unexpectedNull = Util.unexpectedNull("visable", "visable", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"vis…       \"visable\", reader)");
                            throw unexpectedNull;
                        }

                        visable = v;
                        mask0 = (int)((long)mask0 & -17L);
                        break;
                    case 5:
                        Integer v1 = this.intAdapter.fromJson(reader);
                        // Same guard for def, which must unbox into an int parameter.
                        if (v1 == null) {
                            JsonDataException  unexpectedNull = Util.unexpectedNull("def", "def", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "Util.unexpectedNull(\"def\", \"def\", reader)");
                            throw unexpectedNull;
                        }

                        def = v1;
                        mask0 = (int)((long)mask0 & -33L);
                        break;
                    case 6:
                        item_type = (String)this.nullableStringAdapter.fromJson(reader);
                        mask0 = (int)((long)mask0 & -65L);
                        break;
                    case 7:
                        // A JSON null for data stores null and clears bit 7, so the constructor
                        // receives null instead of the default.
                        data = (List)this.nullableListOfWfListColorConfigItemAdapter.fromJson(reader);
                        mask0 = (int)((long)mask0 & -129L);
                        break;
                }
            }

            reader.endObject();
            Constructor<WfListColorConfig> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Eight property types in declaration order, then the int mask and Moshi's marker
                // type.
                localConstructor = WfListColorConfig.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, String.class, List.class, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "WfListColorConfig::class…tructorRef =\n        it }");
            }

            // The argument order mirrors the parameter list; boxed visable, def and mask0 are
            // unboxed by reflection.
            WfListColorConfig result = (WfListColorConfig)localConstructor.newInstance(id, type, title_en, title_zh, visable, def, item_type, data, mask0, null);

            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, whether it is a data error, an I/O error or
            // a reflection error.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfListColorConfig value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refuses a null root value; nullSafe() must wrap the adapter to allow it.
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Writes keys in table order; nulls are written or dropped according to the writer's
            // serializeNulls setting.
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.name("type");
            this.nullableStringAdapter.toJson(writer, value_.getType());
            writer.name("title_en");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_en());
            writer.name("title_zh");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_zh());
            writer.name("visable");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getVisable()));
            writer.name("def");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getDef()));
            writer.name("item_type");
            this.nullableStringAdapter.toJson(writer, value_.getItem_type());
            writer.name("data");
            // Delegates the whole list, including each item, to the list adapter.
            this.nullableListOfWfListColorConfigItemAdapter.toJson(writer, value_.getData());
            writer.endObject();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable escapes without a throws clause.
        throw (T) thrown;
    }
}
