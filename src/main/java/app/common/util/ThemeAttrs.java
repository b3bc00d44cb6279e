/*
 * Holds attribute-id arrays grouped as theme, colour, size and edge-colour sets, plus the
 * preference library's ListPreference styleable; the class only declares them.
 */
package app.common.util;

public final class ThemeAttrs
{
    public static final int[] themeAttrs = new int[]{2130968946, 2130968947, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954};
    public static final int[] colorAttrs = new int[]{2130968943, 2130968944, 2130968948};
    public static final int[] sizeAttrs = new int[]{2130968945, 2130968955};
    public static final int[] edgeColorAttrs = new int[]{android.R.attr.colorEdgeEffect};
    public static final int[] listPreference = androidx.preference.R.styleable.ListPreference;
    public ThemeAttrs() {
    }
}
