package com.mivevel.watchfaceplatform.bean;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.h0.c;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.lang.reflect.Constructor;
import java.util.Objects;

import k.o.h_2;
import k.s.b.f_2;

/**
 * Reads and writes Purchase with five keys. Only watchface may be null; the other four throw on an
 * explicit null.
 */
public final class PurchaseJsonAdapter extends r<Purchase> {

    private final w.a options;

    private final r<String> stringAdapter;

    private final r<Integer> intAdapter;

    private final r<Watchface> nullableWatchfaceAdapter;

    private volatile Constructor<Purchase> constructorRef;

    public PurchaseJsonAdapter(e0 moshi) {
        f_2.e(moshi, "moshi");
        // A name's position here is its index from the reader and its mask bit, so the order must
        // stay in step with the branches below.
        w.a options = w.a.a("package_name", "period_start", "period_end", "create_time", "watchface");
        f_2.d(options, "JsonReader.Options.of(\"p\u2026reate_time\", \"watchface\")");
        this.options = options;
        r<String> stringAdapter = moshi.d(String.class, h_2.e_3, "package_name");
        f_2.d(stringAdapter, "moshi.adapter(String::cl\u2026(),\n      \"package_name\")");
        this.stringAdapter = stringAdapter;
        r<Integer> intAdapter = moshi.d(Integer.TYPE, h_2.e_3, "period_start");
        f_2.d(intAdapter, "moshi.adapter(Int::class\u2026(),\n      \"period_start\")");
        this.intAdapter = intAdapter;
        r<Watchface> watchfaceAdapter = moshi.d(Watchface.class, h_2.e_3, "watchface");
        f_2.d(watchfaceAdapter, "moshi.adapter(Watchface:\u2026 emptySet(), \"watchface\")");
        this.nullableWatchfaceAdapter = watchfaceAdapter;
    }

    @Override // b.i.a.r
    public Purchase fromJson(w reader) {
        try {
            long fieldBit;
            f_2.e(reader, "reader");
            // The three int fields start at 0 only as placeholders for primitive constructor
            // parameters. Their mask bits stay set unless the key is read.
            Integer periodStart = 0;
            reader.h();
            Integer periodEnd = periodStart;
            Integer createTime = periodEnd;
            // Each field that was read clears its bit; the constructor fills defaults for the rest
            int mask = -1;
            String packageName = null;
            Watchface watchface = null;
            while (reader.t()) {
                int index = reader.d0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        packageName = this.stringAdapter.fromJson(reader);
                        if (packageName != null) {
                            // 4294967294 is 0xFFFFFFFE, which clears bit 0. The following branches
                            // clear bits 1 to 4, ending with 4294967279 (0xFFFFFFEF) for
                            // watchface.
                            fieldBit = 4294967294L;
                        } else {
                            t error = c.n("package_name", "package_name", reader);
                            f_2.d(error, "Util.unexpectedNull(\"pac\u2026  \"package_name\", reader)");
                            throw error;
                        }
                    } else if (index == 1) {
                        periodStart = this.intAdapter.fromJson(reader);
                        if (periodStart != null) {
                            fieldBit = 4294967293L;
                        } else {
                            t error = c.n("period_start", "period_start", reader);
                            f_2.d(error, "Util.unexpectedNull(\"per\u2026  \"period_start\", reader)");
                            throw error;
                        }
                    } else if (index == 2) {
                        periodEnd = this.intAdapter.fromJson(reader);
                        if (periodEnd != null) {
                            fieldBit = 4294967291L;
                        } else {
                            t error = c.n("period_end", "period_end", reader);
                            f_2.d(error, "Util.unexpectedNull(\"per\u2026    \"period_end\", reader)");
                            throw error;
                        }
                    } else if (index == 3) {
                        createTime = this.intAdapter.fromJson(reader);
                        if (createTime != null) {
                            fieldBit = 4294967287L;
                        } else {
                            t error = c.n("create_time", "create_time", reader);
                            f_2.d(error, "Util.unexpectedNull(\"cre\u2026   \"create_time\", reader)");
                            throw error;
                        }
                    } else if (index == 4) {
                        // There is no null check here. An explicit null is accepted and still
                        // clears bit 4, so it replaces the default with null. Only a missing key
                        // leaves the default.
                        watchface = this.nullableWatchfaceAdapter.fromJson(reader);
                        fieldBit = 4294967279L;
                    } else {
                        // With five names this branch is never taken. It keeps fieldBit definitely
                        // assigned before the shared mask update.
                        continue;
                    }
                    // This single update serves every branch; the null branches throw before
                    // reaching it.
                    mask &= (int) fieldBit;
                } else {
                    reader.f0();
                    reader.g0();
                }
            }
            reader.n();
            Constructor<Purchase> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must match Purchase's declared constructor: the five fields
                // in key order, the int mask, then the c.c_3 parameter.
                constructor = Purchase.class.getDeclaredConstructor(String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Watchface.class, Integer.TYPE, c.c_3);
                this.constructorRef = constructor;
                f_2.d(constructor, "Purchase::class.java.get\u2026his.constructorRef = it }");
            }
            // JSON with only package_name and watchface gives a mask of 0xFFFFFFEE (-18). Bits 1,
            // 2 and 3 stay set for the missing ints.
            Purchase newInstance = constructor.newInstance(packageName, periodStart, periodEnd, createTime, watchface, Integer.valueOf(mask), null);
            f_2.d(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // b.i.a.r
    public void toJson(b0 writer, Purchase purchase) {
        f_2.e(writer, "writer");
        Objects.requireNonNull(purchase, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.h();
        writer.y("package_name");
        this.stringAdapter.toJson(writer, purchase.getPackage_name());
        writer.y("period_start");
        this.intAdapter.toJson(writer, Integer.valueOf(purchase.getPeriod_start()));
        writer.y("period_end");
        this.intAdapter.toJson(writer, Integer.valueOf(purchase.getPeriod_end()));
        writer.y("create_time");
        this.intAdapter.toJson(writer, Integer.valueOf(purchase.getCreate_time()));
        writer.y("watchface");
        this.nullableWatchfaceAdapter.toJson(writer, purchase.getWatchface());
        writer.q();
    }

    public String toString() {
        f_2.d("GeneratedJsonAdapter(Purchase)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Purchase)";
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
