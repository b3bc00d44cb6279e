/*
 * Converts between a JSON array of home-screen sections and a flat list of HomeItem objects, using
 * Moshi adapter methods; each section is an object with a "type" string and a "data" payload.
 * Reading walks the array and looks ahead in each object to find its type. It then decodes "data"
 * with the delegate adapter for that type and appends the result, and a "watchface" section
 * expands into one item per watchface. Writing does the reverse and merges runs of adjacent
 * watchface items back into one section. The delegate adapters arrive as parameters on each call,
 * so the class keeps no state of its own.
 */
package com.mivevel.watchfaceplatform.api.moshi;

import kotlin.collections.CollectionsKt;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.ui.home.HomeAlbumItem;
import com.mivevel.watchfaceplatform.ui.home.HomeBlockItem;
import com.mivevel.watchfaceplatform.ui.home.HomeImageItem;
import com.mivevel.watchfaceplatform.ui.home.HomeItem;
import com.mivevel.watchfaceplatform.ui.home.HomeNotifyItem;
import com.mivevel.watchfaceplatform.ui.home.HomeWatchFaceItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeAdapter {

    /**
     * Decodes the root array into a new list. The options must hold "type" at index 0 and "data"
     * at index 1, because both selectName switches rely on those positions. A section adds nothing
     * if its type is absent or unknown, or if its data decodes to null, so the result can be
     * shorter than the array or empty.
     */
    public final List<HomeItem> readItems(JsonReader reader, JsonReader.Options options, JsonAdapter<List<Watchface>> watchFace, JsonAdapter<HomeImageItem> image, JsonAdapter<HomeBlockItem> block, JsonAdapter<HomeNotifyItem> notify, JsonAdapter<HomeAlbumItem> album) throws IOException {
        List<HomeItem> data = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            // Begin item object
            reader.beginObject();

            // Peek Item Type
            JsonReader itemPeek = reader.peekJson();
            String type = null;
            // The type must be known before "data" can be decoded, but it may come after "data" in
            // the object. It is therefore read from a peeked copy, which leaves the real reader at
            // the first name; type stays null if the object has no "type" key.
            peek:
            while (itemPeek.hasNext()) {
                // selectName consumes the name only when it matches. On -1 the name is still
                // pending, which is why the default branch skips both name and value while the
                // "data" branch skips only the value.
                switch (itemPeek.selectName(options)) {
                    case 0:
                        type = itemPeek.nextString();
                        // The look-ahead stops at the first "type" key, so a later duplicate is
                        // never used.
                        break peek;
                    case 1:
                        itemPeek.skipValue();
                        break;
                    default:
                        itemPeek.skipName();
                        itemPeek.skipValue();
                        break;
                }
            }

            // Read Items
            List<HomeItem> rows = null;
            // This second pass goes over the same object on the real reader. "type" was already
            // captured, so its value is simply skipped here.
            loop:
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case 0:
                        reader.skipValue();
                        break;
                    case 1:
                        // Without a type the payload cannot be matched to an adapter, so it is
                        // consumed and the section contributes nothing.
                        if (type == null) {
                            reader.skipValue();
                            continue;
                        }
                        // Each "data" value replaces rows, so if the key repeats within one
                        // object, only the last decoded value counts.
                        switch (type) {
                            case "watchface":
                                // For example, {"type":"watchface","data":[a,b,c]} yields three
                                // HomeWatchFaceItem rows, one per Watchface, in array order.
                                List<Watchface> wfs = watchFace.fromJson(reader);
                                if (wfs == null) {
                                    // A null payload clears rows, so the whole section is dropped
                                    // even if an earlier "data" key in the same object had set
                                    // rows.
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = new ArrayList<>();
                                    for (Watchface wf : wfs) {
                                        rows.add(new HomeWatchFaceItem(wf));
                                    }
                                }
                                break;
                            case "image": {
                                HomeImageItem imageItem = image.fromJson(reader);
                                if (imageItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    // Every non-watchface section gives a single-element list.
                                    rows = CollectionsKt.listOf(imageItem);
                                }
                            }
                            break;
                            case "block": {
                                HomeBlockItem blockItem = block.fromJson(reader);
                                if (blockItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = CollectionsKt.listOf(blockItem);
                                }
                            }
                            break;
                            case "notification": {
                                HomeNotifyItem notifyItem = notify.fromJson(reader);
                                if (notifyItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = CollectionsKt.listOf(notifyItem);
                                }
                            }
                            break;
                            case "album": {
                                HomeAlbumItem albumItem = album.fromJson(reader);
                                if (albumItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = CollectionsKt.listOf(albumItem);
                                }
                            }
                            break;
                            default:
                                // An unknown type string still consumes its payload, so reading
                                // can go on with the next key in the object.
                                reader.skipValue();
                                break;
                        }
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            // Rows are appended only after the object has been closed, so the result keeps the
            // array's section order.
            if (rows != null) {
                data.addAll(rows);
            }
        }
        reader.endArray();

        return data;
    }

    @FromJson
    public final List<HomeItem> fromJson(
            JsonReader reader,
            JsonAdapter<List<Watchface>> watchFace,
            JsonAdapter<HomeImageItem> image,
            JsonAdapter<HomeBlockItem> block,
            JsonAdapter<HomeNotifyItem> notify,
            JsonAdapter<HomeAlbumItem> album
    ) {
        // Read All Items
        List<HomeItem> items = null;
        try {
            // The options are built on each call; the order "type", "data" fixes indices 0 and 1,
            // which readItems switches on.
            JsonReader.Options options = JsonReader.Options.of("type", "data");

            // Moshi supplies the delegate adapters here as the extra JsonAdapter parameters of
            // this @FromJson method.
            items = readItems(reader, options, watchFace, image, block, notify, album);
        } catch (IOException e) {
            // A read or parse error is passed on to the caller as an unchecked exception.
            throw new JsonDataException(e.getMessage(), e);
        }
        return items;
    }

    @ToJson
    public final void toJson(
            JsonWriter writer,
            List<HomeItem> value,
            JsonAdapter<List<Watchface>> watchFace,
            JsonAdapter<HomeImageItem> image,
            JsonAdapter<HomeBlockItem> block,
            JsonAdapter<HomeNotifyItem> notify,
            JsonAdapter<HomeAlbumItem> album
    ) throws IOException {
        // Write Root Array
        writer.beginArray();
        // wfs buffers the current run of consecutive watchface items. It is cleared after each
        // flush, so one run never leaks into the next.
        List<Watchface> wfs = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            HomeItem item = value.get(i);
            // next is read only once i is known not to be the last index, because the check below
            // tests i == value.size() - 1 first and short-circuits.
            int next = i + 1;

            if (item instanceof HomeWatchFaceItem) {
                // Accept Watchface Item
                HomeWatchFaceItem wf = (HomeWatchFaceItem) item;
                wfs.add(wf.getWf());

                // Is it the last watchface in its group ?
                if (i == value.size() - 1 || !(value.get(next) instanceof HomeWatchFaceItem)) {
                    // A run is flushed when its last member is reached. For example, [W1, W2,
                    // Image, W3] writes a watchface section with [W1, W2], then an image section,
                    // then a watchface section with [W3].
                    writer.beginObject();
                    writer.name("type");
                    writer.value("watchface");

                    writer.name("data");
                    // Reading this back expands the run into separate items again, so the list
                    // order survives a round trip.
                    watchFace.toJson(writer, wfs);

                    writer.endObject();
                    wfs.clear();
                }

            } else if (item instanceof HomeImageItem) {
                // Accept Image Item
                writer.beginObject();

                writer.name("type");
                writer.value("image");

                writer.name("data");
                image.toJson(writer, (HomeImageItem) item);

                writer.endObject();
            } else if (item instanceof HomeBlockItem) {
                // Accept Block Item
                writer.beginObject();

                writer.name("type");
                writer.value("block");

                writer.name("data");
                block.toJson(writer, (HomeBlockItem) item);

                writer.endObject();
            } else if (item instanceof HomeNotifyItem) {
                // Accept Notification Item
                writer.beginObject();

                writer.name("type");
                writer.value("notification");

                writer.name("data");
                notify.toJson(writer, (HomeNotifyItem) item);

                writer.endObject();
            } else if (item instanceof HomeAlbumItem) {
                // Accept Album Item
                writer.beginObject();

                writer.name("type");
                writer.value("album");

                writer.name("data");
                album.toJson(writer, (HomeAlbumItem) item);

                writer.endObject();
            }

        }
        // Items that match none of the instanceof checks are not written, so they vanish from the
        // output.
        writer.endArray();
    }
}
