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
 * Reads and writes four keys, and "id" is the only one that must not be null in the input.
 */
public final class WfListColorConfigItemJsonAdapter extends r<WfListColorConfigItem> {
    private final r<Integer> intAdapter;
    private final r<String> nullableStringAdapter;
    private final w.a options;
    private volatile Constructor<WfListColorConfigItem> constructorRef;

    public WfListColorConfigItemJsonAdapter(e0 moshi) {
        super();
        f_2.e(moshi, "moshi");
        // Index order sets case numbers and mask bits: id 0, title_en 1, title_zh 2, color 3.
        w.a readerOptions = w.a.a("id", "title_en", "title_zh", "color");
        f_2.d(readerOptions, "JsonReader.Options.of(\"i\u2026title_zh\",\n      \"color\")");
        this.options = readerOptions;

        r adapter = moshi.d(Integer.TYPE, h_2.e_3, "id");
        f_2.d(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;

        // One nullable-string adapter serves title_en, title_zh and color alike.
        adapter = moshi.d(String.class, h_2.e_3, "title_en");
        f_2.d(adapter, "moshi.adapter(String::cl…  emptySet(), \"title_en\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public String toString() {
        f_2.d("GeneratedJsonAdapter(WfListColorConfigItem)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfListColorConfigItem)";
    }

    @Override
    public WfListColorConfigItem fromJson(w reader) {
        try {
            f_2.e(reader, "reader");
            // id stays 0 when the key is missing, and bit 0 of mask0 then remains set.
            int id = 0;
            int mask0 = -1;
            reader.h();
            String titleEn = null;
            String titleZh = null;
            String color = null;

            while (reader.t()) {
                switch (reader.d0(this.options)) {
                    // A name outside options lands here and touches neither a field nor the mask.
                    case -1:
                        reader.f0();
                        reader.g0();
                        break;
                    case 0:
                        Integer idValue = (Integer)this.intAdapter.fromJson(reader);
                        if (idValue == null) {
                            t unexpectedNull = c.n("id", "id", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw (Throwable)unexpectedNull;
                        }

                        id = idValue;
                        // -2 clears bit 0. With all four keys read, mask0 ends as -1 & ~15 = -16.
                        mask0 &= -2;
                        break;
                    case 1:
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

            reader.n();
            Constructor<WfListColorConfigItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // The signature is int id, three strings, the int mask, and a last parameter that
                // receives null. It must match the newInstance call in order.
                localConstructor = WfListColorConfigItem.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, c.c_3);
                this.constructorRef = localConstructor;
                f_2.d(localConstructor, "WfListColorConfigItem::c…his.constructorRef = it }");
            }

            WfListColorConfigItem result = (WfListColorConfigItem)localConstructor.newInstance(id, titleEn, titleZh, color, mask0, null);
            f_2.d(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(b0 writer, WfListColorConfigItem value_) {
        f_2.e(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.h();
            writer.y("id");
            // id is boxed for the int adapter, while the title and color strings pass through as
            // they are, nulls included.
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.y( "title_en");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_en());
            writer.y("title_zh");
            this.nullableStringAdapter.toJson(writer, value_.getTitle_zh());
            writer.y( "color");
            this.nullableStringAdapter.toJson(writer, value_.getColor());
            writer.q();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
