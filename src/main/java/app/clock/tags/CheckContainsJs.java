/*
 * Coroutine body that reports, as a Boolean, whether a watch face folder holds a script. It
 * answers TRUE only when Main.js exists inside the folder and is a regular file, so a directory
 * named Main.js or a missing folder gives FALSE. The folder is captured at construction and
 * carried over when create builds a fresh copy for each run.
 */
package app.clock.tags;

import kotlin.ResultKt;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.mivevel.watchfaceplatform.engine.engine.WfEngine$Loader$isContainJs$2", f = "WfEngine.kt", l = {}, m = "invokeSuspend")
public final class CheckContainsJs extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File dir;

    public CheckContainsJs(File file, Continuation completion) {
        super(2, completion);
        this.dir = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CheckContainsJs(this.dir, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckContainsJs) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File file = this.dir;
        ResultKt.throwOnFailure(result);
        File scriptFile = new File(file, "Main.js");
        return (scriptFile.exists() && scriptFile.isFile()) ? Boolean.TRUE : Boolean.FALSE;
    }
}
