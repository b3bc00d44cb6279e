/*
 * Parses and writes HomeNotifyItem JSON objects with the keys title, content, url, color and
 * colors. title, content and color are required and non-null, while url and colors are optional
 * strings. fromJson gathers the values in any key order, checks the required ones after the object
 * closes and calls the constructor directly. toJson writes all five keys in a fixed order and
 * boxes the primitive color for its adapter.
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

public final class HomeNotifyItemJsonAdapter extends JsonAdapter<HomeNotifyItem> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Requested for int.class. Because the result comes back boxed, fromJson can tell a color that
     * is still unseen (null) from one that was read.
     */
    public final JsonAdapter<Integer> intAdapter;

    public HomeNotifyItemJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("title", "content", "url", "color", "colors");
        stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "title");
        nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "url");
        intAdapter = moshi.adapter(int.class, Collections.emptySet(), "color");
    }

    @Override
    public HomeNotifyItem fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Held as a boxed value so that null means the color key has not been seen yet.
        Integer color = null;
        String title = null;
        String content = null;
        String url = null;
        String colors = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    title = stringAdapter.fromJson(reader);
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader);
                    }
                    break;
                case 1:
                    // content goes through the same required-string adapter as title and gets the
                    // same immediate null check.
                    content = stringAdapter.fromJson(reader);
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader);
                    }
                    break;
                case 2:
                    url = nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    color = intAdapter.fromJson(reader);
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader);
                    }
                    break;
                case 4:
                    colors = nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Required keys are checked in the order title, content, color. An object missing both
        // title and color reports title.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader);
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader);
        }
        if (color == null) {
            throw Util.missingProperty("color", "color", reader);
        }
        // url and colors stay null when their keys are absent.
        return new HomeNotifyItem(title, content, url, color, colors);
    }

    @Override
    public void toJson(JsonWriter writer, HomeNotifyItem value) throws IOException {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("title");
        stringAdapter.toJson(writer, value.getTitle());
        writer.name("content");
        stringAdapter.toJson(writer, value.getContent());
        writer.name("url");
        nullableStringAdapter.toJson(writer, value.getUrl());
        writer.name("color");
        // getColor returns a primitive, which is boxed for the Integer adapter.
        intAdapter.toJson(writer, Integer.valueOf(value.getColor()));
        writer.name("colors");
        nullableStringAdapter.toJson(writer, value.getColors());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HomeNotifyItem)";
    }
}
