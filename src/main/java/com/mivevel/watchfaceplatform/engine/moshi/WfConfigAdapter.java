/*
 * Reads and writes watch face config entries of several kinds with Moshi, choosing the concrete
 * adapter from fields inside each JSON object. fromJson scans a peeked copy of the reader for the
 * "type" value and, when that value is "list", scans a second peeked copy for "item_type". The
 * original reader is still at the start of the object, so the chosen delegate adapter reads the
 * whole object itself. Objects with an unknown or absent type are consumed field by field and
 * yield null. toJson picks the delegate by the runtime class of the value.
 */
package com.mivevel.watchfaceplatform.engine.moshi;

import app.common.util.AppUtils;

import com.mivevel.watchfaceplatform.engine.bean.WfBaseConfig;
import com.mivevel.watchfaceplatform.engine.bean.WfBoolConfig;
import com.mivevel.watchfaceplatform.engine.bean.WfListBaseConfig;
import com.mivevel.watchfaceplatform.engine.bean.WfListColorConfig;
import com.mivevel.watchfaceplatform.engine.bean.WfListIconConfig;
import com.mivevel.watchfaceplatform.engine.bean.WfListTextConfig;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class WfConfigAdapter {
    /**
     * Index 0 matches "type" and index 1 matches "item_type"; selectName returns these indices, or
     * -1 for any other name, and both switch statements below depend on that order.
     */
    public final JsonReader.Options typeOptions = JsonReader.Options.of("type", "item_type");

    /**
     * Moshi supplies the delegate adapters as the extra parameters. Example: for
     * {"item_type":"color","type":"list",...} the first pass skips item_type and takes "list", the
     * second pass takes "color", and listColor then parses the object from its start.
     */
    @FromJson
    public final WfBaseConfig fromJson(JsonReader reader,
                                       JsonAdapter<WfBoolConfig> boole,
                                       JsonAdapter<WfListTextConfig> listText,
                                       JsonAdapter<WfListColorConfig> listColor,
                                       JsonAdapter<WfListIconConfig> listIcon) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(boole, "boole");
        Intrinsics.checkNotNullParameter(listText, "listText");
        Intrinsics.checkNotNullParameter(listColor, "listColor");
        Intrinsics.checkNotNullParameter(listIcon, "listIcon");

        String type;
        // peekJson gives an independent reader over the same stream, so nothing read here moves
        // reader, which the delegate still needs at the object start.
        JsonReader peeked = reader.peekJson();
        peeked.beginObject();
        loop:
        while (true) {
            if (peeked.hasNext()) {
                switch (peeked.selectName(typeOptions)) {
                    case 0:
                        // Stops at the first "type" field and leaves the peeked reader mid-object;
                        // only the original reader is used afterwards.
                        type = peeked.nextString();
                        break loop;
                    // item_type may come before type in the object, so its value is skipped and
                    // the scan keeps looking.
                    case 1:
                        // Skip
                        peeked.skipValue();
                        break;
                    default:
                        // Unknown name, skip it.
                        Intrinsics.checkNotNullExpressionValue(peeked, "peeked");
                        AppUtils.skipNameAndValue(peeked);
                        break;
                }
            } else {
                // The object has no "type" field; type stays null and control reaches the skip
                // path at the end of the method.
                peeked.endObject();
                type = null;
                break;
            }
        }
        if (type != null) {
            switch (type) {
                case "boole":
                    // A bool entry needs no second pass.
                    return boole.fromJson(reader);
                case "list":
                    String subType;
                    // A fresh peek, because the first one has already moved past some fields.
                    JsonReader peeked1 = reader.peekJson();
                    peeked1.beginObject();
                    subLoop:
                    while (true) {
                        if (peeked1.hasNext()) {
                            switch (peeked1.selectName(typeOptions)) {
                                case 0:
                                    // Skip
                                    peeked1.skipValue();
                                    break;
                                case 1:
                                    subType = peeked1.nextString();
                                    break subLoop;
                                default:
                                    // Unknown name, skip it.
                                    Intrinsics.checkNotNullExpressionValue(peeked1, "peeked");
                                    AppUtils.skipNameAndValue(peeked1);
                                    break;
                            }
                        } else {
                            peeked1.endObject();
                            subType = null;
                            break;
                        }
                    }
                    // A missing or unrecognised item_type falls to the skip below.
                    if (subType != null) {
                        switch (subType) {
                            case "text":
                                return (WfListBaseConfig) listText.fromJson(reader);
                            case "color":
                                return (WfListBaseConfig) listColor.fromJson(reader);
                            case "icon":
                                return (WfListBaseConfig) listIcon.fromJson(reader);
                        }
                    }
                    Intrinsics.checkNotNullParameter("WfConfigAdapter", "tag");
                    Intrinsics.checkNotNullParameter("Unknown watch face config subtype of list: " + subType, "log");
                    // Skip the whole object.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        AppUtils.skipNameAndValue(reader);
                    }
                    reader.endObject();
                    return null;
            }
        }
        // Reached for a type other than "boole" or "list", or when no type was found.
        Intrinsics.checkNotNullParameter("WfConfigAdapter", "tag");
        Intrinsics.checkNotNullParameter("Unknown watch face config type: " + type, "log");
        // Skip the whole object.
        reader.beginObject();
        while (reader.hasNext()) {
            AppUtils.skipNameAndValue(reader);
        }
        reader.endObject();
        return null;
    }

    @ToJson
    public final void toJson(JsonWriter writer,
                             WfBaseConfig value,
                             JsonAdapter<WfBoolConfig> boole,
                             JsonAdapter<WfListTextConfig> listText,
                             JsonAdapter<WfListColorConfig> listColor,
                             JsonAdapter<WfListIconConfig> listIcon) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(boole, "boole");
        Intrinsics.checkNotNullParameter(listText, "listText");
        Intrinsics.checkNotNullParameter(listColor, "listColor");
        Intrinsics.checkNotNullParameter(listIcon, "listIcon");

        // A value of any other WfBaseConfig subclass matches no branch, so no delegate is called
        // and nothing is written for it.
        if (value instanceof WfBoolConfig) {
            boole.toJson(writer, (WfBoolConfig) value);
        } else if (value instanceof WfListTextConfig) {
            listText.toJson(writer, (WfListTextConfig) value);
        } else if (value instanceof WfListColorConfig) {
            listColor.toJson(writer, (WfListColorConfig) value);
        } else if (value instanceof WfListIconConfig) {
            listIcon.toJson(writer, (WfListIconConfig) value);
        }
    }
}
