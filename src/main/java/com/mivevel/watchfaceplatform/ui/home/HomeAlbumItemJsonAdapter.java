/*
 * Converts HomeAlbumItem objects to and from JSON objects with the keys img, text, bgc, txtc and
 * watchFaces. The constructor resolves one delegate adapter per value type from the Moshi
 * instance, and both directions reuse them. fromJson reads the fields in any key order into
 * locals, then builds the item through a reflective constructor cached in constructorRef. toJson
 * writes all five keys in a fixed order. Only img is required; the other keys may be absent or
 * null.
 */
package com.mivevel.watchfaceplatform.ui.home;

import com.squareup.moshi.Types;

import com.mivevel.watchfaceplatform.bean.Watchface;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HomeAlbumItemJsonAdapter extends JsonAdapter<HomeAlbumItem> {
    /**
     * Resolved on the first fromJson and reused after that; volatile makes the stored reference
     * visible to other threads. Concurrent first calls may each run the same lookup and store an
     * equivalent constructor.
     */
    public volatile Constructor<HomeAlbumItem> constructorRef;
    /**
     * The position of each name is the switch case in fromJson (0 img through 4 watchFaces), so
     * reordering these names changes which local each case fills.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<List<Watchface>> nullableListOfWatchfaceAdapter;

    public HomeAlbumItemJsonAdapter(Moshi moshi) {
        options = JsonReader.Options.of("img", "text", "bgc", "txtc", "watchFaces");
        // Both string adapters are requested the same way. Whether a null counts as an error is
        // decided only by the checks in fromJson.
        stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "img");
        nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "text");
        nullableListOfWatchfaceAdapter = moshi.adapter(Types.newParameterizedType(List.class, Watchface.class), Collections.emptySet(),
                "watchFaces");
    }

    @Override
    public HomeAlbumItem fromJson(JsonReader reader) throws java.io.IOException {
        try {
            reader.beginObject();
            // Bits still set tell the synthetic constructor to use the default value of that parameter.
            int mask = -1;
            String img = null;
            String text = null;
            String bgc = null;
            String txtc = null;
            List<Watchface> watchFaces = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Unknown keys are discarded as a name and value pair, so extra keys in the
                    // input don't break parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        img = stringAdapter.fromJson(reader);
                        // An explicit JSON null for img fails at once, naming the field and the
                        // reader path.
                        if (img == null) {
                            throw Util.unexpectedNull("img", "img", reader);
                        }
                        break;
                    case 1:
                        text = nullableStringAdapter.fromJson(reader);
                        // Clearing bit 1 marks text as supplied, so the constructor takes the
                        // parsed value, even null, instead of its default. Example: input with img
                        // and text leaves mask at 0xfffffffd, which is -3.
                        mask &= 0xfffffffd;
                        break;
                    case 2:
                        bgc = nullableStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        txtc = nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        watchFaces = nullableListOfWatchfaceAdapter.fromJson(reader);
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            Constructor<HomeAlbumItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                // Looks up the constructor that takes the five field types plus the int mask and a
                // marker type. If HomeAlbumItem's parameter list changes, this throws
                // NoSuchMethodException, and the catch below rethrows it.
                localConstructor = HomeAlbumItem.class
                        .getDeclaredConstructor(String.class, String.class, String.class, String.class, List.class,
                        int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
            }
            // A missing img key is reported only after the whole object has been consumed and the
            // constructor resolved.
            if (img == null) {
                throw Util.missingProperty("img", "img", reader);
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(img, text, bgc, txtc, watchFaces, mask, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, HomeAlbumItem value) throws IOException {
        // A null item is rejected here. Wrapping the adapter with nullSafe handles a null item
        // before this method is reached.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("img");
        // All five names are written in this order on every call. How a null value is emitted is
        // left to the delegate adapters and the writer.
        stringAdapter.toJson(writer, value.getImg());
        writer.name("text");
        nullableStringAdapter.toJson(writer, value.getText());
        writer.name("bgc");
        nullableStringAdapter.toJson(writer, value.getBgColor());
        writer.name("txtc");
        nullableStringAdapter.toJson(writer, value.getTextColor());
        writer.name("watchFaces");
        nullableListOfWatchfaceAdapter.toJson(writer, value.getWatchFaces());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(HomeAlbumItem)";
    }

    // Rethrows checked reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets type inference pick RuntimeException for T at the call site, so
        // checked exceptions pass through. The RuntimeException return type exists only so callers
        // can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
