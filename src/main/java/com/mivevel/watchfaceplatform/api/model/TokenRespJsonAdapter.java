package com.mivevel.watchfaceplatform.api.model;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.r;
import b.i.a.w;

import java.util.Objects;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Maps TokenResp with the keys "token" and "uid". Both fields are optional, so this adapter raises
 * no error of its own for null or missing values.
 */
public final class TokenRespJsonAdapter extends r<TokenResp> {
    private final w.a options;
    private final r<Integer> nullableIntAdapter;
    private final r<String> nullableStringAdapter;

    public TokenRespJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a options = w.a.a("token", "uid");
        f_2.d(options, "JsonReader.Options.of(\"token\", \"uid\")");
        this.options = options;
        r<String> nullableStringAdapter = moshi.d(String.class, h_2.e_3, "token");
        f_2.d(nullableStringAdapter, "moshi.adapter(String::cl…     emptySet(), \"token\")");
        this.nullableStringAdapter = nullableStringAdapter;
        r<Integer> nullableIntAdapter = moshi.d(Integer.class, h_2.e_3, "uid");
        f_2.d(nullableIntAdapter, "moshi.adapter(Int::class…\n      emptySet(), \"uid\")");
        this.nullableIntAdapter = nullableIntAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(TokenResp)";
    }

    /**
     * An empty object, or one holding only unknown keys, yields a TokenResp with a null token and
     * a null uid. A repeated key keeps its last value, including null.
     */
    @Override
    public TokenResp fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String token = null;
        Integer uid = null;
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index == 0) {
                token = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                uid = this.nullableIntAdapter.fromJson(reader);
            }
        }
        reader.n();
        return new TokenResp(token, uid);
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, TokenResp tokenResp) {
        f_2.e(writer, "writer");
        Objects.requireNonNull(tokenResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        // Both keys are written for every TokenResp, whatever their values.
        writer.y("token");
        this.nullableStringAdapter.toJson(writer, tokenResp.getToken());
        writer.y("uid");
        this.nullableIntAdapter.toJson(writer, tokenResp.getUid());
        writer.q();
    }
}
