// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/** The runtime; as a V8Object it is the global object of its Rhino scope. */
public class V8 extends V8Object {
    /** Interpreted mode (no class generation), so scripts also run on Android and Robolectric. */
    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            return cx;
        }
    };

    private final V8Locker locker;

    private V8() {
        super(null, null);
        v8 = this;
        locker = new V8Locker(this);
        obj = FACTORY.call(cx -> cx.initStandardObjects());
    }

    /** V8 engine flags mean nothing to Rhino. */
    public static void setFlags(String flags) {
    }

    /** The calling thread holds the new runtime's locker, as with J2V8. */
    public static V8 createV8Runtime() {
        return new V8();
    }

    public V8Locker getLocker() {
        return locker;
    }

    public Object executeScript(String script) {
        return run(this, cx -> toJava(cx.evaluateString(obj, script, "script", 1, null)));
    }

    public void executeVoidScript(String script) {
        run(this, cx -> cx.evaluateString(obj, script, "script", 1, null));
    }

    @Override
    public void release() {
        release(true);
    }

    public void release(boolean reportMemoryLeaks) {
        if (released) {
            return;
        }
        locker.checkThread();
        locker.release();
        released = true;
    }

    /** Runs action in a Rhino context on this thread, after J2V8's locker and released checks. */
    <T> T run(V8Value target, ContextAction<T> action) {
        if (released) {
            throw new Error("Runtime disposed error");
        }
        locker.checkThread();
        if (target.released) {
            throw new Error("Object released");
        }
        return FACTORY.call(action);
    }

    static Object get(Scriptable obj, String key) {
        Object value = ScriptableObject.getProperty(obj, key);
        return value == Scriptable.NOT_FOUND ? Undefined.instance : value;
    }

    static Object get(Scriptable obj, int index) {
        Object value = ScriptableObject.getProperty(obj, index);
        return value == Scriptable.NOT_FOUND ? Undefined.instance : value;
    }

    /** J2V8's types: a number is INTEGER when it is a whole number in int range (not -0). */
    static int typeOf(Object value) {
        if (value == null) {
            return NULL;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == (int) d && (d != 0 || 1 / d > 0) ? INTEGER : DOUBLE;
        }
        if (value instanceof CharSequence) {
            return STRING;
        }
        if (value instanceof NativeArray) {
            return V8_ARRAY;
        }
        if (value instanceof Function) {
            return V8_FUNCTION;
        }
        if (value instanceof Scriptable && value != Undefined.SCRIPTABLE_UNDEFINED) {
            return V8_OBJECT;
        }
        return UNDEFINED;
    }

    /** A JS value as J2V8 hands it to Java; undefined becomes a V8Object with no JS object. */
    Object toJava(Object value) {
        switch (typeOf(value)) {
            case INTEGER:
                return ((Number) value).intValue();
            case DOUBLE:
                return ((Number) value).doubleValue();
            case STRING:
                return value.toString();
            case V8_ARRAY:
                return new V8Array(this, (Scriptable) value);
            case V8_FUNCTION:
                return new V8Function(this, (Scriptable) value);
            case V8_OBJECT:
                return new V8Object(this, (Scriptable) value);
            case UNDEFINED:
                return new V8Object(this, null);
            default:
                return value;
        }
    }

    V8Object toObject(Object value) {
        Object result = toJava(value);
        if (result != null && !(result instanceof V8Object)) {
            throw resultUndefined();
        }
        return (V8Object) result;
    }

    /** A Java value as J2V8 hands it to JS: other numbers (Long, Float...) become doubles. */
    Object toJs(Object value) {
        if (value instanceof V8Value) {
            V8Value handle = (V8Value) value;
            if (handle.released) {
                throw new Error("Object released");
            }
            return handle.obj == null ? Undefined.instance : handle.obj;
        }
        if (value instanceof Number && !(value instanceof Integer) && !(value instanceof Double)) {
            return ((Number) value).doubleValue();
        }
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported Object of type: " + value.getClass());
    }

    static Object[] args(V8Array parameters) {
        return parameters == null ? new Object[0] : parameters.values();
    }

    /** What J2V8 reports as V8ResultUndefined: the value is not of the type asked for. */
    static RuntimeException resultUndefined() {
        return new IllegalStateException("V8ResultUndefined");
    }
}
