/*
 * Exposes loadBitmaps, which loads a list of image files at a given size and pixel format through
 * the resource manager and returns [width, height, count] as a JavaScript array. The arguments are
 * a string array, two integers and a format code. Each rejected input logs a wrong-parameter
 * message and returns [0, 0, 0], and once the array handle has been fetched it is closed on every
 * path. Only the successful path converts the format code to a Bitmap.Config before calling the
 * resource manager.
 */
package app.bridge.bitmap;

import android.graphics.Bitmap;

import app.watchface.script.ScriptRuntime;
import app.jsbridge.api.ReturnApi;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LoadBitmapsApi extends ReturnApi {
    public LoadBitmapsApi(ScriptRuntime jsWf) {
        super(jsWf);
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
    }

    @Override
    public String apiName() {
        return "loadBitmaps";
    }

    @Override
    public Object invoke(V8Object receiver, V8Array args) {
        Intrinsics.checkNotNull(args);
        if (args.getType(0) == V8Value.V8_ARRAY && args.getType(1) == V8Value.INTEGER && args.getType(2) == V8Value.INTEGER && args.getType(3) == V8Value.INTEGER) {
            V8Array filenames = args.getArray(0);
            // An empty file list is treated as a wrong parameter. The handle from getArray is a
            // separate native reference, so it is closed before returning.
            if (filenames.length() == 0) {
                filenames.close();
                logWrongParameter();
                V8 v8 = jsWf.runtime;
                int[] values = new int[]{0, 0, 0};
                Intrinsics.checkNotNullParameter(v8, "v8");
                V8Array result = new V8Array(v8);
                int length = values.length;

                for (int i = 0; i < length; ++i) {
                    result.push(values[i]);
                }

                return result;
            } else {
                // getType() on the array reports one common element type, so a list that mixes
                // strings with other values fails here, as does a list of non-strings.
                if (filenames.getType() != V8Value.STRING) {
                    filenames.close();
                    logWrongParameter();
                    V8 v8 = jsWf.runtime;
                    int[] values = new int[]{0, 0, 0};
                    Intrinsics.checkNotNullParameter(v8, "v8");
                    V8Array result = new V8Array(v8);
                    int length = values.length;

                    for (int i = 0; i < length; ++i) {
                        result.push(values[i]);
                    }

                    return result;
                } else {
                    Bitmap.Config config;
                    // The format code maps 0 to ARGB_8888, 1 to ARGB_4444, 2 to RGB_565 and 3 to
                    // ALPHA_8. Any other value, for example 7 or -1, falls back to ARGB_4444.
                    switch (args.getInteger(3)) {
                        case 0:
                            config = Bitmap.Config.ARGB_8888;
                            break;
                        case 1:
                            config = Bitmap.Config.ARGB_4444;
                            break;
                        case 2:
                            config = Bitmap.Config.RGB_565;
                            break;
                        case 3:
                            config = Bitmap.Config.ALPHA_8;
                            break;
                        default:
                            config = Bitmap.Config.ARGB_4444;
                    }

                    // The full list of names is passed first, followed by arguments 1 and 2 in
                    // order. The handle is closed right after, because the names are now held in a
                    // Java String array.
                    HashMap<String, Integer> size = jsWf.resManager.loadBitmaps(filenames.getStrings(0, filenames.length()), args.getInteger(1), args.getInteger(2), config);
                    filenames.close();
                    int width;
                    int height;
                    int count;
                    // A returned map must carry width, height and count. A missing key makes
                    // checkNotNull throw instead of defaulting, unlike a null map, which gives
                    // zeros.
                    if (size != null) {
                        Object value = size.get("width");
                        Intrinsics.checkNotNull(value);
                        width = ((Number)value).intValue();
                        value = size.get("height");
                        Intrinsics.checkNotNull(value);
                        height = ((Number)value).intValue();
                        value = size.get("count");
                        Intrinsics.checkNotNull(value);
                        count = ((Number)value).intValue();
                    } else {
                        count = 0;
                        width = 0;
                        height = 0;
                    }

                    V8 v8 = jsWf.runtime;
                    int[] values = new int[]{width, height, count};
                    Intrinsics.checkNotNullParameter(v8, "v8");
                    V8Array result = new V8Array(v8);
                    int length = values.length;

                    for (int i = 0; i < length; ++i) {
                        result.push(values[i]);
                    }

                    return result;
                }
            }
        } else {
            this.logWrongParameter();
            V8 v8 = jsWf.runtime;
            int[] values = new int[]{0, 0, 0};
            Intrinsics.checkNotNullParameter(v8, "v8");
            V8Array result = new V8Array(v8);
            int length = values.length;

            for (int i = 0; i < length; ++i) {
                result.push(values[i]);
            }

            return result;
        }
    }
}
