/*
 * Provides the shared no-op default for ScriptRuntime's frame handler, a function of three ints
 * and a long. invoke only reads each argument as a Number and returns Unit.
 */
package app.watchface.script;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class DefaultFrameHandler extends Lambda implements Function4 {
    public static final DefaultFrameHandler INSTANCE = new DefaultFrameHandler();

    @Override
    public Object invoke(Object first, Object second, Object third, Object fourth) {
        ((Number) first).intValue();
        ((Number) second).intValue();
        ((Number) third).intValue();
        ((Number) fourth).longValue();
        return Unit.INSTANCE;
    }

    public DefaultFrameHandler() {
        super(4);
    }
}
