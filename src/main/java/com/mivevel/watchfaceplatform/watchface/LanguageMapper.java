/*
 * Turns a numeric preference string into a LanguageMode: "1" gives SYSTEM, "2" gives ENGLISH, and
 * any other integer, such as the default "0", gives AUTO.
 */
package com.mivevel.watchfaceplatform.watchface;

import androidx.arch.core.util.Function;

import app.common.model.LanguageMode;

public final class LanguageMapper<I, O> implements Function {
    public static final LanguageMapper instance = new LanguageMapper<>();

    @Override
    public Object apply(Object o) {
        String it = (String) o;
        LanguageMode languageMode;
        // A string that is not an integer makes Integer.parseInt throw NumberFormatException.
        switch (Integer.parseInt(it)) {
            case 1:
                languageMode = LanguageMode.SYSTEM;
                break;
            case 2:
                languageMode = LanguageMode.ENGLISH;
                break;
            default:
                languageMode = LanguageMode.AUTO;
                break;
        }
        return languageMode;
    }
}
