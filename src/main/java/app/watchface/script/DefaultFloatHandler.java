/*
 * Provides the shared no-op default for ScriptRuntime's float handler: invoke only reads its
 * argument as a Number, throwing ClassCastException for anything else, and returns Unit.
 */
package app.watchface.script;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultFloatHandler extends Lambda implements Function1 {
    public static final DefaultFloatHandler INSTANCE;

    @Override
    public Object invoke(Object old) {
        ((Number) old).floatValue();
        return Unit.INSTANCE;
    }

    static {
        DefaultFloatHandler defaultFloatHandler = new DefaultFloatHandler();
        INSTANCE = defaultFloatHandler;
    }

    public DefaultFloatHandler() {
        super(1);
    }

}
