/*
 * Registers a script step callback. invoke stores the function and installs a StepListenerImpl as
 * the runtime's int listener, which forwards each step count together with the goal read at that
 * moment. close releases the stored handle, and invoke calls it before replacing the callback.
 */
package app.bridge.listener

import app.jsbridge.api.VoidApi
import app.watchface.script.ScriptRuntime
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value

class StepListenerBridge(jsWf: ScriptRuntime) : VoidApi(jsWf) {
    override fun apiName(): String {
        return "registerStepListener"
    }

    override fun close() {
        if (stepCallback?.isReleased == false) {
            stepCallback?.close()
            stepCallback = null
        }
    }

    var stepCallback: V8Function? = null

    inner class StepListenerImpl : ScriptRuntime.IntListener{
        override fun onValue(steps: Int) {
            // Read on every update, so a changed goal appears with the next value, and a missing
            // key gives 0.
            val goalSteps =
                jsWf.getInt("os.goal_steps", 0)

            // Updates on a thread not holding the V8 locker are skipped, and script exceptions are
            // only printed.
            if (jsWf.runtime.locker.hasLock()) {
                try {
                    val args = V8Array(jsWf.runtime).push(steps).push(goalSteps)

                    args.use { a ->
                        stepCallback?.call(null, a)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun invoke(
        thisObj: V8Object?,
        array: V8Array?
    ) {
        if (array!!.getType(0) != V8Value.V8_FUNCTION) return
        close()

        stepCallback = array.getObject(0) as V8Function

        jsWf.intListener = StepListenerImpl()
    }
}
