/*
 * Coroutine body that grades a parsed manifest as an Integer status code. A manifest whose minimum
 * API version exceeds 10302 is rejected first with 2, before any other field is read. Otherwise
 * any of the listed defects yields 1, and a null manifest also yields 1.
 */
package app.clock.tags;

import kotlin.ResultKt;

import com.mivevel.watchfaceplatform.engine.bean.Manifest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.mivevel.watchfaceplatform.engine.engine.WfEngine$Loader$checkManifest$2", f = "WfEngine.kt", l = {}, m = "invokeSuspend")
public final class CheckManifest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Manifest manifest;

    public CheckManifest(Manifest manifest, Continuation completion) {
        super(2, completion);
        this.manifest = manifest;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CheckManifest(this.manifest, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckManifest) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Manifest manifest = this.manifest;
        ResultKt.throwOnFailure(result);
        // 2: needs a newer API version, 1: missing or incomplete manifest, 0: usable
        if (manifest != null) {
            // For example, a minimum of 10400 returns 2 even when the rest of the manifest is
            // empty.
            if (this.manifest.getMin_api_version() > 10302) {
                return new Integer(2);
            }
            // Any one defect gives 1: target below minimum, empty package name or name_en,
            // negative version, or no previews. For example, minimum 100 with target 90 returns 1.
            if (this.manifest.getTarget_api_version() < this.manifest.getMin_api_version() || this.manifest.getPackage_name().length() == 0 || this.manifest.getName_en().length() == 0 || this.manifest.getVersion() < 0 || !this.manifest.getHasPreviews()) {
                return new Integer(1);
            }
            return new Integer(0);
        }
        return new Integer(1);
    }
}
