/*
 * Converts WfListTextConfig to and from an eight-key JSON object, with the same key set as the
 * icon list configuration but a list of WfListTextConfigItem under data. The constructor gathers
 * the child adapters from Moshi. fromJson reads keys in any order, notes each read property by
 * clearing a bit in a mask, then calls a reflectively found constructor that receives the mask and
 * is cached in a volatile field. toJson writes the keys back in one fixed order.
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

public final class WfListTextConfigJsonAdapter extends JsonAdapter<WfListTextConfig> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<WfListTextConfigItem>> nullableListOfWfListTextConfigItemAdapter;
    /**
     * Looked up once in fromJson and reused; concurrent first reads may each store an equivalent
     * Constructor.
     */
    private volatile Constructor<WfListTextConfig> constructorRef;

    public WfListTextConfigJsonAdapter(Moshi moshi) {
        // The switch in fromJson relies on these positions: index 0 is id and index 7 is data, so
        // reordering names here must be matched there.
        JsonReader.Options options = JsonReader.Options.of("id", "type", "title_en", "title_zh", "visable", "def", "item_type", "data");
        this.options = options;
        Set noAnnotations = EmptySet.INSTANCE;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, noAnnotations, "id");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "type");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "visable");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "def");
        this.intAdapter = intAdapter;
        // The list element adapter comes from Moshi for WfListTextConfigItem, so each element of
        // data is read through that type's registered adapter.
        JsonAdapter<List<WfListTextConfigItem>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, WfListTextConfigItem.class), noAnnotations, "data");
        this.nullableListOfWfListTextConfigItemAdapter = listAdapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WfListTextConfig)";
    }

    @Override
    public WfListTextConfig fromJson(JsonReader reader) throws java.io.IOException {
        try {
            // Used only when visable or def is missing, to fill the primitive slots; the still-set
            // mask bit makes the constructor take its own default instead.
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
            List<WfListTextConfigItem> data = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are consumed and discarded, keeping the reader positioned on
                    // the next name.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        // A null id value is an error, while a missing id is left to the
                        // constructor via bit 0.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        // Bits are cleared one per key: bit 0 by -2 through bit 7 by -129. If only
                        // def and data are read, the mask is -1 & -33 & -129 = -161, so the other
                        // six properties take defaults.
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
                        // visable and def must not be JSON null even though a missing key is
                        // allowed.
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
                        data = this.nullableListOfWfListTextConfigItemAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            Constructor<WfListTextConfig> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                Class<WfListTextConfig> cls = WfListTextConfig.class;
                // Signature is the eight properties, an int mask and DefaultConstructorMarker; it
                // must match WfListTextConfig's property types and order exactly.
                localConstructor = cls.getDeclaredConstructor(String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
            }
            // The null is the marker argument; constructor exceptions come back wrapped in
            // InvocationTargetException.
            WfListTextConfig newInstance = localConstructor.newInstance(id, type, titleEn, titleZh, visable, def, itemType, data, Integer.valueOf(mask), null);
            return newInstance;
        } catch (Throwable thrown) {
            // Everything thrown above, including IOException and reflection errors, propagates
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, WfListTextConfig config) throws IOException {
        // Null input fails fast so nothing is written for it.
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
        // Booleans and ints are boxed for the generic adapters; null titles, type, item_type or
        // data are passed on as null, and the writer's settings decide whether they appear.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(config.getVisable()));
        writer.name("def");
        this.intAdapter.toJson(writer, Integer.valueOf(config.getDef()));
        writer.name("item_type");
        this.nullableStringAdapter.toJson(writer, config.getItem_type());
        writer.name("data");
        this.nullableListOfWfListTextConfigItemAdapter.toJson(writer, config.getData());
        writer.endObject();
    }

    // Rethrows checked I/O and reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
