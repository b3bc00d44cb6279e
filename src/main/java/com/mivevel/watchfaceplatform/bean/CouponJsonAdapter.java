/*
 * Reads and writes a Coupon as a JSON object with five required integer fields: "id", "condition",
 * "minus", "period_start" and "period_end". Decoding collects each field into a nullable holder
 * and skips unknown keys. Once the object closes, it builds the Coupon only if every field was
 * seen. Encoding writes the five fields in that fixed order, and one int adapter from Moshi serves
 * every field.
 */
package com.mivevel.watchfaceplatform.bean;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.util.Objects;

import kotlin.collections.EmptySet;

public final class CouponJsonAdapter extends JsonAdapter<Coupon> {
    /**
     * Indices 0–4 follow the name order given in the constructor and match the case labels in
     * fromJson, so the two must change together.
     */
    private final JsonReader.Options options;

    /**
     * This one adapter, looked up for primitive int, is reused for all five fields in both
     * directions.
     */
    private final JsonAdapter<Integer> intAdapter;

    public CouponJsonAdapter(Moshi moshi) {
        JsonReader.Options names = JsonReader.Options.of("id", "condition", "minus", "period_start", "period_end");
        this.options = names;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.intAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Coupon)";
    }

    @Override
    public Coupon fromJson(JsonReader reader) throws java.io.IOException {
        reader.beginObject();
        // The boxed holders start as null, so after the loop a null means the key never appeared.
        Integer id = null;
        Integer condition = null;
        Integer minus = null;
        Integer period_start = null;
        Integer period_end = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means no listed name matched. The name is still unread, so both name and
                // value are skipped, and unknown keys are allowed.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Integer readId = this.intAdapter.fromJson(reader);
                    // An explicit JSON null is rejected at once with an error naming the field and
                    // path; it is not treated as absent.
                    if (readId == null) {
                        JsonDataException error = Util.unexpectedNull("id", "id", reader);
                        throw error;
                    }
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    id = readId.intValue();
                    break;
                case 1:
                    Integer readCondition = this.intAdapter.fromJson(reader);
                    if (readCondition == null) {
                        JsonDataException error = Util.unexpectedNull("condition", "condition", reader);
                        throw error;
                    }
                    condition = readCondition.intValue();
                    break;
                case 2:
                    Integer readMinus = this.intAdapter.fromJson(reader);
                    if (readMinus == null) {
                        JsonDataException error = Util.unexpectedNull("minus", "minus", reader);
                        throw error;
                    }
                    minus = readMinus.intValue();
                    break;
                case 3:
                    Integer readPeriodStart = this.intAdapter.fromJson(reader);
                    if (readPeriodStart == null) {
                        JsonDataException error = Util.unexpectedNull("period_start", "period_start", reader);
                        throw error;
                    }
                    period_start = readPeriodStart.intValue();
                    break;
                case 4:
                    Integer readPeriodEnd = this.intAdapter.fromJson(reader);
                    if (readPeriodEnd == null) {
                        JsonDataException error = Util.unexpectedNull("period_end", "period_end", reader);
                        throw error;
                    }
                    period_end = readPeriodEnd.intValue();
                    break;
            }
        }
        reader.endObject();
        // Missing fields are checked in declaration order. For example, if both "minus" and
        // "period_end" are absent, the error names "minus".
        if (id == null) {
            JsonDataException error = Util.missingProperty("id", "id", reader);
            throw error;
        }
        int finalId = id.intValue();
        if (condition == null) {
            JsonDataException error = Util.missingProperty("condition", "condition", reader);
            throw error;
        }
        int finalCondition = condition.intValue();
        if (minus == null) {
            JsonDataException error = Util.missingProperty("minus", "minus", reader);
            throw error;
        }
        int finalMinus = minus.intValue();
        if (period_start == null) {
            JsonDataException error = Util.missingProperty("period_start", "period_start", reader);
            throw error;
        }
        int finalPeriodStart = period_start.intValue();
        if (period_end == null) {
            JsonDataException error = Util.missingProperty("period_end", "period_end", reader);
            throw error;
        }
        // The constructor arguments follow the JSON name order: id, condition, minus,
        // period_start, period_end.
        return new Coupon(finalId, finalCondition, finalMinus, finalPeriodStart, period_end.intValue());
    }

    @Override
    public void toJson(JsonWriter writer, Coupon coupon) throws java.io.IOException {
        // A null Coupon fails here with a NullPointerException; nullable values need the nullSafe
        // wrapper that the message names.
        Objects.requireNonNull(coupon, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        // Each int getter result is boxed so it can pass through the shared Integer adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getId()));
        writer.name("condition");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getCondition()));
        writer.name("minus");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getMinus()));
        writer.name("period_start");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getPeriod_start()));
        writer.name("period_end");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getPeriod_end()));
        writer.endObject();
    }
}
