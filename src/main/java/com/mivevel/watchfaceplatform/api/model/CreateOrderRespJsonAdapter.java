package com.mivevel.watchfaceplatform.api.model;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.util.Objects;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Maps CreateOrderResp from the keys "code_url", "amount" and "order_no", all three required.
 */
public final class CreateOrderRespJsonAdapter extends r<CreateOrderResp> {
    private final w.a options;
    private final r<Integer> intAdapter;
    private final r<String> stringAdapter;

    public CreateOrderRespJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        w.a options = w.a.a("code_url", "amount", "order_no");
        f_2.d(options, "JsonReader.Options.of(\"c…l\", \"amount\", \"order_no\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "codeUrl");
        f_2.d(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"codeUrl\")");
        this.stringAdapter = stringAdapter;
        // amount uses the primitive int type, because the constructor takes a plain int.
        r<Integer> intAdapter = moshi.d(Integer.TYPE, h_2.e_3, "amount");
        f_2.d(intAdapter, "moshi.adapter(Int::class…va, emptySet(), \"amount\")");
        this.intAdapter = intAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(CreateOrderResp)";
    }

    @Override
    public CreateOrderResp fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String codeUrl = null;
        // Held as Integer so that null can mean the key was never seen.
        Integer amount = null;
        String orderNo = null;
        // A null value for any listed key throws as soon as it is read. Unknown keys are passed
        // over, and a repeated key keeps its last value.
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2 && (orderNo = this.stringAdapter.fromJson(reader)) == null) {
                        t error = c.n("orderNo", "order_no", reader);
                        f_2.d(error, "Util.unexpectedNull(\"ord…      \"order_no\", reader)");
                        throw error;
                    }
                } else if ((amount = this.intAdapter.fromJson(reader)) == null) {
                    t error = c.n("amount", "amount", reader);
                    f_2.d(error, "Util.unexpectedNull(\"amo…unt\",\n            reader)");
                    throw error;
                }
            } else if ((codeUrl = this.stringAdapter.fromJson(reader)) == null) {
                t error = c.n("codeUrl", "code_url", reader);
                f_2.d(error, "Util.unexpectedNull(\"cod…      \"code_url\", reader)");
                throw error;
            }
        }
        reader.n();
        // Missing keys are checked in the order code_url, amount, order_no. If several are absent,
        // only the first missing one is reported.
        if (codeUrl == null) {
            t error = c.g("codeUrl", "code_url", reader);
            f_2.d(error, "Util.missingProperty(\"co…Url\", \"code_url\", reader)");
            throw error;
        } else if (amount == null) {
            t error = c.g("amount", "amount", reader);
            f_2.d(error, "Util.missingProperty(\"amount\", \"amount\", reader)");
            throw error;
        } else {
            // amount is known to be non-null here, so unboxing cannot throw.
            int intValue = amount.intValue();
            if (orderNo != null) {
                return new CreateOrderResp(codeUrl, intValue, orderNo);
            }
            t error = c.g("orderNo", "order_no", reader);
            f_2.d(error, "Util.missingProperty(\"or…rNo\", \"order_no\", reader)");
            throw error;
        }
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, CreateOrderResp createOrderResp) {
        f_2.e(writer, "writer");
        Objects.requireNonNull(createOrderResp, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("code_url");
        this.stringAdapter.toJson(writer, createOrderResp.getCodeUrl());
        writer.y("amount");
        // amount is boxed for the adapter; codeUrl and orderNo share the same String adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(createOrderResp.getAmount()));
        writer.y("order_no");
        this.stringAdapter.toJson(writer, createOrderResp.getOrderNo());
        writer.q();
    }
}
