/*
 * Converts an Order to and from a JSON object with the keys id, no, user_id, package_name,
 * original_amount, amount, coupon_receive_id, status and create_time, using Moshi. The constructor
 * fetches one int adapter and one String adapter, and both directions reuse them for every field.
 * fromJson reads keys in any order and records in a bit mask which properties were present. It
 * then builds the Order through the constructor that takes that mask, so that constructor supplies
 * defaults for absent keys. toJson writes all nine keys in a fixed order, ignoring the mask.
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

public final class OrderJsonAdapter extends JsonAdapter<Order> {

    /**
     * The position of each name here is the index selectName returns, and the switch in fromJson
     * depends on it: reordering these names without renumbering the cases would store values in
     * the wrong properties.
     */
    private final JsonReader.Options options;

    /**
     * One adapter serves all seven int properties in both directions.
     */
    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Filled on the first fromJson call and reused afterwards; volatile so other threads see the
     * stored constructor, while concurrent first calls may each look it up with the same result.
     */
    private volatile Constructor<Order> constructorRef;

    /**
     * Adapters are resolved once here rather than on every read or write; the names given to
     * moshi.adapter are property names used in Moshi's error messages.
     */
    public OrderJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "no", "user_id", "package_name", "original_amount", "amount", "coupon_receive_id", "status", "create_time");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"i\u2026 \"status\", \"create_time\")");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "no");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026, emptySet(),\n      \"no\")");
        this.stringAdapter = stringAdapter;
    }

    /**
     * Requires the reader to be at the start of an object and consumes it through its end. Keys
     * may come in any order, unknown keys are skipped, and a repeated key keeps its last value. A
     * JSON null for any key fails with JsonDataException naming the property and the JSON name.
     */
    @Override // b.i.a.r
    public Order fromJson(JsonReader reader) throws java.io.IOException {
        try {
            long fieldBit;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Every Integer local starts at 0 and both Strings at null. These placeholders reach
            // the constructor only for keys that were absent, whose mask bits stay set, so the
            // constructor replaces them with its defaults.
            Integer id = 0;
            reader.beginObject();
            Integer createTime = id;
            Integer status = createTime;
            Integer userId = status;
            Integer couponReceiveId = userId;
            Integer amount = couponReceiveId;
            // Each field that was read clears its bit; the constructor fills defaults for the rest
            int mask = -1;
            String no = null;
            Integer originalAmount = amount;
            String packageName = no;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // A key not in options returns -1; its name and whole value are skipped so
                    // nested objects or arrays do not derail the loop.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        id = this.intAdapter.fromJson(reader);
                        if (id != null) {
                            // 4294967294L narrowed to int is -2, every bit except bit 0, so the
                            // AND clears only id's bit; each later case clears the next bit in
                            // turn, and a repeated key clears an already cleared bit harmlessly.
                            fieldBit = 4294967294L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            // A present key with a null value is an error rather than a request
                            // for the default; only a missing key gets the default.
                            JsonDataException error = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw error;
                        }
                    case 1:
                        no = this.stringAdapter.fromJson(reader);
                        if (no != null) {
                            fieldBit = 4294967293L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("no", "no", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"no\", \"no\", reader)");
                            throw error;
                        }
                    case 2:
                        userId = this.intAdapter.fromJson(reader);
                        if (userId != null) {
                            fieldBit = 4294967291L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("user_id", "user_id", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"use\u2026d\",\n              reader)");
                            throw error;
                        }
                    case 3:
                        packageName = this.stringAdapter.fromJson(reader);
                        if (packageName != null) {
                            fieldBit = 4294967287L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("package_name", "package_name", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"pac\u2026  \"package_name\", reader)");
                            throw error;
                        }
                    case 4:
                        originalAmount = this.intAdapter.fromJson(reader);
                        if (originalAmount != null) {
                            fieldBit = 4294967279L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("original_amount", "original_amount", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"ori\u2026original_amount\", reader)");
                            throw error;
                        }
                    case 5:
                        amount = this.intAdapter.fromJson(reader);
                        if (amount != null) {
                            fieldBit = 4294967263L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("amount", "amount", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"amo\u2026t\",\n              reader)");
                            throw error;
                        }
                    case 6:
                        couponReceiveId = this.intAdapter.fromJson(reader);
                        if (couponReceiveId != null) {
                            fieldBit = 4294967231L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("coupon_receive_id", "coupon_receive_id", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"cou\u2026upon_receive_id\", reader)");
                            throw error;
                        }
                    case 7:
                        status = this.intAdapter.fromJson(reader);
                        if (status != null) {
                            fieldBit = 4294967167L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("status", "status", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"sta\u2026s\",\n              reader)");
                            throw error;
                        }
                    case 8:
                        createTime = this.intAdapter.fromJson(reader);
                        if (createTime != null) {
                            // 4294967039L narrowed to int is -257, clearing bit 8 for create_time,
                            // the ninth and last property.
                            fieldBit = 4294967039L;
                            mask = ((int) fieldBit) & mask;
                            break;
                        } else {
                            JsonDataException error = Util.unexpectedNull("create_time", "create_time", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"cre\u2026   \"create_time\", reader)");
                            throw error;
                        }
                }
            }
            reader.endObject();
            // Reflection lookup is costly, so the cached constructor is read into a local and
            // looked up only when the cache is still empty.
            Constructor<Order> constructor = this.constructorRef;
            if (constructor == null) {
                // The nine property types in declaration order, then an int mask and Moshi's
                // default-constructor marker; this matches Kotlin's synthetic defaults
                // constructor, which uses a default for each parameter whose mask bit is set.
                constructor = Order.class.getDeclaredConstructor(Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "Order::class.java.getDec\u2026his.constructorRef = it }");
            }
            // Example: JSON {"id":7,"amount":300} clears bits 0 and 5, so mask is -1 & -2 & -33 =
            // -34, and the constructor keeps id 7 and amount 300 and uses defaults for the other
            // seven; the boxed Integers are unboxed by reflection for the int parameters.
            Order newInstance = constructor.newInstance(id, no, userId, packageName, originalAmount, amount, couponReceiveId, status, createTime, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes every property, even ones equal to their defaults, so a written Order read back
     * through fromJson has all nine mask bits cleared.
     */
    @Override // b.i.a.r
    public void toJson(JsonWriter writer, Order order) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Order is refused here rather than written as JSON null; callers wanting null
        // support wrap this adapter with nullSafe().
        Objects.requireNonNull(order, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getId()));
        writer.name("no");
        this.stringAdapter.toJson(writer, order.getNo());
        writer.name("user_id");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getUser_id()));
        writer.name("package_name");
        this.stringAdapter.toJson(writer, order.getPackage_name());
        writer.name("original_amount");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getOriginal_amount()));
        writer.name("amount");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getAmount()));
        writer.name("coupon_receive_id");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getCoupon_receive_id()));
        writer.name("status");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getStatus()));
        writer.name("create_time");
        this.intAdapter.toJson(writer, Integer.valueOf(order.getCreate_time()));
        writer.endObject();
    }

    /**
     * Returns a fixed label used when Moshi describes this adapter, for example in error messages.
     */
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Order)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Order)";
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the original Throwable, checked or
        // not, leaves fromJson as is even though the method does not declare it; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
