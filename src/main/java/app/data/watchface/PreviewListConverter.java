package app.data.watchface;

import java.util.List;

import k.s.b.f_2;

/**
 * A preview must not contain '|', because the stored column is split on that character.
 */
public final class PreviewListConverter {
    // Previews are stored as one '|'-separated column
    public final List<String> splitPreviews(String string) {
        f_2.e(string, "string");
        return k.x.f_2.l(string, new String[]{"|"}, false, 0, 6);
    }
}
