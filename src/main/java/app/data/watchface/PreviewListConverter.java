/*
 * Splits a stored previews string at every '|' and keeps empty pieces, so "a||b" gives three
 * entries.
 */
package app.data.watchface;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewListConverter {
    // Previews are stored as one '|'-separated column
    public final List<String> splitPreviews(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        return kotlin.text.StringsKt.split(string, new String[]{"|"}, false, 0);
    }
}
