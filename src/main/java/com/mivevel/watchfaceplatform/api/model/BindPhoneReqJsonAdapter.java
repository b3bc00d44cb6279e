/*
 * Converts BindPhoneReq to and from a JSON object with one required string key, "phone". The
 * constructor prepares the name options and a String adapter from Moshi once, and fromJson and
 * toJson both reuse them. Parsing skips unknown keys and accepts any key order, but fails on a
 * null or missing phone value. Serializing writes only that key.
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

public final class BindPhoneReqJsonAdapter extends JsonAdapter<BindPhoneReq> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public BindPhoneReqJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 from selectName means "phone"; every other name gives -1.
        JsonReader.Options options = JsonReader.Options.of("phone");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"phone\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "phone");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"phone\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(BindPhoneReq)";
    }

    @Override
    public BindPhoneReq fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String phone = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unrecognised key is skipped along with its value. If "phone" appears twice, the
            // later value wins.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (phone = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("phone", "phone", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"pho…one\",\n            reader)");
                throw error;
            }
        }
        reader.endObject();
        // A null phone after the object closes means the key was absent. For example, {"id":3}
        // raises a missing-property error.
        if (phone != null) {
            return new BindPhoneReq(phone);
        }
        JsonDataException error = Util.missingProperty("phone", "phone", reader);
        Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"phone\", \"phone\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, BindPhoneReq bindPhoneReq) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is refused here. Writing nullable values needs a nullSafe wrapper, as the
        // message says.
        Objects.requireNonNull(bindPhoneReq, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("phone");
        this.stringAdapter.toJson(writer, bindPhoneReq.getPhone());
        writer.endObject();
    }
}
