/*
 * Exposes loadScaledBitmap, which decodes one image from the resource manager's image folder,
 * optionally resizes it by a factor, stores it in the manager's bitmap cache under its file name
 * and returns [width, height] to JavaScript. Unlike LoadBitmapApi, it does the loading itself,
 * using the manager's imgPath, decodeFile and bitmapCache, with isInside keeping lookups within
 * imgPath. Bad argument types, a missing or out-of-folder file, a failed decode or a caught
 * exception all give [0, 0].
 */
package app.bridge.bitmap;

import android.graphics.Bitmap;

import app.clock.tags.ResourceManager;
import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.ReturnApi;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LoadScaledBitmapApi extends ReturnApi {
    public LoadScaledBitmapApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "loadScaledBitmap";
    }

    @Override
    public Object invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        Integer defaultVal = 0;
        if (args.getType(0) == V8Value.STRING) {
            int type = args.getType(1);
            // The scale may be an integer or a fraction. getDouble reads both, so 2 and 0.5 are
            // both accepted.
            if (type == V8Value.INTEGER || type == V8Value.DOUBLE) {
                ResourceManager resManager = this.jsWf.resManager;
                String fileName = args.getString(0);
                Intrinsics.checkNotNullExpressionValue(fileName, "p1.getString(0)");
                double scale = args.getDouble(1);
                String imgPath = resManager.imgPath;
                // imgPath must be set before this API is called. Otherwise the
                // uninitialized-property exception propagates out of the callback.
                if (imgPath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgPath");
                    throw null;
                }

                File file = new File(imgPath, fileName);
                String tag = "ResMgr";
                String log = "Load scaled bitmap: " + fileName + "; scale=" + scale;
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(log, "log");
                HashMap<String, Integer> size = null;
                if (isInside(imgPath, file) && file.exists() && file.isFile()) {
                    try {
                        Bitmap bitmap = resManager.decodeFile(file, null);
                        if (bitmap != null) {
                            // A scale of zero or less keeps the decoded size. Sizes are truncated,
                            // so a 101 x 60 image at scale 0.5 becomes 50 x 30.
                            if (scale > 0) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
                                Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createScaledBitma…t * scale).toInt(), true)");
                            }

                            // A bitmap already cached under the same name is replaced. The
                            // reported size is that of the stored, possibly scaled, bitmap.
                            resManager.bitmapCache.put(fileName, bitmap);
                            size = new HashMap<>();
                            size.put("width", bitmap.getWidth());
                            size.put("height", bitmap.getHeight());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        size = null;
                    }
                }

                V8 v8 = jsWf.runtime;
                Integer width = size != null ? size.get("width") : null;
                if (width == null) {
                    width = defaultVal;
                }
                Integer height = size != null ? size.get("height") : null;
                if (height == null) {
                    height = defaultVal;
                }
                int[] values = new int[]{width, height};
                Intrinsics.checkNotNullParameter(v8, "v8");
                V8Array result = new V8Array(v8);
                int length = values.length;

                for (int i = 0; i < length; ++i) {
                    result.push(values[i]);
                }

                return result;
            }
        }

        this.logWrongParameter();
        V8 v8 = jsWf.runtime;
        int[] values = new int[]{0, 0};
        Intrinsics.checkNotNullParameter(v8, "v8");
        V8Array result = new V8Array(v8);
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            result.push(values[i]);
        }

        return result;
    }

    /**
     * Compares canonical paths, so names like ../other.png, or symbolic links that resolve outside
     * basePath, are rejected. The separator is appended before the prefix test so that a base of
     * /img does not accept /img2/a.png. An IOException counts as outside.
     */
    private static boolean isInside(String basePath, File file) {
        try {
            String base = new File(basePath, "").getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
