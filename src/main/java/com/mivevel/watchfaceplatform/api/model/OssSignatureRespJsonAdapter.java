/*
 * Converts OssSignatureResp to and from a JSON object with a single required string key, "url".
 * The constructor prepares the name options and a String adapter from Moshi once, and both
 * fromJson and toJson reuse them. Reading ignores unknown keys and accepts any order, but fails on
 * a null or missing url. Writing emits just that key.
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

public final class OssSignatureRespJsonAdapter extends JsonAdapter<OssSignatureResp> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public OssSignatureRespJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 from selectName means "url"; any other name gives -1.
        JsonReader.Options options = JsonReader.Options.of("url");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"url\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "url");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(OssSignatureResp)";
    }

    @Override
    public OssSignatureResp fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String url = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unknown key is skipped together with its value to keep the reader aligned. A
            // second "url" key replaces the first.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (url = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("url", "url", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"url\", \"url\", reader)");
                throw error;
            }
        }
        reader.endObject();
        // If the url is still null after the object closes, the key never appeared. For example,
        // {"expire":1} raises a missing-property error.
        if (url != null) {
            return new OssSignatureResp(url);
        }
        JsonDataException error = Util.missingProperty("url", "url", reader);
        Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"url\", \"url\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, OssSignatureResp ossSignatureResp) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response object is rejected here. Writing nullable values requires wrapping the
        // adapter with nullSafe.
        Objects.requireNonNull(ossSignatureResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("url");
        this.stringAdapter.toJson(writer, ossSignatureResp.getUrl());
        writer.endObject();
    }
}
