/*
 * Reads and writes HomeBlockItem as a JSON object with the keys en, zh and content_type, mapped to
 * en, zh and contentType. The constructor looks up the string adapters once. fromJson fills locals
 * in any key order and calls the HomeBlockItem constructor directly; toJson writes the three keys
 * in a fixed order. en must be present and non-null, while zh and content_type may be missing or
 * null.
 */
package com.mivevel.watchfaceplatform.ui.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class HomeBlockItemJsonAdapter extends JsonAdapter<HomeBlockItem> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;

    public HomeBlockItemJsonAdapter(Moshi moshi) {
        // The index of each name is its switch case in fromJson: 0 for en, 1 for zh, 2 for
        // content_type.
        options = JsonReader.Options.of("en", "zh", "content_type");
        stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "en");
        nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "zh");
    }

    @Override
    public HomeBlockItem fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String en = null;
        String zh = null;
        String contentType = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    en = stringAdapter.fromJson(reader);
                    // A JSON null for en fails here, and a missing en is caught after the loop, so
                    // either way no item is built without en.
                    if (en == null) {
                        throw Util.unexpectedNull("en", "en", reader);
                    }
                    break;
                case 1:
                    zh = nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    // content_type reuses the nullable adapter requested for zh, since both hold
                    // optional strings.
                    contentType = nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        if (en == null) {
            throw Util.missingProperty("en", "en", reader);
        }
        // Missing optional keys reach the constructor as null, because nothing in this method
        // supplies a default.
        return new HomeBlockItem(en, zh, contentType);
    }

    @Override
    public void toJson(JsonWriter writer, HomeBlockItem value) throws IOException {
        // Throws NullPointerException for a null item instead of writing anything.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("en");
        stringAdapter.toJson(writer, value.getEn());
        writer.name("zh");
        nullableStringAdapter.toJson(writer, value.getZh());
        writer.name("content_type");
        nullableStringAdapter.toJson(writer, value.getContentType());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HomeBlockItem)";
    }
}
