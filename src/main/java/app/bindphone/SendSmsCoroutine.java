/*
 * Wraps one call to sendSms(viewModel, phone) as a Kotlin suspend lambda so it can be launched as
 * a coroutine. invoke builds a fresh copy through create and starts it, and invokeSuspend steps
 * through a two-state machine keyed on label.
 */
package app.bindphone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body BindPhoneInputFr launches: runs sendSms(phone) on the view model.
 */
public final class SendSmsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BindPhoneVerifyViewModel viewModel;
    public final String phone;
    /**
     * Resume point: 0 before the first run and 1 once sendSms has been started; any other value
     * ends in the IllegalStateException below.
     */
    public int label;

    public SendSmsCoroutine(BindPhoneVerifyViewModel viewModel, String phone, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.phone = phone;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendSmsCoroutine(viewModel, phone, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SendSmsCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that, if sendSms suspends, the later resume with
                // its result lands in case 1 and does not call sendSms a second time.
                label = 1;
                Object r = SendSmsCoroutineKt.sendSms(viewModel, phone, this);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                break;
            case 1:
                // Resumed after sendSms finished: a failed result is rethrown here, otherwise the
                // lambda completes with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
