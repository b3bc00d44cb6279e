/*
 * Wraps one call to verify(viewModel, phone, code) as a Kotlin suspend lambda for launching as a
 * coroutine. create copies the captured view model, phone and code into a new instance, invoke
 * starts that copy, and invokeSuspend moves through the states held in label.
 */
package app.bindphone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body BindPhoneVerifyFr launches: runs verify(phone, code) on the view model.
 */
public final class VerifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BindPhoneVerifyViewModel viewModel;
    public final String phone;
    public final String code;
    /**
     * 0 means verify has not been called yet and 1 means it was started and this is the resume;
     * any other value throws below.
     */
    public int label;

    public VerifyCoroutine(BindPhoneVerifyViewModel viewModel, String phone, String code, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new VerifyCoroutine(viewModel, phone, code, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((VerifyCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Advancing label before the call means a resume after verify suspends skips to
                // case 1 and never runs verify again for the same input.
                label = 1;
                Object r = VerifyCoroutineKt.verify(viewModel, phone, code, this);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                break;
            case 1:
                // The resumed result carries verify's outcome; a failure is rethrown to the
                // launching scope, and success finishes with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
