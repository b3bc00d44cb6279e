/*
 * Converts AddFavoriteReq to and from a JSON object with one required string key, "package_name".
 * The constructor builds the name options and asks the given Moshi instance for a String adapter
 * once, and both fromJson and toJson reuse those fields, so one instance serves every call.
 * Reading accepts keys in any order and ignores unknown ones, but fails on a null or missing
 * package name. Writing always emits exactly that one key.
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

public final class AddFavoriteReqJsonAdapter extends JsonAdapter<AddFavoriteReq> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public AddFavoriteReqJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The options list fixes the index that selectName returns: 0 for "package_name" and -1
        // for any other key.
        JsonReader.Options options = JsonReader.Options.of("package_name");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"package_name\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "pkgName");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"pkgName\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(AddFavoriteReq)";
    }

    @Override
    public AddFavoriteReq fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String pkgName = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unknown key is skipped with its value so the reader stays aligned on the next
            // key. A repeated "package_name" simply overwrites the earlier value.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (pkgName = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("pkgName", "package_name", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"pkg…  \"package_name\", reader)");
                throw error;
            }
        }
        reader.endObject();
        // If pkgName is still null after endObject, the key never appeared. For example, {} or
        // {"x":1} is reported as a missing property.
        if (pkgName != null) {
            return new AddFavoriteReq(pkgName);
        }
        JsonDataException error = Util.missingProperty("pkgName", "package_name", reader);
        Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"pk…, \"package_name\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, AddFavoriteReq addFavoriteReq) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is rejected here. To write nullable values, callers must wrap the adapter
        // with nullSafe, as the message says.
        Objects.requireNonNull(addFavoriteReq, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("package_name");
        this.stringAdapter.toJson(writer, addFavoriteReq.getPkgName());
        writer.endObject();
    }
}
