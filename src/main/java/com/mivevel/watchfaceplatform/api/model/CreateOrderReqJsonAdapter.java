/*
 * Converts CreateOrderReq to and from JSON with a required "package_name" string and an optional
 * "coupon_receive_id" integer. The constructor resolves a String adapter and a boxed Integer
 * adapter from Moshi once, and both directions reuse them. When reading, only the package name is
 * enforced: it must be present and non-null, while the coupon id may be null or absent. When
 * writing, both keys are always emitted.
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

public final class CreateOrderReqJsonAdapter extends JsonAdapter<CreateOrderReq> {
    private final JsonReader.Options options;
    /**
     * The boxed Integer adapter lets a JSON null or an absent coupon id come through as null
     * instead of failing.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> stringAdapter;

    public CreateOrderReqJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "package_name" and index 1 is "coupon_receive_id". The branches in fromJson
        // depend on this order.
        JsonReader.Options options = JsonReader.Options.of("package_name", "coupon_receive_id");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"p…     \"coupon_receive_id\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "pkgName");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"pkgName\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "couponId");
        Intrinsics.checkNotNullExpressionValue(nullableIntAdapter, "moshi.adapter(Int::class…  emptySet(), \"couponId\")");
        this.nullableIntAdapter = nullableIntAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(CreateOrderReq)";
    }

    @Override
    public CreateOrderReq fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String pkgName = null;
        Integer couponId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    couponId = this.nullableIntAdapter.fromJson(reader);
                }
            } else if ((pkgName = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("pkgName", "package_name", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"pkg…  \"package_name\", reader)");
                throw error;
            }
        }
        reader.endObject();
        // Only pkgName is required. For example, {"package_name":"a"} yields CreateOrderReq("a",
        // null), because couponId keeps its initial null.
        if (pkgName != null) {
            return new CreateOrderReq(pkgName, couponId);
        }
        JsonDataException error = Util.missingProperty("pkgName", "package_name", reader);
        Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"pk…, \"package_name\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, CreateOrderReq createOrderReq) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(createOrderReq, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("package_name");
        this.stringAdapter.toJson(writer, createOrderReq.getPkgName());
        // The coupon key is always named. A null coupon id is passed to the nullable adapter
        // instead of the key being left out here.
        writer.name("coupon_receive_id");
        this.nullableIntAdapter.toJson(writer, createOrderReq.getCouponId());
        writer.endObject();
    }
}
