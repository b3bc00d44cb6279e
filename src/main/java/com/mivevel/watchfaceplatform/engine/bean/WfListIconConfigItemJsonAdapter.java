package com.mivevel.watchfaceplatform.engine.bean;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.lang.reflect.Constructor;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Has the same shape as the color item adapter, with "icon" in place of "color".
 */
public final class WfListIconConfigItemJsonAdapter extends r<WfListIconConfigItem> {
    private final r<Integer> intAdapter;
    private final r<String> nullableStringAdapter;
    private final w.a options;
    private volatile Constructor<WfListIconConfigItem> constructorRef;

    public WfListIconConfigItemJsonAdapter(e0 moshi) {
        super();
        f_2.e(moshi, "moshi");
        // id is index 0 and bit 0; icon is index 3 and bit 3.
        w.a readerOptions = w.a.a("id", "title_en", "title_zh", "icon");
        f_2.d(readerOptions, "JsonReader.Options.of(\"i\u2026\"title_zh\",\n      \"icon\")");
        options = readerOptions;
        r adapter = moshi.d(Integer.TYPE, h_2.e_3, "id");
        f_2.d(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        intAdapter = adapter;

        adapter = moshi.d(String.class, h_2.e_3, "title_en");
        f_2.d(adapter, "moshi.adapter(String::cl…  emptySet(), \"title_en\")");
        nullableStringAdapter = adapter;
    }

    @Override
    public String toString() {
        f_2.d("GeneratedJsonAdapter(WfListIconConfigItem)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfListIconConfigItem)";
    }

    @Override
    public WfListIconConfigItem fromJson(w reader) {
        try {
            String icon = null;
            f_2.e(reader, "reader");
            // switchId holds the id and n holds the presence mask; they start at 0 and all bits
            // set.
            int switchId = 0;
            int n = -1;
            reader.h();
            String titleZh = null;
            String titleEn = null;

            while(reader.t()) {
                switch(reader.d0(options)) {
                    // A name outside options lands here and touches neither a field nor n.
                    case -1:
                        reader.f0();
                        reader.g0();
                        break;
                    case 0:
                        Integer idValue = (Integer)intAdapter.fromJson(reader);
                        // A null id aborts the read, while null titles and a null icon are kept.
                        if (idValue == null) {
                            t unexpectedNull = c.n("id", "id", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw (Throwable)unexpectedNull;
                        }

                        switchId = idValue;
                        n &= -2;
                        break;
                    case 1:
                        titleEn = (String)nullableStringAdapter.fromJson(reader);
                        n &= -3;
                        break;
                    case 2:
                        titleZh = (String)nullableStringAdapter.fromJson(reader);
                        n &= -5;
                        break;
                    case 3:
                        icon = (String)nullableStringAdapter.fromJson(reader);
                        // -9 clears bit 3. A record with only "id" and "icon" ends with n = -1 &
                        // ~9 = -10.
                        n &= -9;
                        break;
                }
            }

            reader.n();
            Constructor<WfListIconConfigItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Arguments must follow this list in order: int id, title_en, title_zh, icon, mask
                // n, and null last.
                localConstructor = WfListIconConfigItem.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class,
                        Integer.TYPE, c.c_3);
                this.constructorRef = localConstructor;
                f_2.d(localConstructor, "WfListIconConfigItem::cl…his.constructorRef = it }");
            }

            WfListIconConfigItem result = (WfListIconConfigItem)localConstructor.newInstance(switchId, titleEn, titleZh, icon, n, null);

            f_2.d(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(b0 writer, WfListIconConfigItem value_) {
        f_2.e(writer, "writer");
        // Null is refused rather than written, so a nullable value needs a wrapped adapter.
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.h();
            writer.y("id");
            intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.y("title_en");
            String text = value_.getTitle_en();
            nullableStringAdapter.toJson(writer, text);
            writer.y("title_zh");
            text = value_.getTitle_zh();
            nullableStringAdapter.toJson(writer, text);
            writer.y("icon");
            text = value_.getIcon();
            nullableStringAdapter.toJson(writer, text);
            writer.q();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
