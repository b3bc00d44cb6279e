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
 * Maps AddFavoriteReq to and from a JSON object with the single key "package_name", which is read
 * into pkgName.
 */
public final class AddFavoriteReqJsonAdapter extends r<AddFavoriteReq> {
    private final w.a options;
    private final r<String> stringAdapter;

    public AddFavoriteReqJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a options = w.a.a("package_name");
        f_2.d(options, "JsonReader.Options.of(\"package_name\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "pkgName");
        f_2.d(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"pkgName\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(AddFavoriteReq)";
    }

    @Override
    public AddFavoriteReq fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String pkgName = null;
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index == 0 && (pkgName = this.stringAdapter.fromJson(reader)) == null) {
                t error = c.n("pkgName", "package_name", reader);
                f_2.d(error, "Util.unexpectedNull(\"pkg…  \"package_name\", reader)");
                throw error;
            }
        }
        reader.n();
        if (pkgName != null) {
            return new AddFavoriteReq(pkgName);
        }
        t error = c.g("pkgName", "package_name", reader);
        f_2.d(error, "Util.missingProperty(\"pk…, \"package_name\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, AddFavoriteReq addFavoriteReq) {
        f_2.e(writer, "writer");
        // A null request is rejected before anything is written.
        Objects.requireNonNull(addFavoriteReq, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("package_name");
        this.stringAdapter.toJson(writer, addFavoriteReq.getPkgName());
        writer.q();
    }
}
