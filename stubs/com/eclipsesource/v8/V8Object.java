// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

public class V8Object extends V8Value {

    public V8Object(V8 v8) {
        this(v8, v8.run(v8, cx -> cx.newObject(v8.obj)));
    }

    V8Object(V8 v8, Scriptable obj) {
        super(v8, obj);
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, V8Value value) {
        return put(key, v8.toJs(value));
    }

    public V8Object addUndefined(String key) {
        return put(key, Undefined.instance);
    }

    public int getType(String key) {
        return v8.run(this, cx -> V8.typeOf(V8.get(obj, key)));
    }

    public V8Object getObject(String key) {
        return v8.run(this, cx -> v8.toObject(V8.get(obj, key)));
    }

    /** Calls the function under name with this object as the receiver; null parameters pass none. */
    public void executeVoidFunction(String name, V8Array parameters) {
        Object[] args = V8.args(parameters);
        v8.run(this, cx -> {
            Object function = V8.get(obj, name);
            if (!(function instanceof Function)) {
                throw ScriptRuntime.notFunctionError(function, name);
            }
            return ((Function) function).call(cx, v8.obj, obj, args);
        });
    }

    public V8Object registerJavaMethod(JavaCallback callback, String jsFunctionName) {
        return register(jsFunctionName, callback);
    }

    public V8Object registerJavaMethod(JavaVoidCallback callback, String jsFunctionName) {
        return register(jsFunctionName, (receiver, parameters) -> {
            callback.invoke(receiver, parameters);
            return null;
        });
    }

    /** The JS String() of the object; "undefined" for undefined. */
    @Override
    public String toString() {
        if (obj == null || released || v8.released) {
            return obj == null ? "undefined" : "[Object released]";
        }
        return v8.run(this, cx -> Context.toString(obj));
    }

    private V8Object put(String key, Object value) {
        v8.run(this, cx -> {
            ScriptableObject.putProperty(obj, key, value);
            return null;
        });
        return this;
    }

    /**
     * As with J2V8, the receiver and parameter handles, and a V8Value the callback returns, are
     * released once the callback returns; a null result is undefined in JS.
     */
    private V8Object register(String name, JavaCallback callback) {
        V8 runtime = v8;
        return put(name, new BaseFunction(runtime.obj, ScriptableObject.getFunctionPrototype(runtime.obj)) {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                V8Object receiver = new V8Object(runtime, thisObj);
                V8Array parameters = new V8Array(runtime, cx.newArray(runtime.obj, args.clone()));
                try {
                    Object result = callback.invoke(receiver, parameters);
                    Object value = result == null ? Undefined.instance : runtime.toJs(result);
                    if (result instanceof V8Value) {
                        ((V8Value) result).release();
                    }
                    return value;
                } catch (RhinoException e) {
                    throw e;
                } catch (RuntimeException e) {
                    // As in J2V8, the script can catch a Java exception thrown by the callback.
                    throw new WrappedException(e);
                } finally {
                    receiver.release();
                    parameters.release();
                }
            }
        });
    }
}
