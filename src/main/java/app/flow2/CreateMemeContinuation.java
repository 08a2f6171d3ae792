/*
 * Coroutine body that calls _wait on the owning CreateMemeWithRetryBlock's screenGate for the
 * screen key it was built with, then completes with Unit. create copies the captured block and key
 * onto a new instance for a given completion, and invoke runs that copy with Unit as its starting
 * result.
 */
package app.flow2;

import app.impl.ScreenGateImpl;

import hr.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.g0_2;

public final class CreateMemeContinuation extends nr.i_2 implements Function2 {
    public final /* synthetic */ String $screenKey;
    public final /* synthetic */ CreateMemeWithRetryBlock this$0;

    public CreateMemeContinuation(CreateMemeWithRetryBlock createMemeWithRetryBlock, String str, lr.a_2 completion) {
        super(2, completion);
        this.this$0 = createMemeWithRetryBlock;
        this.$screenKey = str;
    }

    @Override
    public final lr.a_2 create(Object value, lr.a_2 completion) {
        return new CreateMemeContinuation(this.this$0, this.$screenKey, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateMemeContinuation) create((g0_2) coroutineScope, (lr.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        mr.a_2 result = mr.a_2.COROUTINE_SUSPENDED;
        n_2.b($result);
        ((ScreenGateImpl) this.this$0.screenGate)._wait(this.$screenKey);
        return Unit.INSTANCE;
    }
}
