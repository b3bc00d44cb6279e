/*
 * Coroutine body that checks whether a folder looks like a complete watch face and returns a
 * Boolean. The folder itself must exist and be a directory. Manifest.json and Watch.json are then
 * tested with exists alone, so either one may be a directory and still pass.
 */
package app.clock.tags;

import kotlin.ResultKt;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.mivevel.watchfaceplatform.engine.engine.WfEngine$Loader$checkIntegrity$2", f = "WfEngine.kt", l = {}, m = "invokeSuspend")
public final class CheckIntegrity extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File dir;

    public CheckIntegrity(File file, Continuation completion) {
        super(2, completion);
        this.dir = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CheckIntegrity(this.dir, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckIntegrity) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File file = this.dir;
        // Rethrows a failure passed in on resumption before any file is examined; invoke passes
        // Unit, so a normal run continues.
        ResultKt.throwOnFailure(result);
        // The folder must contain both Manifest.json and Watch.json.
        return (file.exists() && file.isDirectory()) ? !new File(file, "Manifest.json").exists() ? Boolean.FALSE : !new File(file, "Watch.json").exists() ? Boolean.FALSE : Boolean.TRUE : Boolean.FALSE;
    }
}
