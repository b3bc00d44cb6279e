/*
 * Converts CreateOrderResp to and from JSON with three required keys: "code_url" (string),
 * "amount" (int) and "order_no" (string). The constructor resolves one String adapter, shared by
 * both string keys, and a primitive int adapter from Moshi. fromJson collects the keys in any
 * order into nullable locals, fails immediately on an explicit null, and after the object closes
 * checks that each key was seen before building the response. toJson writes all three keys in a
 * fixed order.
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

public final class CreateOrderRespJsonAdapter extends JsonAdapter<CreateOrderResp> {
    private final JsonReader.Options options;
    /**
     * Obtained with Integer.TYPE, so this is Moshi's adapter for a primitive int rather than a
     * nullable Integer.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public CreateOrderRespJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The options fix selectName's indices: 0 is code_url, 1 is amount and 2 is order_no.
        // Reordering this list requires matching changes to the branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("code_url", "amount", "order_no");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"c…l\", \"amount\", \"order_no\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "codeUrl");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"codeUrl\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "amount");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class…va, emptySet(), \"amount\")");
        this.intAdapter = intAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(CreateOrderResp)";
    }

    @Override
    public CreateOrderResp fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String codeUrl = null;
        // The amount is held boxed while parsing only so that null can mean "not read yet". It is
        // unboxed once all keys are confirmed.
        Integer amount = null;
        String orderNo = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2 && (orderNo = this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException error = Util.unexpectedNull("orderNo", "order_no", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"ord…      \"order_no\", reader)");
                        throw error;
                    }
                } else if ((amount = this.intAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.unexpectedNull("amount", "amount", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"amo…unt\",\n            reader)");
                    throw error;
                }
            } else if ((codeUrl = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("codeUrl", "code_url", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"cod…      \"code_url\", reader)");
                throw error;
            }
        }
        reader.endObject();
        // Presence is checked in the order code_url, amount, order_no, so only the first missing
        // key is reported. For example, {"amount":5} fails on code_url even though order_no is
        // also absent.
        if (codeUrl == null) {
            JsonDataException error = Util.missingProperty("codeUrl", "code_url", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"co…Url\", \"code_url\", reader)");
            throw error;
        } else if (amount == null) {
            JsonDataException error = Util.missingProperty("amount", "amount", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"amount\", \"amount\", reader)");
            throw error;
        } else {
            // Unboxing happens only after amount has been shown to be non-null, so it cannot throw
            // here.
            int intValue = amount.intValue();
            if (orderNo != null) {
                return new CreateOrderResp(codeUrl, intValue, orderNo);
            }
            JsonDataException error = Util.missingProperty("orderNo", "order_no", reader);
            Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"or…rNo\", \"order_no\", reader)");
            throw error;
        }
    }

    @Override // b.i.a.r
    public void toJson(JsonWriter writer, CreateOrderResp createOrderResp) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(createOrderResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("code_url");
        this.stringAdapter.toJson(writer, createOrderResp.getCodeUrl());
        writer.name("amount");
        // The int amount is boxed because the generic adapter takes an Integer.
        this.intAdapter.toJson(writer, Integer.valueOf(createOrderResp.getAmount()));
        writer.name("order_no");
        this.stringAdapter.toJson(writer, createOrderResp.getOrderNo());
        writer.endObject();
    }
}
