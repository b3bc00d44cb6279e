package com.mivevel.watchfaceplatform.ui.bindphone;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.r;
import b.i.a.w;

import k.o.h_2;

/**
 * Reads and writes {"code": ...}. The name in options must match the JSON key.
 */
public final class BindPhoneInputFr_BindPhoneFailedRespJsonAdapter extends r {
    public final w.a options;
    public final r<String> nullableStringAdapter;

    @Override
    public Object fromJson(w reader) {
        reader.h();
        String code = null;

        while (reader.t()) {
            // Unknown names (-1) are skipped together with their values. A missing or null "code"
            // gives a null code.
            switch (reader.d0(this.options)) {
                case -1:
                    reader.f0();
                    reader.g0();
                    break;
                case 0:
                    code = (String) this.nullableStringAdapter.fromJson(reader);
            }
        }

        reader.n();
        return new BindPhoneInputFr.BindPhoneFailedResp(code);
    }

    @Override
    public void toJson(b0 writer, Object value) {
        BindPhoneInputFr.BindPhoneFailedResp resp = (BindPhoneInputFr.BindPhoneFailedResp) value;
        if (resp == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.h();
            writer.y("code");
            this.nullableStringAdapter.toJson(writer, resp.code);
            writer.q();
        }
    }

    @Override
    public String toString() {
        // 58 is only the initial capacity and does not limit the result.
        String result = new StringBuilder(58).append("GeneratedJsonAdapter(")
                .append("BindPhoneInputFr.BindPhoneFailedResp").append(')').toString();
        return result;
    }

    public BindPhoneInputFr_BindPhoneFailedRespJsonAdapter(e0 moshi) {
        super();
        w.a readerOptions = w.a.a(new String[]{"code"});
        this.options = readerOptions;
        // The nullable adapter maps a JSON null to a null code instead of throwing.
        r stringAdapter = moshi.d(String.class, h_2.e_3, "code");
        this.nullableStringAdapter = stringAdapter;
    }
}
