package com.mivevel.watchfaceplatform.bean;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.lang.reflect.Constructor;
import java.util.Objects;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Reads and writes Tag. An explicit null id throws; name_zh and name_en may be null.
 */
public final class TagJsonAdapter extends r<Tag> {

    private final w.a options;

    private final r<Integer> intAdapter;

    private final r<String> nullableStringAdapter;

    private volatile Constructor<Tag> constructorRef;

    public TagJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a options = w.a.a("id", "name_zh", "name_en");
        f_2.d(options, "JsonReader.Options.of(\"id\", \"name_zh\", \"name_en\")");
        this.options = options;
        r<Integer> intAdapter = moshi.d(Integer.TYPE, h_2.e_3, "id");
        f_2.d(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        // One adapter, obtained under "name_zh", serves both name fields.
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "name_zh");
        f_2.d(stringAdapter, "moshi.adapter(String::cl\u2026   emptySet(), \"name_zh\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public Tag fromJson(w reader) {
        try {
            long fieldBit;
            f_2.e(reader, "reader");
            reader.h();
            String nameZh = null;
            // id starts at 0 only as a placeholder for the primitive parameter. Bit 0 stays set
            // unless "id" is read.
            Integer id = 0;
            // Each field that was read clears its bit; the constructor fills defaults for the rest
            int mask = -1;
            String nameEn = null;
            while (reader.t()) {
                int index = reader.d0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        id = this.intAdapter.fromJson(reader);
                        if (id != null) {
                            // 4294967294 is 0xFFFFFFFE, clearing bit 0. name_zh clears bit 1
                            // (0xFFFFFFFD) and name_en clears bit 2 (0xFFFFFFFB).
                            fieldBit = 4294967294L;
                        } else {
                            t error = c.n("id", "id", reader);
                            f_2.d(error, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw error;
                        }
                    } else if (index == 1) {
                        // A null name is kept and still clears its bit, so an explicit null
                        // replaces the default. Only a missing key leaves the default.
                        nameZh = this.nullableStringAdapter.fromJson(reader);
                        fieldBit = 4294967293L;
                    } else if (index == 2) {
                        nameEn = this.nullableStringAdapter.fromJson(reader);
                        fieldBit = 4294967291L;
                    } else {
                        // This branch is never taken with three names. It keeps fieldBit assigned
                        // before the shared update.
                        continue;
                    }
                    mask &= (int) fieldBit;
                } else {
                    reader.f0();
                    reader.g0();
                }
            }
            reader.n();
            Constructor<Tag> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = Tag.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, Integer.TYPE, c.c_3);
                this.constructorRef = constructor;
                f_2.d(constructor, "Tag::class.java.getDecla\u2026his.constructorRef = it }");
            }
            // {"id":3} alone gives a mask of 0xFFFFFFFE (-2), leaving bits 1 and 2 set for both
            // names.
            Tag newInstance = constructor.newInstance(id, nameZh, nameEn, Integer.valueOf(mask), null);
            f_2.d(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, Tag tag) {
        f_2.e(writer, "writer");
        Objects.requireNonNull(tag, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("id");
        this.intAdapter.toJson(writer, Integer.valueOf(tag.getId()));
        writer.y("name_zh");
        this.nullableStringAdapter.toJson(writer, tag.getName_zh());
        writer.y("name_en");
        this.nullableStringAdapter.toJson(writer, tag.getName_en());
        writer.q();
    }

    public String toString() {
        f_2.d("GeneratedJsonAdapter(Tag)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Tag)";
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
