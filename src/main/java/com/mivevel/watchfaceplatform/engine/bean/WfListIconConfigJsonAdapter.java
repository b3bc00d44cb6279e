/*
 * Converts WfListIconConfig to and from a JSON object with eight keys, using child adapters
 * fetched from Moshi once in the constructor. Reading walks the object a single time, matches each
 * key against a fixed options table, and records in a bit mask which properties appeared. It then
 * builds the instance through a constructor found by reflection that also takes that mask. Writing
 * emits every key in a fixed order, passing each value to its child adapter.
 */
package com.mivevel.watchfaceplatform.engine.bean;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class WfListIconConfigJsonAdapter extends JsonAdapter<WfListIconConfig> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<WfListIconConfigItem>> nullableListOfWfListIconConfigItemAdapter;
    /**
     * Set on the first fromJson call and reused afterwards; concurrent first calls may each look
     * it up and store an equivalent Constructor.
     */
    private volatile Constructor<WfListIconConfig> constructorRef;

    public WfListIconConfigJsonAdapter(Moshi moshi) {
        // Each name's index here is what selectName returns, so the switch cases and the bit each
        // case clears depend on this order; inserting a key shifts every later case.
        JsonReader.Options options = JsonReader.Options.of("id", "type", "title_en", "title_zh", "visable", "def", "item_type", "data");
        this.options = options;
        Set noAnnotations = EmptySet.INSTANCE;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, noAnnotations, "id");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "type");
        this.nullableStringAdapter = nullableStringAdapter;
        // Boolean.TYPE and Integer.TYPE request primitive adapters, matching the boolean and int
        // parameters of the constructor looked up in fromJson.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "visable");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "def");
        this.intAdapter = intAdapter;
        JsonAdapter<List<WfListIconConfigItem>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, WfListIconConfigItem.class), noAnnotations, "data");
        this.nullableListOfWfListIconConfigItemAdapter = listAdapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WfListIconConfig)";
    }

    @Override
    public WfListIconConfig fromJson(JsonReader reader) throws java.io.IOException {
        try {
            // These values only fill the boolean and int constructor slots when the keys are
            // absent; their mask bits then stay set, so the constructor applies its own defaults.
            Boolean visable = Boolean.FALSE;
            Integer def = 0;
            reader.beginObject();
            // One bit per property, cleared once the property is read; passed to the default-arguments constructor.
            int mask = -1;
            String id = null;
            String type = null;
            String titleEn = null;
            String titleZh = null;
            String itemType = null;
            List<WfListIconConfigItem> data = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Keys outside the options table are skipped together with their values, so
                    // extra JSON fields are ignored instead of failing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        // A present but null id is rejected with an error naming the property and
                        // reader path; an absent id leaves bit 0 set for the constructor.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        // Each case clears only its own bit: -2 clears bit 0, -3 bit 1, up to -129
                        // for bit 7. Reading only id and visable gives -1 & -2 & -17 = -18,
                        // leaving bits 1-3 and 5-7 set.
                        mask &= -2;
                        break;
                    case 1:
                        type = this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        titleEn = this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        titleZh = this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        Boolean visableValue = this.booleanAdapter.fromJson(reader);
                        if (visableValue == null) {
                            throw Util.unexpectedNull("visable", "visable", reader);
                        }
                        visable = visableValue;
                        mask &= -17;
                        break;
                    case 5:
                        Integer defValue = this.intAdapter.fromJson(reader);
                        if (defValue == null) {
                            throw Util.unexpectedNull("def", "def", reader);
                        }
                        def = defValue;
                        mask &= -33;
                        break;
                    case 6:
                        itemType = this.nullableStringAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        data = this.nullableListOfWfListIconConfigItemAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            Constructor<WfListIconConfig> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                Class<WfListIconConfig> cls = WfListIconConfig.class;
                // The parameters are the eight properties plus an int mask and the
                // DefaultConstructorMarker, Kotlin's shape for constructors with default
                // arguments; any change in property types or order makes this lookup fail.
                localConstructor = cls.getDeclaredConstructor(String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
            }
            // The trailing null fills the marker parameter; exceptions from inside the constructor
            // arrive wrapped in InvocationTargetException.
            WfListIconConfig newInstance = localConstructor.newInstance(id, type, titleEn, titleZh, visable, def, itemType, data, Integer.valueOf(mask), null);
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfListIconConfig config) throws IOException {
        Objects.requireNonNull(config, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, config.getId());
        writer.name("type");
        this.nullableStringAdapter.toJson(writer, config.getType());
        writer.name("title_en");
        this.nullableStringAdapter.toJson(writer, config.getTitle_en());
        writer.name("title_zh");
        this.nullableStringAdapter.toJson(writer, config.getTitle_zh());
        writer.name("visable");
        // The primitive getters are boxed for the generic adapters; whether null strings or a null
        // data list appear in the output depends on the writer's null settings.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(config.getVisable()));
        writer.name("def");
        this.intAdapter.toJson(writer, Integer.valueOf(config.getDef()));
        writer.name("item_type");
        this.nullableStringAdapter.toJson(writer, config.getItem_type());
        writer.name("data");
        this.nullableListOfWfListIconConfigItemAdapter.toJson(writer, config.getData());
        writer.endObject();
    }

    // Rethrows checked I/O and reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
