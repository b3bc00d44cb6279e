package com.mivevel.watchfaceplatform.api.moshi;

import b.d.a.b.a;
import b.i.a.b0;
import b.i.a.g0;
import b.i.a.p_2;
import b.i.a.r;
import b.i.a.w;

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

/**
 * Converts the home feed between a JSON array of {type, data} objects and a flat list of HomeItem
 * rows. A "watchface" object expands into one row per watchface. Every other type gives exactly
 * one row.
 */
public final class HomeAdapter {

    /**
     * Objects with a missing or unknown type, or with null data, add no rows. The result can be
     * shorter than the array, and is empty for an empty array.
     */
    public final List<HomeItem> readItems(w reader, w.a options, r<List<Watchface>> watchFace, r<HomeImageItem> image, r<HomeBlockItem> block, r<HomeNotifyItem> notify, r<HomeAlbumItem> album) throws IOException {
        List<HomeItem> data = new ArrayList<>();

        reader.e();
        while (reader.t()) {
            // Begin item object
            reader.h();

            // Peek Item Type
            w itemPeek = reader.Z();
            String type = null;
            peek:
            while (itemPeek.t()) {
                switch (itemPeek.d0(options)) {
                    case 0:
                        type = itemPeek.P();
                        // Stops at the first type key, so a later duplicate type key is never
                        // used.
                        break peek;
                    case 1:
                        itemPeek.g0();
                        break;
                    default:
                        itemPeek.f0();
                        itemPeek.g0();
                        break;
                }
            }

            // Read Items
            List<HomeItem> rows = null;
            // rows is replaced at each data key, so with repeated data keys only the last one
            // counts.
            loop:
            while (reader.t()) {
                switch (reader.d0(options)) {
                    case 0:
                        // type was already taken from the peek, so it is skipped here.
                        reader.g0();
                        break;
                    case 1:
                        // Without a type no adapter can be chosen, so data is skipped and the
                        // object adds nothing.
                        if (type == null) {
                            reader.g0();
                            continue;
                        }
                        switch (type) {
                            case "watchface":
                                List<Watchface> wfs = watchFace.fromJson(reader);
                                if (wfs == null) {
                                    // A null value clears rows, which also drops rows from an
                                    // earlier data key in this object.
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
                                    rows = a.E0(imageItem);
                                }
                            }
                            break;
                            case "block": {
                                HomeBlockItem blockItem = block.fromJson(reader);
                                if (blockItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = a.E0(blockItem);
                                }
                            }
                            break;
                            case "notification": {
                                HomeNotifyItem notifyItem = notify.fromJson(reader);
                                if (notifyItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = a.E0(notifyItem);
                                }
                            }
                            break;
                            case "album": {
                                HomeAlbumItem albumItem = album.fromJson(reader);
                                if (albumItem == null) {
                                    rows = null;
                                    continue loop;
                                } else {
                                    rows = a.E0(albumItem);
                                }
                            }
                            break;
                            default:
                                // An unrecognised type is skipped rather than failing, so it adds
                                // no rows and the rest of the feed still reads.
                                reader.g0();
                                break;
                        }
                        break;
                    default:
                        reader.f0();
                        reader.g0();
                }
            }

            reader.n();
            if (rows != null) {
                data.addAll(rows);
            }
        }
        reader.k();

        return data;
    }

    @p_2
    public final List<HomeItem> fromJson(
            w reader,
            r<List<Watchface>> watchFace,
            r<HomeImageItem> image,
            r<HomeBlockItem> block,
            r<HomeNotifyItem> notify,
            r<HomeAlbumItem> album
    ) {
        // Read All Items
        List<HomeItem> items = null;
        try {
            // The switches in readItems rely on this order: type matches case 0 and data matches
            // case 1.
            w.a options = w.a.a("type", "data");

            items = readItems(reader, options, watchFace, image, block, notify, album);
        } catch (IOException e) {
            // Only IOException is caught. The method then returns null, so callers must handle a
            // null list.
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Writes the list back in the shape readItems accepts. Runs of consecutive watchface rows are
     * merged into one object. For example, [wf, wf, image, wf] gives three objects: watchface with
     * two entries, image, then watchface with one.
     */
    @g0
    public final void toJson(
            b0 writer,
            List<HomeItem> value,
            r<List<Watchface>> watchFace,
            r<HomeImageItem> image,
            r<HomeBlockItem> block,
            r<HomeNotifyItem> notify,
            r<HomeAlbumItem> album
    ) {
        // Write Root Array
        writer.e();
        // Buffer for the current run of watchface rows. It is written only when the run ends.
        List<Watchface> wfs = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            HomeItem item = value.get(i);
            int next = i + 1;

            // Rows of any other HomeItem subclass match no branch and write nothing.
            if (item instanceof HomeWatchFaceItem) {
                // Accept Watchface Item
                HomeWatchFaceItem wf = (HomeWatchFaceItem) item;
                wfs.add(wf.getWf());

                // Is it the last watchface in its group ?
                if (i == value.size() - 1 || !(value.get(next) instanceof HomeWatchFaceItem)) {
                    writer.h();
                    writer.y("type");
                    writer.a0("watchface");

                    writer.y("data");
                    watchFace.toJson(writer, wfs);

                    writer.q();
                    // The buffer is reused, so without clearing it the next run would repeat these
                    // watchfaces.
                    wfs.clear();
                }

            } else if (item instanceof HomeImageItem) {
                // Accept Image Item
                writer.h();

                writer.y("type");
                writer.a0("image");

                writer.y("data");
                image.toJson(writer, (HomeImageItem) item);

                writer.q();
            } else if (item instanceof HomeBlockItem) {
                // Accept Block Item
                writer.h();

                writer.y("type");
                writer.a0("block");

                writer.y("data");
                block.toJson(writer, (HomeBlockItem) item);

                writer.q();
            } else if (item instanceof HomeNotifyItem) {
                // Accept Notification Item
                writer.h();

                writer.y("type");
                writer.a0("notification");

                writer.y("data");
                notify.toJson(writer, (HomeNotifyItem) item);

                writer.q();
            } else if (item instanceof HomeAlbumItem) {
                // Accept Album Item
                writer.h();

                writer.y("type");
                writer.a0("album");

                writer.y("data");
                album.toJson(writer, (HomeAlbumItem) item);

                writer.q();
            }

        }
        writer.n();
    }
}
