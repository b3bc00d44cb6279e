/*
 * Copies int or String arrays, in order, into a new V8Array on the given runtime; an empty input
 * gives an empty array. Each returned array is a J2V8 handle that the caller must release.
 */
package api;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

/**
 * Builds script arrays from Java arrays for the cot.System functions.
 */
public final class V8Helper {
    private V8Helper() {
    }

    public static V8Array toV8Array(V8 runtime, int[] values) {
        V8Array array = new V8Array(runtime);
        for (int value : values) {
            array.push(value);
        }
        return array;
    }

    public static V8Array toV8Array(V8 runtime, String[] values) {
        V8Array array = new V8Array(runtime);
        for (String value : values) {
            array.push(value);
        }
        return array;
    }
}
