/*
 * Lets a script register one battery callback. invoke stores the script function and installs a
 * float handler on the runtime that forwards each value to it, and close releases the stored
 * handle. Registering again first closes the previous handle.
 */
package app.bridge.listener

import app.jsbridge.api.VoidApi
import app.watchface.script.ScriptRuntime
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value

class BatteryListenerBridge(jsWf: ScriptRuntime) : VoidApi(jsWf) {
    override fun apiName(): String {
        return "registerBatteryListener"
    }

    var batteryCallback: V8Function? = null

    /**
     * Because of the isReleased check, a second close does nothing.
     */
    override fun close() {
        if (batteryCallback?.isReleased == false) {
            batteryCallback?.close()
            batteryCallback = null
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

        batteryCallback = array.getObject(0) as V8Function

        // Values that arrive on a thread not holding the V8 locker are dropped, not queued, and
        // script exceptions are only printed.
        jsWf.floatHandler = { p: Float ->
            if (jsWf.runtime.locker.hasLock()) {
                try {
                    V8Array(jsWf.runtime).push(p).use { params ->
                        batteryCallback?.call(null, params)
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}
