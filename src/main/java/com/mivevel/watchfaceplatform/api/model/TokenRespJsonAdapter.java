/*
 * Converts TokenResp to and from JSON with an optional "token" string and an optional "uid"
 * integer. Both adapters are resolved from Moshi in the constructor as boxed, nullable types.
 * Unlike the other request and response adapters, fromJson enforces nothing: absent, null or
 * unknown keys never raise a data error, and whatever was read is passed straight to the
 * constructor. toJson always names both keys.
 */
package com.mivevel.watchfaceplatform.api.model;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class TokenRespJsonAdapter extends JsonAdapter<TokenResp> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public TokenRespJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "token" and index 1 is "uid". A name matching neither gives -1 and is
        // skipped.
        JsonReader.Options options = JsonReader.Options.of("token", "uid");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"token\", \"uid\")");
        this.options = options;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…     emptySet(), \"token\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "uid");
        Intrinsics.checkNotNullExpressionValue(nullableIntAdapter, "moshi.adapter(Int::class…\n      emptySet(), \"uid\")");
        this.nullableIntAdapter = nullableIntAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(TokenResp)";
    }

    @Override
    public TokenResp fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String token = null;
        Integer uid = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A JSON null here just leaves token as null. No unexpectedNull check is made for
                // either key.
                token = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                uid = this.nullableIntAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // No presence checks are made. For example, {} gives TokenResp(null, null) and {"uid":7}
        // gives TokenResp(null, 7).
        return new TokenResp(token, uid);
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, TokenResp tokenResp) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only the TokenResp itself must be non-null. Its token and uid may each be null and are
        // handed to the nullable adapters.
        Objects.requireNonNull(tokenResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("token");
        this.nullableStringAdapter.toJson(writer, tokenResp.getToken());
        writer.name("uid");
        this.nullableIntAdapter.toJson(writer, tokenResp.getUid());
        writer.endObject();
    }
}
