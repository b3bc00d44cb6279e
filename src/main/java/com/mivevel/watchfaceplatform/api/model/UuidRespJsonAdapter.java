/*
 * Converts UuidResp to and from JSON with three required keys: "url" and "uuid" (strings) and
 * "expire" (int). The constructor resolves one String adapter, shared by url and uuid, and a
 * primitive int adapter from Moshi. fromJson reads the keys in any order into nullable locals,
 * fails at once on an explicit null, and after endObject requires all three before building the
 * result. toJson writes url, uuid and expire in that order.
 */
package com.mivevel.watchfaceplatform.api.model;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class UuidRespJsonAdapter extends JsonAdapter<UuidResp> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public UuidRespJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The options map "url" to index 0, "uuid" to 1 and "expire" to 2. The nested branches in
        // fromJson depend on exactly these positions.
        JsonReader.Options options = JsonReader.Options.of("url", "uuid", "expire");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"url\", \"uuid\", \"expire\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "url");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE selects Moshi's adapter for a primitive int, which is used for expire in
        // both directions.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "expire");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class…va, emptySet(), \"expire\")");
        this.intAdapter = intAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(UuidResp)";
    }

    @Override
    public UuidResp fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String url = null;
        String uuid = null;
        // expire is boxed during parsing so that null can mark "not seen". It is unboxed only when
        // the UuidResp is built.
        Integer expire = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    // A null expire result is rejected immediately as unexpectedNull.
                    if (index == 2 && (expire = this.intAdapter.fromJson(reader)) == null) {
                        JsonDataException error = Util.unexpectedNull("expire", "expire", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"exp…ire\",\n            reader)");
                        throw error;
                    }
                } else if ((uuid = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.unexpectedNull("uuid", "uuid", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"uui…uid\",\n            reader)");
                    throw error;
                }
            } else if ((url = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("url", "url", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"url\", \"url\", reader)");
                throw error;
            }
        }
        reader.endObject();
        // Presence is checked in the order url, uuid, expire, and only the first missing key is
        // reported. For example, {"expire":60} fails on url, not on uuid.
        if (url == null) {
            JsonDataException error = Util.missingProperty("url", "url", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"url\", \"url\", reader)");
            throw error;
        } else if (uuid == null) {
            JsonDataException error = Util.missingProperty("uuid", "uuid", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"uuid\", \"uuid\", reader)");
            throw error;
        } else if (expire != null) {
            // expire is unboxed only in this branch, where it is known to be non-null.
            return new UuidResp(url, uuid, expire.intValue());
        } else {
            JsonDataException error = Util.missingProperty("expire", "expire", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"expire\", \"expire\", reader)");
            throw error;
        }
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, UuidResp uuidResp) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(uuidResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("url");
        this.stringAdapter.toJson(writer, uuidResp.getUrl());
        writer.name("uuid");
        this.stringAdapter.toJson(writer, uuidResp.getUuid());
        writer.name("expire");
        // expire is boxed because the generic adapter takes an Integer.
        this.intAdapter.toJson(writer, Integer.valueOf(uuidResp.getExpire()));
        writer.endObject();
    }
}
