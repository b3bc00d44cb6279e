/*
 * Exposes loadBitmapsAsync to scripts by checking five arguments, mapping a format code to a
 * Bitmap.Config and starting a LoadBitmapsTask on the runtime's resource manager. The arguments
 * are a non-empty string array of asset paths, three integers and a function. The task's
 * completion lambda passes a bitmap id, width and height to that function.
 */
package app.bridge.bitmap

import android.graphics.Bitmap
import app.jsbridge.api.VoidApi
import app.watchface.script.ScriptRuntime
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value

class LoadBitmapsBridge(jsWf: ScriptRuntime) : VoidApi(jsWf) {
    override fun apiName(): String {
        return "loadBitmapsAsync"
    }

    override fun invoke(
        thisObj: V8Object?,
        array: V8Array?
    ) {
        // Any type mismatch logs and returns before any handle is taken; positions 1 and 2 go to
        // the task unchanged and position 3 picks the format.
        if (array!!.getType(0) != V8Value.V8_ARRAY
            || array.getType(1) != V8Value.INTEGER
            || array.getType(2) != V8Value.INTEGER
            || array.getType(3) != V8Value.INTEGER
            || array.getType(4) != V8Value.V8_FUNCTION
        ) {
            logWrongParameter()
            return
        }

        val assetPathsArr = array.getArray(0)

        // the index-less type is the common element type of the whole array
        if (assetPathsArr.length() == 0 || assetPathsArr.type != V8Value.STRING) {
            // The nested array handle was already obtained, so this early exit must release it.
            assetPathsArr.close()
            logWrongParameter()
            return
        }

        val callback = array.getObject(4) as V8Function

        // bitmap format:
        // 0 - ARGB_8888
        // 1 - ARGB_4444
        // 2 - RGB_565
        // 3 - ALPHA_8
        val format = array.getInteger(3)

        // Unknown codes fall back without a log, so a format of 7 yields ARGB_4444, the same as
        // code 1.
        val bitmapFormat = when (format) {
            0 -> Bitmap.Config.ARGB_8888
            1 -> Bitmap.Config.ARGB_4444
            2 -> Bitmap.Config.RGB_565
            3 -> Bitmap.Config.ALPHA_8
            else -> Bitmap.Config.ARGB_4444
        }

        // The resource manager comes from the runtime, so the loadCancelled reset below acts on
        // state that other code reading it will see.
        val f = jsWf.resManager

        f.loadCancelled = false
        f.LoadBitmapsTask(
            assetPathsArr.getStrings(0, assetPathsArr.length()),
                array.getInteger(1),
                array.getInteger(2),
                bitmapFormat
            ) { bitmapId: Int,
                bitmapWidth: Int,
                bitmapHeight: Int ->
            try {
                // use closes the function handle after this call, and exceptions from the script
                // call are printed, not rethrown.
                callback.use { cb ->
                    val objs = V8Array(jsWf.runtime).push(bitmapId)
                        .push(bitmapWidth)
                        .push(bitmapHeight)

                    objs.use { o ->
                        cb.call(null, o)
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }.execute()

        // getStrings copied the paths out into Java strings, so the array handle can be released
        // while the task runs.
        assetPathsArr.close()
    }
}
