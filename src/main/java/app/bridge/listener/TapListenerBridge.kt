/*
 * Registers a script tap-command callback. invoke stores the function, closing any earlier one,
 * and sets the runtime's frameHandler to forward each event's four values to it. close releases
 * the stored handle when it hasn't been released yet.
 */
package app.bridge.listener

import app.jsbridge.api.VoidApi
import app.watchface.script.ScriptRuntime
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value

class TapListenerBridge(jsWf: ScriptRuntime) : VoidApi(jsWf) {
    override fun apiName(): String {
        return "registerTapCommandListener"
    }

    var tapCallback: V8Function? = null

    override fun close() {
        if (tapCallback?.isReleased == false) {
            tapCallback?.close()
            tapCallback = null
        }
    }

    override fun invoke(
        thisObj: V8Object?,
        array: V8Array?
    ) {
        if (array!!.getType(0) != V8Value.V8_FUNCTION) {
            return
        }

        close()

        tapCallback = array.getObject(0) as V8Function

        // Arguments reach the script in this order: sensor_type, time, count, x, and events on a
        // thread lacking the V8 locker are dropped.
        jsWf.frameHandler = { sensor_type: Int, time: Int, count: Int, x: Long ->
            if (jsWf.runtime.locker.hasLock()) {
                try {
                    val args = V8Array(jsWf.runtime).push(sensor_type)
                        .push(time)
                        .push(count)
                        .push(x)
                    // use closes the argument array after the call, even when the call throws.
                    args.use { a -> tapCallback?.call(null, a) }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}
