package com.mivevel.watchfaceplatform.api.model;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.util.Objects;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Maps UuidResp from the keys "url", "uuid" and "expire", all required; url and uuid share one
 * String adapter.
 */
public final class UuidRespJsonAdapter extends r<UuidResp> {
    private final w.a options;
    private final r<Integer> intAdapter;
    private final r<String> stringAdapter;

    public UuidRespJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        // In fromJson, indexes 0, 1 and 2 from this order select url, uuid and expire.
        w.a options = w.a.a("url", "uuid", "expire");
        f_2.d(options, "JsonReader.Options.of(\"url\", \"uuid\", \"expire\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "url");
        f_2.d(stringAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
        this.stringAdapter = stringAdapter;
        // expire is requested as primitive int, matching the plain int the UuidResp constructor
        // takes.
        r<Integer> intAdapter = moshi.d(Integer.TYPE, h_2.e_3, "expire");
        f_2.d(intAdapter, "moshi.adapter(Int::class…va, emptySet(), \"expire\")");
        this.intAdapter = intAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(UuidResp)";
    }

    @Override
    public UuidResp fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String url = null;
        String uuid = null;
        // Held as Integer so that null can mark a key not yet seen.
        Integer expire = null;
        // A null value for any of the three keys throws when it is read. Unknown keys are passed
        // over, and a repeated key keeps its last value.
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2 && (expire = this.intAdapter.fromJson(reader)) == null) {
                        t error = c.n("expire", "expire", reader);
                        f_2.d(error, "Util.unexpectedNull(\"exp…ire\",\n            reader)");
                        throw error;
                    }
                } else if ((uuid = this.stringAdapter.fromJson(reader)) == null) {
                    t error = c.n("uuid", "uuid", reader);
                    f_2.d(error, "Util.unexpectedNull(\"uui…uid\",\n            reader)");
                    throw error;
                }
            } else if ((url = this.stringAdapter.fromJson(reader)) == null) {
                t error = c.n("url", "url", reader);
                f_2.d(error, "Util.unexpectedNull(\"url\", \"url\", reader)");
                throw error;
            }
        }
        reader.n();
        // Keys are checked in the order url, uuid, expire; if several are absent, only the first
        // is reported.
        if (url == null) {
            t error = c.g("url", "url", reader);
            f_2.d(error, "Util.missingProperty(\"url\", \"url\", reader)");
            throw error;
        } else if (uuid == null) {
            t error = c.g("uuid", "uuid", reader);
            f_2.d(error, "Util.missingProperty(\"uuid\", \"uuid\", reader)");
            throw error;
        } else if (expire != null) {
            return new UuidResp(url, uuid, expire.intValue());
        } else {
            t error = c.g("expire", "expire", reader);
            f_2.d(error, "Util.missingProperty(\"expire\", \"expire\", reader)");
            throw error;
        }
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, UuidResp uuidResp) {
        f_2.e(writer, "writer");
        Objects.requireNonNull(uuidResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("url");
        this.stringAdapter.toJson(writer, uuidResp.getUrl());
        writer.y("uuid");
        this.stringAdapter.toJson(writer, uuidResp.getUuid());
        writer.y("expire");
        // expire is boxed back to Integer for the adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(uuidResp.getExpire()));
        writer.q();
    }
}
