// Stand-in for J2V8 (com.eclipsesource.v8), which has no build that loads on Linux on Arm and x86: the members this app calls, running on Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * A handle on a Rhino NativeArray that reads and appends elements the way J2V8's V8Array does.
 * Each access goes through v8.run, so it needs the runtime's locker thread and throws once this
 * handle or the runtime is released. Elements come back as raw Rhino values, with a missing index
 * read as undefined. The getters then check the value's type and throw V8ResultUndefined (an
 * IllegalStateException) when it does not match.
 */
public class V8Array extends V8Object {

    public V8Array(V8 v8) {
        super(v8, v8.run(v8, cx -> cx.newArray(v8.obj, 0)));
    }

    V8Array(V8 v8, Scriptable obj) {
        super(v8, obj);
    }

    public int length() {
        return v8.run(this, cx -> (int) ((NativeArray) obj).getLength());
    }

    public int getType(int index) {
        return V8.typeOf(get(index));
    }

    /**
     * The common type of all elements: INTEGER mixed with DOUBLE is DOUBLE, arrays, functions and
     * objects mixed are V8_OBJECT, any other mix (or no element) is UNDEFINED.
     */
    public int getType() {
        Object[] values = values();
        int type = UNDEFINED;
        for (int i = 0; i < values.length; i++) {
            int next = V8.typeOf(values[i]);
            if (i == 0 || next == type) {
                type = next;
            } else if (isNumber(type) && isNumber(next)) {
                type = DOUBLE;
            } else if (isObject(type) && isObject(next)) {
                type = V8_OBJECT;
            } else {
                return UNDEFINED;
            }
        }
        return type;
    }

    /** Any number, cut to int the way JS ToInt32 does. */
    public int getInteger(int index) {
        return ScriptRuntime.toInt32(number(get(index)));
    }

    public double getDouble(int index) {
        return number(get(index));
    }

    public String getString(int index) {
        return string(get(index));
    }

    public boolean getBoolean(int index) {
        Object value = get(index);
        if (!(value instanceof Boolean)) {
            throw V8.resultUndefined();
        }
        return (Boolean) value;
    }

    public V8Array getArray(int index) {
        Object value = get(index);
        int type = V8.typeOf(value);
        if (type == V8_ARRAY || type == UNDEFINED) {
            return new V8Array(v8, type == UNDEFINED ? null : (Scriptable) value);
        }
        if (type != NULL) {
            throw V8.resultUndefined();
        }
        return null;
    }

    public V8Object getObject(int index) {
        return v8.toObject(get(index));
    }

    public String[] getStrings(int index, int length) {
        Object[] values = values();
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            result[i] = string(values[index + i]);
        }
        return result;
    }

    public double[] getDoubles(int index, int length) {
        Object[] values = values();
        double[] result = new double[length];
        for (int i = 0; i < length; i++) {
            result[i] = number(values[index + i]);
        }
        return result;
    }

    public V8Array push(int value) {
        return append(value);
    }

    public V8Array push(boolean value) {
        return append(value);
    }

    public V8Array push(double value) {
        return append(value);
    }

    public V8Array push(String value) {
        return append(value);
    }

    /** Also takes V8Values, and other numbers (Long, Float...) as doubles. */
    public V8Array push(Object value) {
        return append(v8.toJs(value));
    }

    private V8Array append(Object value) {
        v8.run(this, cx -> {
            NativeArray array = (NativeArray) obj;
            array.put((int) array.getLength(), array, value);
            return null;
        });
        return this;
    }

    private Object get(int index) {
        return v8.run(this, cx -> V8.get(obj, index));
    }

    Object[] values() {
        return v8.run(this, cx -> {
            Object[] values = new Object[(int) ((NativeArray) obj).getLength()];
            for (int i = 0; i < values.length; i++) {
                values[i] = V8.get(obj, i);
            }
            return values;
        });
    }

    private static boolean isNumber(int type) {
        return type == INTEGER || type == DOUBLE;
    }

    private static boolean isObject(int type) {
        return type == V8_OBJECT || type == V8_ARRAY || type == V8_FUNCTION;
    }

    private static double number(Object value) {
        if (!(value instanceof Number)) {
            throw V8.resultUndefined();
        }
        return ((Number) value).doubleValue();
    }

    /** A string, or null for JS null, as J2V8 returns it. */
    private static String string(Object value) {
        if (value != null && !(value instanceof CharSequence)) {
            throw V8.resultUndefined();
        }
        return value == null ? null : value.toString();
    }
}
