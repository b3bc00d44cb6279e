// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class V8Function extends V8Object {

    V8Function(V8 v8, Scriptable obj) {
        super(v8, obj);
    }

    /** A null (or undefined) receiver calls the function on the global object. */
    public Object call(V8Object receiver, V8Array parameters) {
        Object[] args = V8.args(parameters);
        Scriptable self = receiver == null || receiver.obj == null ? v8.obj : receiver.obj;
        return v8.run(this, cx -> v8.toJava(((Function) obj).call(cx, v8.obj, self, args)));
    }
}
