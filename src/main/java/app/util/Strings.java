/*
 * Static helpers that join values into strings, either by plain concatenation or by appending to a
 * StringBuilder, plus a linear float mapping, an integer mixing formula and a V8 property-type
 * lookup. No state is kept between calls. The methods that take a StringBuilder append to the
 * caller's builder and return its whole text, while the newBuilder methods return the builder so
 * the caller can keep appending.
 */
package app.util;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public class Strings {

    /**
     * Subtracts min before scaling, then adds offset: value 5, min 1, scale 2, offset 3 gives (5 -
     * 1) * 2 + 3 = 11.
     */
    public static float lerp(float value, float min, float scale, float offset) {
        return (value - min) * scale + offset;
    }

    /**
     * Integer.hashCode(value) is value itself, so this is multiplier * (value + seed) in int
     * arithmetic, which wraps on overflow; value 3, seed 4, multiplier 31 gives 217.
     */
    public static int hashCombine(int value, int seed, int multiplier) {
        return multiplier * (Integer.hashCode(value) + seed);
    }

    public static String concat(String left, String right) {
        return left + right;
    }

    public static String concat3(String left, String middle, String right) {
        return left + middle + right;
    }

    public static String concatType(String value, Type type) {
        return value + type;
    }

    /**
     * Appends to the builder it is given, so that builder keeps the added text after the call, and
     * the returned string also holds anything it contained before.
     */
    public static String buildWithInt(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildWithFragment(StringBuilder builder, Fragment fragment, String suffix) {
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildWithStrings(StringBuilder builder, String prefix, String suffix) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a string so the caller can go on appending before calling
     * toString.
     */
    public static StringBuilder newBuilder(String before) {
        StringBuilder builder = new StringBuilder();
        builder.append(before);
        return builder;
    }

    public static StringBuilder newBuilderWithInt(String before, int number, String after) {
        StringBuilder builder = new StringBuilder();
        builder.append(before);
        builder.append(number);
        builder.append(after);
        return builder;
    }

    public static StringBuilder newBuilderPair(String left, String right) {
        StringBuilder builder = new StringBuilder();
        builder.append(left);
        builder.append(right);
        return builder;
    }

    /**
     * Only propertyName reaches the lookup; the other strings go only to the two Intrinsics.checkNotNullParameter
     * calls.
     */
    public static int getV8Type(com.eclipsesource.v8.V8Object object, String tag, String fragmentTag, String lowerTag, String propertyName) {
        // Throws if object is null, with tag used as the parameter name in the message; the next
        // line does the same for fragmentTag with lowerTag.
        Intrinsics.checkNotNullParameter(object, tag);
        Intrinsics.checkNotNullParameter(fragmentTag, lowerTag);
        return object.getType(propertyName);
    }

    public static StringBuilder newBuilderJoin(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * Concatenation converts each part with String.valueOf, so a missing adapter or layout manager
     * appears as the text null rather than throwing.
     */
    public static String appendRecyclerState(androidx.recyclerview.widget.RecyclerView recyclerView, StringBuilder builder) {
        // RecyclerView's own exceptionLabel() is package-private; this is what it returns
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    /**
     * The simple name is written twice around the separator: class Foo with separator "/" and
     * suffix "!" adds "Foo/Foo!".
     */
    public static String appendClassNames(Class<?> controller, StringBuilder builder, String separator, String suffix) {
        builder.append(controller.getSimpleName());
        builder.append(separator);
        builder.append(controller.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String value, int number) {
        return value + number;
    }

    public static String concatLong(String value, long number) {
        return value + number;
    }

    public static String concatUri(String value, android.net.Uri uri) {
        return value + uri;
    }

    public static String concatFragment(String value, Fragment fragment, String suffix) {
        return value + fragment + suffix;
    }

    /**
     * A null object or null value is written as the text null, so none of these concat methods
     * throw on null arguments.
     */
    public static String concatObject(String value, Object object) {
        return value + object;
    }
}
