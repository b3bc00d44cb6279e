package com.mivevel.watchfaceplatform.engine.bean;

import b.d.a.b.a;
import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.lang.reflect.Constructor;
import java.util.List;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Works like the bool config adapter, but "def" is an int and two more keys follow: item_type and
 * a list of color items under "data".
 */
public final class WfListColorConfigJsonAdapter extends r<WfListColorConfig> {

    private final r<String> nullableStringAdapter;
    private final r<Boolean> booleanAdapter;
    private final r<String> stringAdapter;
    private final r<Integer> intAdapter;
    private final r<List<WfListColorConfigItem>> nullableListOfWfListColorConfigItemAdapter;

    private final w.a options;

    private volatile Constructor<WfListColorConfig> constructorRef;

    public WfListColorConfigJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a readerOptions =
                w.a.a("id", "type", "title_en", "title_zh", "visable", "def", "item_type", "data");
        f_2.d(readerOptions, "JsonReader.Options.of(\"i…ef\", \"item_type\", \"data\")");
        this.options = readerOptions;

        r idAdapter = moshi.d(String.class, h_2.e_3, "id");
        f_2.d(idAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = idAdapter;

        r typeAdapter = moshi.d(String.class, h_2.e_3, "type");
        f_2.d(typeAdapter, "moshi.adapter(String::cl…      emptySet(), \"type\")");
        this.nullableStringAdapter = typeAdapter;

        r visableAdapter = moshi.d(Boolean.TYPE, h_2.e_3, "visable");
        f_2.d(visableAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"visable\")");
        this.booleanAdapter = visableAdapter;

        // "def" goes through an int adapter, and a JSON null for it fails the read, as it does for
        // "id" and "visable".
        r defAdapter = moshi.d(Integer.TYPE, h_2.e_3, "def");
        f_2.d(defAdapter, "moshi.adapter(Int::class.java, emptySet(), \"def\")");
        this.intAdapter = defAdapter;

        // The list adapter is for the whole List of WfListColorConfigItem. No null check follows
        // its read, so the list itself may be null.
        r dataAdapter = moshi.d(a.J0(List.class, WfListColorConfigItem.class), h_2.e_3, "data");
        f_2.d(dataAdapter, "moshi.adapter(Types.newP…ava), emptySet(), \"data\")");
        this.nullableListOfWfListColorConfigItemAdapter = dataAdapter;
    }

    @Override
    public String toString() {
        f_2.d("GeneratedJsonAdapter(WfListColorConfig)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfListColorConfig)";
    }

    @Override
    public WfListColorConfig fromJson(w reader) {
        try {
            f_2.e(reader, "reader");

            // visable and def keep false and 0 when absent, and their bits 4 and 5 stay set.
            boolean visable = false;
            int def = 0;

            reader.h();
            int mask0 = -1;

            String id = null;
            String type = null;
            String title_en = null;
            String title_zh = null;
            String item_type = null;
            List<WfListColorConfigItem> data = null;

            while (reader.t()) {
                switch(reader.d0(this.options)) {
                    // A name outside options lands here and changes neither a field nor the mask.
                    case -1:
                        reader.f0();
                        reader.g0();
                        break;
                    case 0:
                        id = (String)this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            t unexpectedNull = c.n("id", "id", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }

                        // Each case clears one bit, from -2 for bit 0 to -129 for bit 7. Reading
                        // every key leaves -1 & ~255 = -256.
                        mask0 = (int)((long)mask0 & -2L);
                        break;
                    case 1:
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
                        if (v == null) {
                            t  unexpectedNull = c.n("visable", "visable", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"vis…       \"visable\", reader)");
                            throw unexpectedNull;
                        }

                        visable = v;
                        mask0 = (int)((long)mask0 & -17L);
                        break;
                    case 5:
                        Integer v1 = this.intAdapter.fromJson(reader);
                        if (v1 == null) {
                            t  unexpectedNull = c.n("def", "def", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"def\", \"def\", reader)");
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
                        // A null or empty list is kept as read, and nothing here checks its
                        // contents.
                        data = (List)this.nullableListOfWfListColorConfigItemAdapter.fromJson(reader);
                        mask0 = (int)((long)mask0 & -129L);
                        break;
                }
            }

            reader.n();
            Constructor<WfListColorConfig> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Ten parameters: the eight fields in options order, the int mask, then the one
                // passed as null. Adding a key means changing this list, the newInstance call and
                // options together.
                localConstructor = WfListColorConfig.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, String.class, List.class, Integer.TYPE,
                        c.c_3);
                this.constructorRef = localConstructor;
                f_2.d(localConstructor, "WfListColorConfig::class…tructorRef =\n        it }");
            }

            // visable and def are autoboxed for newInstance, and the lookup above declares them as
            // boolean and int.
            WfListColorConfig result = (WfListColorConfig)localConstructor.newInstance(id, type, title_en, title_zh, visable, def, item_type, data, mask0, null);

            f_2.d(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(b0 writer, WfListColorConfig value_) {
        f_2.e(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.h();
            writer.y("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.y("type");
            this.nullableStringAdapter.toJson(writer, value_.getType());
            writer.y("title_en");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_en());
            writer.y("title_zh");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_zh());
            writer.y("visable");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getVisable()));
            writer.y("def");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getDef()));
            writer.y("item_type");
            this.nullableStringAdapter.toJson(writer, value_.getItem_type());
            writer.y("data");
            // The list is written through the list adapter, and a null list is handed over as
            // null.
            this.nullableListOfWfListColorConfigItemAdapter.toJson(writer, value_.getData());
            writer.q();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
