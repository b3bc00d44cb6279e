/*
 * Base class for bridge functions that return a value to JavaScript. A subclass supplies apiName
 * and the callback body, register binds the instance on a V8 object under that name, and addTo
 * puts it on a list of Releasable items. close and release do nothing here, and register, unlike
 * VoidApi's, may be overridden.
 */
package app.jsbridge.api;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Object;

import java.util.ArrayList;

import app.watchface.script.ScriptRuntime;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReturnApi implements JavaCallback, Releasable{

    public final ScriptRuntime jsWf;

    public ReturnApi(ScriptRuntime jsWf) {
        Intrinsics.checkNotNullParameter(jsWf, "jsWf");
        this.jsWf = jsWf;
    }

    public abstract String apiName();

    public final void addTo(ArrayList<Releasable> list){
        Intrinsics.checkNotNullParameter(list, "arrayList");
        list.add(this);
    }

    public ReturnApi register(V8Object v8Object) {
        Intrinsics.checkNotNullParameter(v8Object, "scope");
        v8Object.registerJavaMethod(this, apiName());
        return this;
    }

    @Override
    public void close(){}

    @Override
    public void release(){}

    /**
     * Builds the message text from apiName with the tag JSB. Subclasses call it when their
     * arguments fail type checks.
     */
    public final void logWrongParameter(){
        String tag = "JSB";
        String log = "Call js api " + apiName() + " error: Wrong parameter";
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(log, "log");
    }



}
