// Stand-in for android.support.wearable.complications.ComplicationText (the Wear support library is not served by any registry): only the members this app calls.
package android.support.wearable.complications;

import android.content.Context;

/** A complication's text; this stand-in carries plain text only. */
public class ComplicationText {
    private final CharSequence mText;

    private ComplicationText(CharSequence text) {
        mText = text;
    }

    public static ComplicationText plainText(CharSequence text) {
        return new ComplicationText(text);
    }

    /** The text to show at dateTimeMillis (plain text does not depend on the time). */
    public CharSequence getText(Context context, long dateTimeMillis) {
        return mText;
    }
}
