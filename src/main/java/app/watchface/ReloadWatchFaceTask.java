/*
 * Coroutine body that installs a pending watch face archive ahead of a developer-triggered reload.
 * It looks for <pkgName>.cot in WatchFaceStorage's data folder. If the archive is there,
 * unzipPackage unpacks it and the archive is deleted on success, so a later reload finds nothing
 * to unpack. The Boolean result tells the awaiting Deferred whether unpacking failed. A missing
 * archive counts as success, because the already installed files are then used.
 */
package app.watchface;

import java.io.File;

import app.prefs.CotLog;
import app.prefs.WatchFaceStorage;
import app.util.Strings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.mivevel.watchfaceplatform.watchface.MyWatchFaceService$MyEngine$reload$1",f="MyWatchFaceService.kt", l = {}, m = "invokeSuspend")
public final class ReloadWatchFaceTask extends SuspendLambda implements Function2<Object, Object, Object> {
      // Engine whose enclosing service supplies the Context for every storage lookup.
      public final WatchFaceService.Engine engine;
      public final String pkgName;

    @Override
    public final Object invoke(Object var1, Object var2) {
        Continuation completion = (Continuation) var2;
        // Builds a fresh instance bound to the caller's continuation and runs it at once, which is
        // how the coroutine runtime starts this lambda.
        return new ReloadWatchFaceTask(this.engine, this.pkgName, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed value is a failure; the body has no suspension points, so it
        // runs to the end in one call.
        ResultKt.throwOnFailure($result);
        WatchFaceStorage store = WatchFaceStorage.INSTANCE;
        WatchFaceService ctx = engine.service2;
        String packageName = pkgName;
        File file = new File(store.getDataDir(ctx), Strings.concat(packageName, ".cot"));

        if(file.exists() && file.isFile()){
            CotLog.debug("WfService",
                    Strings.newBuilder("Unzip watch face package: ").append(pkgName).toString()
            );

            File packageFile = new File(store.getDataDir(engine.service2),
                    Strings.buildWithStrings(
                            new StringBuilder(), pkgName, ".cot")
            );
            if (store.unzipPackage(engine.service2, packageFile) == null) {
                CotLog.warn("WfService",
                        Strings.newBuilder("Failed to unzip watchface package: ").append(pkgName).toString());
                return Boolean.FALSE;
            }
            // Removing the archive after a successful unpack stops later reloads from overwriting
            // the package folder again.
            packageFile.delete();
        }
        return Boolean.TRUE;
    }

    public ReloadWatchFaceTask(WatchFaceService.Engine engine, String pkgName, Continuation completion) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, completion);
        this.engine = engine;
        this.pkgName = pkgName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReloadWatchFaceTask(this.engine, this.pkgName, completion);
    }
}
