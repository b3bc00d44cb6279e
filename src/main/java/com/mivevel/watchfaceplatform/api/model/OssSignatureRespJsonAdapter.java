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
 * Maps OssSignatureResp to and from a JSON object with one required key, "url".
 */
public final class OssSignatureRespJsonAdapter extends r<OssSignatureResp> {
    private final w.a options;
    private final r<String> stringAdapter;

    public OssSignatureRespJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a options = w.a.a("url");
        f_2.d(options, "JsonReader.Options.of(\"url\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "url");
        f_2.d(stringAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(OssSignatureResp)";
    }

    @Override
    public OssSignatureResp fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String url = null;
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index == 0 && (url = this.stringAdapter.fromJson(reader)) == null) {
                t error = c.n("url", "url", reader);
                f_2.d(error, "Util.unexpectedNull(\"url\", \"url\", reader)");
                throw error;
            }
        }
        reader.n();
        if (url != null) {
            return new OssSignatureResp(url);
        }
        t error = c.g("url", "url", reader);
        f_2.d(error, "Util.missingProperty(\"url\", \"url\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, OssSignatureResp ossSignatureResp) {
        f_2.e(writer, "writer");
        // Null responses are rejected before writing begins.
        Objects.requireNonNull(ossSignatureResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("url");
        this.stringAdapter.toJson(writer, ossSignatureResp.getUrl());
        writer.q();
    }
}
