/*
 * Collects static helpers, most of which take their receiver object as the first argument. The
 * main part stores strings encrypted: an RSA pair held in the Android keystore wraps a random AES
 * key saved in default shared preferences, and encrypt and decrypt unwrap that key on each call
 * before running AES-GCM. Both run ensureKeyPair first, so keys are created on first use, and both
 * return null instead of throwing. The rest builds QR bitmaps, sets window brightness, re-notifies
 * LiveData, converts units and assembles a feedback link.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clock.tags.TimeSource;
import app.info.AppVersion;
import app.prefs.FocusRunnable;
import app.prefs.MotionScrollListener;

import com.squareup.moshi.JsonReader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import androidx.lifecycle.MutableLiveData;

import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils
{
    /**
     * Alias under which the RSA pair is created and looked up; the wrapped AES key can only be
     * unwrapped with the pair stored under this alias.
     */
    private static final String ALIAS = "COTWatchfacePlatform";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    public static void ensureKeyPair(Context context) {
        KeyStore keyStore = getKeyStore();
        boolean hasKey = false;
        if (keyStore != null) {
            try {
                if (keyStore.containsAlias(ALIAS)) {
                    hasKey = true;
                }
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }
        if (!hasKey) {
            try {
                generateRsaKey(ALIAS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the presence of aes_key in preferences is checked, so the AES key is made once per
        // preference store.
        if (PreferenceManager.getDefaultSharedPreferences(context).getString(AES_KEY, null) == null) {
            byte []key = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(key);
            // This stored IV is read only by decrypt's fallback path; encrypt draws a fresh IV on
            // every call.
            byte[] iv = random.generateSeed(12);
            /*--- 保存IV ---*/
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AES_IV, Base64.encodeToString(iv, Base64.DEFAULT)).apply();

            /*--- 加密aes_key ---*/
            String result = null;
            try {
                // Any failure here, including a null keystore or a missing certificate, leaves
                // result null.
                Certificate certificate = getKeyStore().getCertificate(ALIAS);
                PublicKey publicKey = certificate.getPublicKey();
                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                result = Base64.encodeToString(rsaCipher.doFinal(key), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Storing null removes the aes_key entry, so the next call tries again to create a
            // key, and the IV written above is then replaced as well.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AES_KEY, result).apply();
        }
    }
    public static String encrypt(Context context, String src){
        try {
            // The AES key is unwrapped with the RSA private key on every call; a null key makes
            // SecretKeySpec throw, which ends in a null return.
            ensureKeyPair(context);
            /*--- 解密aes_key ---*/
            byte[] aesKey = decryptAesKey(ALIAS, PreferenceManager.getDefaultSharedPreferences(context).getString(AES_KEY, null));
            /*--- 加密数据 ---*/
            byte[] iv = new byte[GCM_IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
            aesCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] cipherText = aesCipher.doFinal(src.getBytes());
            // The output is the IV followed by the ciphertext with its 16-byte GCM tag: encrypting
            // "abc" gives 12 + 3 + 16 = 31 bytes before Base64.
            byte[] output = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(cipherText, 0, output, iv.length, cipherText.length);
            return Base64.encodeToString(output, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String decrypt(Context context, String encrypted){
        try {
            ensureKeyPair(context);
            /*--- 解密aes_key ---*/
            byte[] aesKeyEncrypted = decryptAesKey(ALIAS, PreferenceManager.getDefaultSharedPreferences(context).getString(AES_KEY, null));
            /*--- 解密数据 ---*/
            byte[] data = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
            Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Data of at least 28 bytes may carry its own IV, so that layout is tried first;
            // shorter data can only be in the stored-IV layout.
            if (data.length >= GCM_IV_LENGTH + GCM_TAG_LENGTH) {
                try {
                    // The first 12 bytes are the IV, and the rest, tag included, is decrypted.
                    aesCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKeyEncrypted, "AES"), new IvParameterSpec(data, 0, GCM_IV_LENGTH));
                    return new String(aesCipher.doFinal(data, GCM_IV_LENGTH, data.length - GCM_IV_LENGTH));
                } catch (AEADBadTagException e) {
                    // data written with the IV kept in the preferences
                }
            }
            // The whole buffer is treated as ciphertext here. Any exception other than a tag
            // mismatch in the first attempt skips this path and returns null. A missing stored IV
            // makes IvParameterSpec throw, which also returns null.
            aesCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKeyEncrypted, "AES"), new IvParameterSpec(PreferenceManager.getDefaultSharedPreferences(context).getString(AES_IV, null) == null ? null : Base64.decode(PreferenceManager.getDefaultSharedPreferences(context).getString(AES_IV, null), Base64.DEFAULT)));
            byte[] result = aesCipher.doFinal(data);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /** AES */
    private static final String AES_KEY = "aes_key";
    private static final String AES_IV = "aes_iv";
    private static final int GCM_IV_LENGTH = 12;
    private static final int GCM_TAG_LENGTH = 16;
    public static byte[] decryptAesKey(String alias, String encrypted) {
        try{
            // AndroidKeyStore keys take no password, hence the null; a missing alias or a null
            // encrypted string ends in the catch and a null return.
            PrivateKey privateKey = (PrivateKey) getKeyStore().getKey(alias, null);
            Cipher privateCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            privateCipher.init(Cipher.DECRYPT_MODE, privateKey);
            return privateCipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /** End of AES */

    public static KeyStore getKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load((KeyStore.LoadStoreParameter) null);
            return keyStore;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void generateRsaKey(String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // Only PKCS#1 padding is allowed, which matches the RSA/ECB/PKCS1Padding ciphers used to
        // wrap and unwrap the AES key; the key size is the provider's default.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        kpg.initialize(spec);
        kpg.generateKeyPair();
    }
    public static Bitmap createQrCode(String text, int width, int height, ErrorCorrectionLevel errorCorrectionLevel){
        Bitmap bitmap;
        int[] pixels;
        BitMatrix bitMatrix;//二维码矩阵信息类
        QRCodeWriter writer = new QRCodeWriter();//二维码生成器
        // The hints are UTF-8 text, a one-module quiet zone, and the error-correction level passed
        // by its enum name.
        Map<EncodeHintType, String> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET,"utf-8");
        hst.put(EncodeHintType.MARGIN,""+1);
        hst.put(EncodeHintType.ERROR_CORRECTION,""+errorCorrectionLevel);
        try {
            bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height,hst);
            pixels = new int[width*height];
            // Pixels are row-major at index y * width + x, so for width 100 the cell (3, 2) lands
            // at 203. Dark modules become 0 and light ones -1 (white); RGB_565 drops alpha, so 0
            // draws black.
            for (int y = 0; y < height; y++){
                for (int x = 0; x < width; x++){
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0;
                    } else {
                        pixels[y * width + x] = -1;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final void setMaxBrightness(Activity $this$maxBrightness, boolean maxBrightness) {
        Window window = $this$maxBrightness.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = maxBrightness ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        Window currentWindow = $this$maxBrightness.getWindow();
        // The edited attributes take effect only after being set back on the window.
        currentWindow.setAttributes(params);
    }

    /**
     * Writes through setValue() only when Objects.equals finds that the value differs from getValue(). Returns
     * whether it wrote.
     */
    public static final <T> boolean setIfNot(MutableLiveData<T> $this$setIfNot, T value) {
        if (!Objects.equals($this$setIfNot.getValue(), value)) {
            $this$setIfNot.setValue(value);
            return true;
        } else {
            return false;
        }
    }
    public static final <T> void notifyObserver(MutableLiveData<T> $this$notifyObserver) {
        T value = $this$notifyObserver.getValue();
        // Setting the current value again makes observers fire even though it has not changed, for
        // example after a list was mutated in place; setValue must run on the main thread.
        $this$notifyObserver.setValue(value);
    }
    public static final float dpToPx(Context context, float dpValue) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // The 0.5 makes a later int cast round to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 =
        // 8.0.
        return dpValue * density + 0.5F;
    }

    public static final String buildFeedbackUrl(Context ctx) {
        try {
            // Builds "name(code)": version 1.2 with code 34 gives "1.2(34)", which is sent
            // URL-encoded as 1.2%2834%29.
            StringBuilder version = new StringBuilder().append(AppVersion.getVersionName(ctx)).append('(');
            long versionCode;
            try {
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A failed package lookup still yields a link, with code 0.
                versionCode = 0L;
            }
            return "https://support.qq.com/products/YOUR_PRODUCT_ID?" + "clientVersion=" + URLEncoder.encode(version.append(versionCode).append(')').toString(), "utf-8");
        } catch (Throwable thrown) {
            // URLEncoder.encode declares a checked exception, and rethrow passes it on without
            // wrapping it.
            throw rethrow(thrown);
        }
    }
    public static final void enableRsbSupport(RecyclerView $this$enableRsbSupport) {
        $this$enableRsbSupport.setOnGenericMotionListener(new MotionScrollListener($this$enableRsbSupport));
    }

    public static final void skipNameAndValue(JsonReader $this$skipNameAndValue) throws java.io.IOException {
        // Call this only when the next token is a property name; both the name and its value,
        // nested or not, are consumed.
        $this$skipNameAndValue.skipName();
        $this$skipNameAndValue.skipValue();
    }
    public static final void postRequestFocus(View $this$postRequestFocus) {
        $this$postRequestFocus.post(new FocusRunnable($this$postRequestFocus));
    }
    public static String formatDigits(TimeSource $this$formatDigits, int value, int digits, int mask, Object marker) {
        // Bit 2 of the mask selects the default digit count
        if ((mask & 2) != 0) {
            digits = 2;
        }

        // With mask 2 and digits 4, two digits are used; with mask 1, four digits are kept.
        String formatted = $this$formatDigits.formatDigits(value, digits);
        return formatted;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is while the caller
        // infers T as unchecked; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
