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
 * Reads and writes Coupon as a JSON object with five integer fields, all of them required.
 */
public final class CouponJsonAdapter extends r<Coupon> {
    private final w.a options;

    private final r<Integer> intAdapter;

    public CouponJsonAdapter(e0 moshi) {
        // This order fixes the case numbers below: id is 0 and period_end is 4.
        w.a names = w.a.a("id", "condition", "minus", "period_start", "period_end");
        this.options = names;
        // One integer adapter serves all five fields.
        r<Integer> adapter = moshi.d(Integer.TYPE, h_2.e_3, "id");
        this.intAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Coupon)";
    }

    @Override
    public Coupon fromJson(w reader) {
        reader.h();
        // Boxed so that null means the key has not been seen yet.
        Integer id = null;
        Integer condition = null;
        Integer minus = null;
        Integer period_start = null;
        Integer period_end = null;
        while (reader.t()) {
            switch (reader.d0(this.options)) {
                case -1:
                    // Keys outside the list are skipped along with their values, so extra fields
                    // are allowed.
                    reader.f0();
                    reader.g0();
                    break;
                case 0:
                    Integer readId = this.intAdapter.fromJson(reader);
                    // An explicit JSON null fails at once, naming the field. An absent key is
                    // caught only after the object ends.
                    if (readId == null) {
                        t error = c.n("id", "id", reader);
                        throw error;
                    }
                    // A repeated key overwrites the earlier value.
                    id = readId.intValue();
                    break;
                case 1:
                    Integer readCondition = this.intAdapter.fromJson(reader);
                    if (readCondition == null) {
                        t error = c.n("condition", "condition", reader);
                        throw error;
                    }
                    condition = readCondition.intValue();
                    break;
                case 2:
                    Integer readMinus = this.intAdapter.fromJson(reader);
                    if (readMinus == null) {
                        t error = c.n("minus", "minus", reader);
                        throw error;
                    }
                    minus = readMinus.intValue();
                    break;
                case 3:
                    Integer readPeriodStart = this.intAdapter.fromJson(reader);
                    if (readPeriodStart == null) {
                        t error = c.n("period_start", "period_start", reader);
                        throw error;
                    }
                    period_start = readPeriodStart.intValue();
                    break;
                case 4:
                    Integer readPeriodEnd = this.intAdapter.fromJson(reader);
                    if (readPeriodEnd == null) {
                        t error = c.n("period_end", "period_end", reader);
                        throw error;
                    }
                    period_end = readPeriodEnd.intValue();
                    break;
            }
        }
        reader.n();
        // Absent fields are checked in this order, so with several missing the error names id
        // first.
        if (id == null) {
            t error = c.g("id", "id", reader);
            throw error;
        }
        int finalId = id.intValue();
        if (condition == null) {
            t error = c.g("condition", "condition", reader);
            throw error;
        }
        int finalCondition = condition.intValue();
        if (minus == null) {
            t error = c.g("minus", "minus", reader);
            throw error;
        }
        int finalMinus = minus.intValue();
        if (period_start == null) {
            t error = c.g("period_start", "period_start", reader);
            throw error;
        }
        int finalPeriodStart = period_start.intValue();
        if (period_end == null) {
            t error = c.g("period_end", "period_end", reader);
            throw error;
        }
        return new Coupon(finalId, finalCondition, finalMinus, finalPeriodStart, period_end.intValue());
    }

    @Override
    public void toJson(b0 writer, Coupon coupon) {
        // Null is refused. All five fields are always written, in the same order they are read.
        Objects.requireNonNull(coupon, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("id");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getId()));
        writer.y("condition");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getCondition()));
        writer.y("minus");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getMinus()));
        writer.y("period_start");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getPeriod_start()));
        writer.y("period_end");
        this.intAdapter.toJson(writer, Integer.valueOf(coupon.getPeriod_end()));
        writer.q();
    }
}
