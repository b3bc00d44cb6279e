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
 * Maps CreateOrderReq to the keys "package_name" (pkgName, required) and "coupon_receive_id"
 * (couponId, optional).
 */
public final class CreateOrderReqJsonAdapter extends r<CreateOrderReq> {
    private final w.a options;
    private final r<Integer> nullableIntAdapter;
    private final r<String> stringAdapter;

    public CreateOrderReqJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        // Option indexes 0 and 1 follow this key order, and fromJson branches on them. Reordering
        // the keys here means reordering those branches.
        w.a options = w.a.a("package_name", "coupon_receive_id");
        f_2.d(options, "JsonReader.Options.of(\"p…     \"coupon_receive_id\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "pkgName");
        f_2.d(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"pkgName\")");
        this.stringAdapter = stringAdapter;
        r<Integer> nullableIntAdapter = moshi.d(Integer.class, h_2.e_3, "couponId");
        f_2.d(nullableIntAdapter, "moshi.adapter(Int::class…  emptySet(), \"couponId\")");
        this.nullableIntAdapter = nullableIntAdapter;
    }

    @Override // b.i.a.r
    public String toString() {
        return "GeneratedJsonAdapter(CreateOrderReq)";
    }

    @Override
    public CreateOrderReq fromJson(w reader) {
        f_2.e(reader, "reader");
        reader.h();
        String pkgName = null;
        Integer couponId = null;
        while (reader.t()) {
            int index = reader.d0(this.options);
            if (index == -1) {
                reader.f0();
                reader.g0();
            } else if (index != 0) {
                // couponId may be null or absent; either way the request is built with a null
                // couponId. A later duplicate replaces an earlier value, even if the later one is
                // null.
                if (index == 1) {
                    couponId = this.nullableIntAdapter.fromJson(reader);
                }
            } else if ((pkgName = this.stringAdapter.fromJson(reader)) == null) {
                t error = c.n("pkgName", "package_name", reader);
                f_2.d(error, "Util.unexpectedNull(\"pkg…  \"package_name\", reader)");
                throw error;
            }
        }
        reader.n();
        if (pkgName != null) {
            return new CreateOrderReq(pkgName, couponId);
        }
        t error = c.g("pkgName", "package_name", reader);
        f_2.d(error, "Util.missingProperty(\"pk…, \"package_name\", reader)");
        throw error;
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, CreateOrderReq createOrderReq) {
        f_2.e(writer, "writer");
        Objects.requireNonNull(createOrderReq, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("package_name");
        this.stringAdapter.toJson(writer, createOrderReq.getPkgName());
        // The coupon key is written for every request, whatever couponId holds.
        writer.y("coupon_receive_id");
        this.nullableIntAdapter.toJson(writer, createOrderReq.getCouponId());
        writer.q();
    }
}
