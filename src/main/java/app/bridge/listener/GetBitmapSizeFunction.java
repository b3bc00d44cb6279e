/*
 * Answers the script call getBitmapSize with a two-element array [width, height] for an image in
 * the resource manager's image directory. The size is taken from BitmapFactory options with only
 * the bounds decoded. A non-string argument, a missing path, a directory or an exception while
 * decoding all give [0, 0]. The width and height go through a map before they are copied into the
 * returned V8Array.
 */
package app.bridge.listener;

import android.graphics.BitmapFactory;

import app.clock.tags.ResourceManager;
import app.jsbridge.api.ReturnApi;
import app.watchface.script.ScriptRuntime;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.io.File;
import java.util.HashMap;

/**
 * js接口: 获取图片大小
 */
public final class GetBitmapSizeFunction extends ReturnApi {
    public GetBitmapSizeFunction(ScriptRuntime jsWf) {
        super(jsWf);
    }

    @Override
    public Object invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array.getType(0) != V8Value.STRING) {
            logWrongParameter();
            // A bad argument still returns an array, so the script can index [0] and [1] on every
            // path.
            int[] emptySize = {0, 0};
            V8Array result = new V8Array(this.jsWf.runtime);
            for (int value : emptySize) {
                result.push(value);
            }
            return result;
        }
        ResourceManager resourceManager = this.jsWf.resManager;
        String fileName = v8Array.getString(0);
        // The name is resolved against imgPath, so a name such as "a.png" becomes imgPath/a.png.
        File file = new File(resourceManager.imgPath, fileName);
        HashMap<String, Integer> size = null;
        if (file.exists() && file.isFile()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // only the bounds are decoded, not the pixels
                options.inJustDecodeBounds = true;
                // The return value of decodeFile is ignored; the size is read from
                // options.outWidth and options.outHeight after the call.
                resourceManager.decodeFile(file, options);
                // The map is created only after decodeFile returns, so an exception leaves size
                // null and both entries fall back to 0.
                size = new HashMap<>();
                size.put("width", Integer.valueOf(options.outWidth));
                size.put("height", Integer.valueOf(options.outHeight));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        V8 v8 = this.jsWf.runtime;
        int[] sizeArray = new int[2];
        // If the map is missing or has no width entry, the width falls back to 0.
        Integer width = size != null ? size.get("width") : null;
        if (width == null) {
            width = 0;
        }
        sizeArray[0] = width.intValue();
        Integer height = 0;
        if (size != null) {
            height = size.get("height");
        }
        if (height == null) {
            height = 0;
        }
        sizeArray[1] = height.intValue();
        V8Array result = new V8Array(v8);
        for (int value : sizeArray) {
            result.push(value);
        }
        return result;
    }

    @Override
    public String apiName() {
        return "getBitmapSize";
    }
}
