package com.mivevel.watchfaceplatform.bean;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.util.Objects;

import k.o.h_2;

/**
 * Reads and writes CouponReceive: four required integers plus a required nested coupon object.
 */
public final class CouponReceiveJsonAdapter extends r<CouponReceive> {
    private final w.a options;

    private final r<Integer> intAdapter;

    private final r<Coupon> couponAdapter;

    public CouponReceiveJsonAdapter(e0 moshi) {
        // Position in this list gives the ordinal tested below: id 0, coupon_id 1, status 2,
        // create_time 3, coupon 4.
        w.a names = w.a.a("id", "coupon_id", "status", "create_time", "coupon");
        this.options = names;
        r<Integer> intTypeAdapter = moshi.d(Integer.TYPE, h_2.e_3, "id");
        this.intAdapter = intTypeAdapter;
        // The nested coupon is decoded through the adapter obtained for Coupon, not inline.
        r<Coupon> couponTypeAdapter = moshi.d(Coupon.class, h_2.e_3, "coupon");
        this.couponAdapter = couponTypeAdapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CouponReceive)";
    }

    @Override
    public CouponReceive fromJson(w reader) {
        reader.h();
        Integer id = null;
        Integer coupon_id = null;
        Integer status = null;
        Integer create_time = null;
        Coupon coupon = null;
        while (reader.t()) {
            // The nested ifs act as a switch on the ordinal. -1 marks an unlisted key, which is
            // skipped with its value.
            int ordinal = reader.d0(this.options);
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal == -1) {
                                    reader.f0();
                                    reader.g0();
                                }
                            } else {
                                Coupon value = this.couponAdapter.fromJson(reader);
                                // A null coupon value fails here, during the loop, rather than
                                // after it.
                                if (value == null) {
                                    t error = c.n("coupon", "coupon", reader);
                                    throw error;
                                }
                                coupon = value;
                            }
                        } else {
                            Integer value = this.intAdapter.fromJson(reader);
                            if (value == null) {
                                t error = c.n("create_time", "create_time", reader);
                                throw error;
                            }
                            create_time = value.intValue();
                        }
                    } else {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            t error = c.n("status", "status", reader);
                            throw error;
                        }
                        status = value.intValue();
                    }
                } else {
                    Integer value = this.intAdapter.fromJson(reader);
                    if (value == null) {
                        t error = c.n("coupon_id", "coupon_id", reader);
                        throw error;
                    }
                    coupon_id = value.intValue();
                }
            } else {
                Integer value = this.intAdapter.fromJson(reader);
                if (value == null) {
                    t error = c.n("id", "id", reader);
                    throw error;
                }
                // A repeated key overwrites the earlier value.
                id = value.intValue();
            }
        }
        reader.n();
        // Required fields are checked in the order id, coupon_id, status, create_time, coupon. The
        // first absent one is the one reported.
        if (id == null) {
            t error = c.g("id", "id", reader);
            throw error;
        }
        int finalId = (int) id;
        if (coupon_id == null) {
            t error = c.g("coupon_id", "coupon_id", reader);
            throw error;
        }
        int finalCouponId = (int) coupon_id;
        if (status == null) {
            t error = c.g("status", "status", reader);
            throw error;
        }
        int finalStatus = (int) status;
        if (create_time == null) {
            t error = c.g("create_time", "create_time", reader);
            throw error;
        }
        int finalCreateTime = (int) create_time;
        // coupon is checked last, so its absence is reported only when all four integers were
        // present.
        if (coupon != null) {
            return new CouponReceive(finalId, finalCouponId, finalStatus, finalCreateTime, coupon);
        }
        t error = c.g("coupon", "coupon", reader);
        throw error;
    }

    @Override
    public void toJson(b0 writer, CouponReceive couponReceive) {
        // Null is refused. Every field is written, in the same order as read.
        Objects.requireNonNull(couponReceive, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("id");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getId()));
        writer.y("coupon_id");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getCoupon_id()));
        writer.y("status");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getStatus()));
        writer.y("create_time");
        this.intAdapter.toJson(writer, Integer.valueOf(couponReceive.getCreate_time()));
        writer.y("coupon");
        this.couponAdapter.toJson(writer, couponReceive.getCoupon());
        writer.q();
    }
}
