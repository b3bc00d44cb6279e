package app.common.util;

import android.content.Context;

/**
 * The name the token and uid storage calls the key-store encryption by; AppUtils does the work.
 */
public final class KeyStoreTools {

    private KeyStoreTools() {
    }

    public static String encryptAES(Context context, String src) {
        return AppUtils.encrypt(context, src);
    }

    public static String decryptAES(Context context, String encrypted) {
        return AppUtils.decrypt(context, encrypted);
    }
}
