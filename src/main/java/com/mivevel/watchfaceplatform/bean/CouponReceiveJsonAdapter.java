/*
 * Reads and writes a CouponReceive as a JSON object with five required fields: four integers,
 * "id", "coupon_id", "status" and "create_time", plus a nested "coupon" object. Decoding routes
 * each matched key through nested ordinal checks, rejects explicit nulls at once and skips unknown
 * keys. After the object closes, it reports the first missing field. The nested coupon is decoded
 * by the adapter Moshi supplies for Coupon, and encoding writes the five fields in a fixed order.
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

public final class CouponReceiveJsonAdapter extends JsonAdapter<CouponReceive> {
    /**
     * The indices are 0 id, 1 coupon_id, 2 status, 3 create_time and 4 coupon, matching the
     * ordinal tests in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * This delegate handles the nested object, so its own field rules come from whatever adapter
     * Moshi resolves for Coupon.
     */
    private final JsonAdapter<Coupon> couponAdapter;

    public CouponReceiveJsonAdapter(Moshi moshi) {
        JsonReader.Options names = JsonReader.Options.of("id", "coupon_id", "status", "create_time", "coupon");
        this.options = names;
        JsonAdapter<Integer> intTypeAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.intAdapter = intTypeAdapter;
        JsonAdapter<Coupon> couponTypeAdapter = moshi.adapter(Coupon.class, EmptySet.INSTANCE, "coupon");
        this.couponAdapter = couponTypeAdapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CouponReceive)";
    }

    @Override
    public CouponReceive fromJson(JsonReader reader) throws java.io.IOException {
        reader.beginObject();
        // The holders stay null until their key is read, which is how fields that were never seen
        // get detected later.
        Integer id = null;
        Integer coupon_id = null;
        Integer status = null;
        Integer create_time = null;
        Coupon coupon = null;
        while (reader.hasNext()) {
            int ordinal = reader.selectName(this.options);
            // The nested tests work like a switch read from the inside out. Ordinal 4 lands in the
            // innermost else (coupon), 3 in create_time, and so on down to 0 in the outermost else
            // (id).
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                // With five options, selectName returns only -1 or 0–4, so this is
                                // the only remaining case. The name was not consumed, hence
                                // skipName before skipValue.
                                if (ordinal == -1) {
                                    reader.skipName();
                                    reader.skipValue();
                                }
                            } else {
                                Coupon value = this.couponAdapter.fromJson(reader);
                                // An explicit null for the nested coupon is rejected just like a
                                // null integer field.
                                if (value == null) {
                                    JsonDataException error = Util.unexpectedNull("coupon", "coupon", reader);
                                    throw error;
                                }
                                coupon = value;
                            }
                        } else {
                            Integer value = this.intAdapter.fromJson(reader);
                            if (value == null) {
                                JsonDataException error = Util.unexpectedNull("create_time", "create_time", reader);
                                throw error;
                            }
                            create_time = value.intValue();
                        }
                    } else {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            JsonDataException error = Util.unexpectedNull("status", "status", reader);
                            throw error;
                        }
                        status = value.intValue();
                    }
                } else {
                    Integer value = this.intAdapter.fromJson(reader);
                    if (value == null) {
                        JsonDataException error = Util.unexpectedNull("coupon_id", "coupon_id", reader);
                        throw error;
                    }
                    coupon_id = value.intValue();
                }
            } else {
                Integer value = this.intAdapter.fromJson(reader);
                if (value == null) {
                    JsonDataException error = Util.unexpectedNull("id", "id", reader);
                    throw error;
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                id = value.intValue();
            }
        }
        reader.endObject();
        // Checks run in the order id, coupon_id, status, create_time, then coupon, so the error
        // names the first absent field in that order.
        if (id == null) {
            JsonDataException error = Util.missingProperty("id", "id", reader);
            throw error;
        }
        // The null check just above has already thrown if id was null, so the unboxing here always
        // has a value.
        int finalId = (int) id;
        if (coupon_id == null) {
            JsonDataException error = Util.missingProperty("coupon_id", "coupon_id", reader);
            throw error;
        }
        int finalCouponId = (int) coupon_id;
        if (status == null) {
            JsonDataException error = Util.missingProperty("status", "status", reader);
            throw error;
        }
        int finalStatus = (int) status;
        if (create_time == null) {
            JsonDataException error = Util.missingProperty("create_time", "create_time", reader);
            throw error;
        }
        int finalCreateTime = (int) create_time;
        // The success path returns from inside this branch, so reaching the throw below means only
        // coupon was missing.
        if (coupon != null) {
            return new CouponReceive(finalId, finalCouponId, finalStatus, finalCreateTime, coupon);
        }
        JsonDataException error = Util.missingProperty("coupon", "coupon", reader);
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, CouponReceive couponReceive) throws java.io.IOException {
        // A null CouponReceive fails here with a NullPointerException; nullable values need the
        // nullSafe wrapper.
        Objects.requireNonNull(couponReceive, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getId()));
        writer.name("coupon_id");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getCoupon_id()));
        writer.name("status");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getStatus()));
        writer.name("create_time");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getCreate_time()));
        writer.name("coupon");
        // The nested coupon is written by the delegate, so its field layout comes from that
        // adapter.
        this.couponAdapter.toJson(writer, couponReceive.getCoupon());
        writer.endObject();
    }
}
