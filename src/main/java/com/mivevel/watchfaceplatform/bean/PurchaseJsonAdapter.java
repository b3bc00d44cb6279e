/*
 * Converts a Purchase to and from a JSON object with the keys package_name, period_start,
 * period_end, create_time and watchface, using Moshi adapters obtained once in the constructor.
 * fromJson clears one bit of a mask for each key it reads and passes the mask to Purchase's
 * defaults constructor, which fills in defaults for keys that did not appear. package_name and the
 * three int fields reject JSON null. watchface accepts null, which is passed to Purchase as given.
 * toJson writes all five keys in a fixed order.
 */
package com.mivevel.watchfaceplatform.bean;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseJsonAdapter extends JsonAdapter<Purchase> {

    /**
     * Index order here drives the if/else chain in fromJson: package_name 0 through watchface 4,
     * each matched to a mask bit of the same number.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * Delegates to whatever adapter Moshi supplies for Watchface; its result is passed on without
     * a null check.
     */
    private final JsonAdapter<Watchface> nullableWatchfaceAdapter;

    /**
     * Cached after the first successful lookup so reflection runs at most once in the common case;
     * volatile for cross-thread visibility.
     */
    private volatile Constructor<Purchase> constructorRef;

    public PurchaseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("package_name", "period_start", "period_end", "create_time", "watchface");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"p\u2026reate_time\", \"watchface\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "package_name");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026(),\n      \"package_name\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "period_start");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026(),\n      \"period_start\")");
        this.intAdapter = intAdapter;
        JsonAdapter<Watchface> watchfaceAdapter = moshi.adapter(Watchface.class, EmptySet.INSTANCE, "watchface");
        Intrinsics.checkNotNullExpressionValue(watchfaceAdapter, "moshi.adapter(Watchface:\u2026 emptySet(), \"watchface\")");
        this.nullableWatchfaceAdapter = watchfaceAdapter;
    }

    /**
     * Consumes one JSON object, skipping unknown keys and keeping the last value of a repeated
     * key. It fails on a JSON null for any key except watchface.
     */
    @Override // b.i.a.r
    public Purchase fromJson(JsonReader reader) throws java.io.IOException {
        try {
            long fieldBit;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // The three Integer locals start at 0 and the two object locals at null; absent keys
            // leave these in place with their bit set, so the constructor substitutes defaults.
            Integer periodStart = 0;
            reader.beginObject();
            Integer periodEnd = periodStart;
            Integer createTime = periodEnd;
            // Each field that was read clears its bit; the constructor fills defaults for the rest
            int mask = -1;
            String packageName = null;
            Watchface watchface = null;
            while (reader.hasNext()) {
                // selectName matches the next name against options and returns its index, or -1
                // when it matches none.
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        packageName = this.stringAdapter.fromJson(reader);
                        if (packageName != null) {
                            fieldBit = 4294967294L;
                        } else {
                            JsonDataException error = Util.unexpectedNull("package_name", "package_name", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"pac\u2026  \"package_name\", reader)");
                            throw error;
                        }
                    } else if (index == 1) {
                        periodStart = this.intAdapter.fromJson(reader);
                        if (periodStart != null) {
                            fieldBit = 4294967293L;
                        } else {
                            JsonDataException error = Util.unexpectedNull("period_start", "period_start", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"per\u2026  \"period_start\", reader)");
                            throw error;
                        }
                    } else if (index == 2) {
                        periodEnd = this.intAdapter.fromJson(reader);
                        if (periodEnd != null) {
                            fieldBit = 4294967291L;
                        } else {
                            JsonDataException error = Util.unexpectedNull("period_end", "period_end", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"per\u2026    \"period_end\", reader)");
                            throw error;
                        }
                    } else if (index == 3) {
                        createTime = this.intAdapter.fromJson(reader);
                        if (createTime != null) {
                            fieldBit = 4294967287L;
                        } else {
                            JsonDataException error = Util.unexpectedNull("create_time", "create_time", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"cre\u2026   \"create_time\", reader)");
                            throw error;
                        }
                    } else if (index == 4) {
                        // Unlike the other keys, a JSON null here still clears bit 4, so an
                        // explicit "watchface": null yields a null watchface rather than the
                        // constructor's default.
                        watchface = this.nullableWatchfaceAdapter.fromJson(reader);
                        fieldBit = 4294967279L;
                    } else {
                        continue;
                    }
                    // Reached only after a branch above assigned fieldBit; 4294967294L through
                    // 4294967279L narrow to -2, -3, -5, -9 and -17, clearing bits 0 to 4
                    // respectively.
                    mask &= (int) fieldBit;
                } else {
                    // Unknown key: both name and value must be consumed before the next hasNext
                    // check.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            Constructor<Purchase> constructor = this.constructorRef;
            if (constructor == null) {
                // Five property types in order, then the int mask and the default-constructor
                // marker required by Kotlin's defaults constructor.
                constructor = Purchase.class.getDeclaredConstructor(String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Watchface.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Purchase::class.java.get\u2026his.constructorRef = it }");
            }
            // Example: {"package_name":"p","create_time":5} clears bits 0 and 3, giving mask -1 &
            // -2 & -9 = -10, so period_start, period_end and watchface take the constructor's
            // defaults.
            Purchase newInstance = constructor.newInstance(packageName, periodStart, periodEnd, createTime, watchface, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable unchanged, including reflection failures, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes all five keys; watchface is written through its own adapter even when it is null.
     */
    @Override // b.i.a.r
    public void toJson(JsonWriter writer, Purchase purchase) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null Purchase values are rejected; nullSafe() on this adapter is the way to allow them.
        Objects.requireNonNull(purchase, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("package_name");
        this.stringAdapter.toJson(writer, purchase.getPackage_name());
        writer.name("period_start");
        this.intAdapter.toJson(writer, Integer.valueOf(purchase.getPeriod_start()));
        writer.name("period_end");
        this.intAdapter.toJson(writer, Integer.valueOf(purchase.getPeriod_end()));
        writer.name("create_time");
        this.intAdapter.toJson(writer, Integer.valueOf(purchase.getCreate_time()));
        writer.name("watchface");
        this.nullableWatchfaceAdapter.toJson(writer, purchase.getWatchface());
        writer.endObject();
    }

    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Purchase)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Purchase)";
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast through erasure lets a checked exception escape fromJson undeclared; the
        // return type exists only for the throw expression at call sites.
        throw (T) thrown;
    }
}
