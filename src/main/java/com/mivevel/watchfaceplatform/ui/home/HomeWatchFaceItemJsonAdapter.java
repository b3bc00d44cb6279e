/*
 * Wraps a single Watchface under the key wf. fromJson hands the nested object to the Watchface
 * adapter obtained from Moshi and requires it to be present and non-null; toJson writes it back
 * under the same key. Any other key is skipped.
 */
package com.mivevel.watchfaceplatform.ui.home;

import com.mivevel.watchfaceplatform.bean.Watchface;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class HomeWatchFaceItemJsonAdapter extends JsonAdapter<HomeWatchFaceItem> {
    public final JsonReader.Options options;
    public final JsonAdapter<Watchface> watchfaceAdapter;

    public HomeWatchFaceItemJsonAdapter(Moshi moshi) {
        // With only one name, selectName returns 0 for wf and -1 for anything else.
        options = JsonReader.Options.of("wf");
        watchfaceAdapter = moshi.adapter(Watchface.class, Collections.emptySet(), "wf");
    }

    @Override
    public HomeWatchFaceItem fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Watchface watchface = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    watchface = watchfaceAdapter.fromJson(reader);
                    // A JSON null for wf is rejected right away, before any later keys are read.
                    if (watchface == null) {
                        throw Util.unexpectedNull("wf", "wf", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // An object with no wf key, such as {}, fails here after the whole object has been
        // consumed.
        if (watchface == null) {
            throw Util.missingProperty("wf", "wf", reader);
        }
        return new HomeWatchFaceItem(watchface);
    }

    @Override
    public void toJson(JsonWriter writer, HomeWatchFaceItem value) throws IOException {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("wf");
        // Serializing the nested face is left entirely to watchfaceAdapter.
        watchfaceAdapter.toJson(writer, value.getWf());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HomeWatchFaceItem)";
    }
}
