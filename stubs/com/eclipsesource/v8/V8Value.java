// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

public abstract class V8Value implements Releasable {
    public static final int NULL = 0;
    public static final int INTEGER = 1;
    public static final int DOUBLE = 2;
    public static final int BOOLEAN = 3;
    public static final int STRING = 4;
    public static final int V8_ARRAY = 5;
    public static final int V8_OBJECT = 6;
    public static final int V8_FUNCTION = 7;
    public static final int UNDEFINED = 99;

    V8 v8;
    /** The Rhino value behind this handle; null stands for JavaScript undefined. */
    Scriptable obj;
    boolean released;

    V8Value(V8 v8, Scriptable obj) {
        this.v8 = v8;
        this.obj = obj;
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
