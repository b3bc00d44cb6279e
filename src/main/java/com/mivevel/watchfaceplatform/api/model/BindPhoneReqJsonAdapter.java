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
 * Maps BindPhoneReq to and from a JSON object whose only key, "phone", fills the phone field.
 */
public final class BindPhoneReqJsonAdapter extends r<BindPhoneReq> {
    private final w.a options;
    private final r<String> stringAdapter;

    public BindPhoneReqJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a options = w.a.a("phone");
        f_2.d(options, "JsonReader.Options.of(\"phone\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "phone");
        f_2.d(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"phone\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(BindPhoneReq)";
    }

    @Override
    public BindPhoneReq fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String phone = null;
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index == 0 && (phone = this.stringAdapter.fromJson(reader)) == null) {
                t error = c.n("phone", "phone", reader);
                f_2.d(error, "Util.unexpectedNull(\"pho…one\",\n            reader)");
                throw error;
            }
        }
        reader.n();
        if (phone != null) {
            return new BindPhoneReq(phone);
        }
        t error = c.g("phone", "phone", reader);
        f_2.d(error, "Util.missingProperty(\"phone\", \"phone\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, BindPhoneReq bindPhoneReq) {
        f_2.e(writer, "writer");
        // Writing a null BindPhoneReq is refused up front.
        Objects.requireNonNull(bindPhoneReq, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("phone");
        this.stringAdapter.toJson(writer, bindPhoneReq.getPhone());
        writer.q();
    }
}
