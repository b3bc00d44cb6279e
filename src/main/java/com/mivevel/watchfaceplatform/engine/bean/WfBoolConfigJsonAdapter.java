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
 * Reads and writes WfBoolConfig by key name. The position of each key in options fixes its case
 * number in fromJson.
 */
public final class WfBoolConfigJsonAdapter extends r<WfBoolConfig> {
    private final r<Boolean> booleanAdapter;
    private final r<String> nullableStringAdapter;
    private final r<String> stringAdapter;

    private final w.a options;

    private volatile Constructor<WfBoolConfig> constructorRef;

    public WfBoolConfigJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        // This order sets both case numbers and mask bits. "id" is index 0 and bit 0; "def" is
        // index 5 and bit 5.
        w.a readerOptions = w.a.a("id", "type", "title_en", "title_zh", "visable", "def");
        f_2.d(readerOptions, "JsonReader.Options.of(\"i…le_zh\", \"visable\", \"def\")");
        this.options = readerOptions;

        r idAdapter = moshi.d(String.class, h_2.e_3, "id");
        f_2.d(idAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = idAdapter;

        r typeAdapter = moshi.d(String.class, h_2.e_3, "type");
        f_2.d(typeAdapter, "moshi.adapter(String::cl…      emptySet(), \"type\")");
        // This adapter is fetched the same way as stringAdapter. type and the titles accept null
        // only because fromJson skips the null check for them.
        this.nullableStringAdapter = typeAdapter;

        r visableAdapter = moshi.d(Boolean.TYPE, h_2.e_3, "visable");
        f_2.d(visableAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"visable\")");
        this.booleanAdapter = visableAdapter;
    }

    @Override
    public String toString() {
        f_2.d("GeneratedJsonAdapter(WfBoolConfig)", "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(WfBoolConfig)";
    }

    @Override
    public WfBoolConfig fromJson(w reader) {
        try {
            f_2.e(reader, "reader");
            // These defaults stand when the key is absent, and the bit left set in mask0 records
            // that.
            Boolean visable = false;
            Boolean def = false;

            reader.h();
            // All 32 bits start set, and each key read clears its own bit. Reading all six keys
            // gives -1 & ~63 = -64.
            int mask0 = -1;

            String id = null;
            String type = null;
            String title_en = null;
            String title_zh = null;
            while (reader.t()) {
                switch (reader.d0(this.options)) {
                    // A name outside options lands here and changes neither a field nor the mask.
                    case -1:
                        reader.f0();
                        reader.g0();
                        break;

                    case 0:
                        id = (String)this.stringAdapter.fromJson(reader);
                        // A JSON null for "id" fails the whole read, whereas null is kept for
                        // type, title_en and title_zh.
                        if (id == null) {
                            t unexpectedNull = c.n("id", "id", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }

                        // -2L is ~1, so this clears bit 0. The round trip through long leaves the
                        // low 32 bits unchanged.
                        mask0 = (int)(-2L & mask0);
                        break;

                    case 1:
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
                        if (v == null) {
                            t unexpectedNull = c.n("visable", "visable", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"vis…       \"visable\", reader)");
                            throw unexpectedNull;
                        }
                        visable = v;

                        mask0 = (int)(-17L & mask0);
                        break;

                    case 5:
                        Boolean v1 = (Boolean)booleanAdapter.fromJson(reader);
                        if (v1 == null) {
                            t unexpectedNull = c.n("def", "def", reader);
                            f_2.d(unexpectedNull, "Util.unexpectedNull(\"def\", \"def\", reader)");
                            throw unexpectedNull;
                        }
                        def = v1;
                        mask0 = (int)(-33L & mask0);
                        break;

                }
            }
            reader.n();
            // The lookup is cached in a volatile field. Two threads racing here both store a
            // constructor of the same signature.
            Constructor<WfBoolConfig> localConstructor = this.constructorRef;
            WfBoolConfig result;
            if (localConstructor == null) {
                // This parameter list must match the newInstance arguments in order: six fields,
                // the int mask, then a last argument passed as null.
                localConstructor = WfBoolConfig.class.getDeclaredConstructor(String.class, String.class, String.class,
                        String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE,
                        c.c_3);
                this.constructorRef = localConstructor;
                f_2.d(localConstructor, "WfBoolConfig::class.java\u2026his.constructorRef = it }");
            }

            result = (WfBoolConfig)localConstructor.newInstance(id, type, title_en, title_zh, visable, def, Integer.valueOf(mask0),
                    (Object)null);

            f_2.d(result, "localConstructor.newInst…mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void toJson(b0 writer, WfBoolConfig value){
        f_2.e(writer, "writer");
        // Null is refused rather than written; a caller that needs null output must wrap the
        // adapter as the message says.
        if (value==null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Every key is written in options order, even when a nullable string is null.
            writer.h();
            writer.y("id");
            stringAdapter.toJson(writer, value.getId());
            writer.y("type");
            nullableStringAdapter.toJson(writer, value.getType());
            writer.y("title_en");
            nullableStringAdapter.toJson(writer, value.getTitle_en());
            writer.y("title_zh");
            nullableStringAdapter.toJson(writer, value.getTitle_zh());
            writer.y( "visable");
            booleanAdapter.toJson(writer, Boolean.valueOf(value.getVisable()));
            writer.y("def");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getDef()));
            writer.q();
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
