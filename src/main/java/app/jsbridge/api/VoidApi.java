/*
 * Base class for bridge functions that return nothing to JavaScript, parallel to ReturnApi.
 * Subclasses supply apiName and invoke, register binds the instance under that name on a V8 object
 * and returns it, and addTo adds it to a Releasable list. Here release calls close, so a subclass
 * that overrides close gets that behaviour on release too.
 */
package app.jsbridge.api;

import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.ArrayList;

import app.watchface.script.ScriptRuntime;
import kotlin.jvm.internal.Intrinsics;

public abstract class VoidApi implements JavaVoidCallback, Releasable {
    public final ScriptRuntime jsWf;

    public VoidApi(ScriptRuntime jsWf) {
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
        this.jsWf = jsWf;
    }

    /**
     * True for both INTEGER and DOUBLE, so 3 and 3.5 count as numbers, while a numeric string such
     * as "3" does not.
     */
    public final boolean isNumber(V8Array array, int index) {
        int type = array.getType(index);
        return type == V8Value.INTEGER || type == V8Value.DOUBLE;
    }

    public abstract String apiName();

    public final void addTo(ArrayList<Releasable> arrayList){
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        arrayList.add(this);
    }

    @Override
    public void close(){}

    @Override
    public void release(){
        close();
    }

    public final VoidApi register(V8Object v8Object) {
        Intrinsics.checkNotNullParameter(v8Object, "scope");
        v8Object.registerJavaMethod(this, apiName());
        return this;
    }

    public final void logWrongParameter(){
        String tag = "JSB";
        String log = "Call js api " + apiName() + " error: Wrong parameter";
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(log, "log");
    }
}
