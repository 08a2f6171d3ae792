/*
 * Logs one event name per run. create builds a fresh instance with the same view model and stores
 * its first argument in eventName. invoke casts that argument to String and runs the copy's
 * invokeSuspend with Unit. That body passes eventName to the ov.c_2.a logger after an "Events"
 * call.
 */
package app.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventLogger extends nr.i_2 implements Function2 {

    public final ObdeRelViewModel dependency;

    public EventLogger(ObdeRelViewModel viewModel, lr.a_2 continuation) {
        super(2, continuation);
        this.dependency = viewModel;
    }

    @Override
    public final lr.a_2 create(Object value, lr.a_2 continuation) {
        final lr.a_2 continuation2 = continuation;
        final ObdeRelViewModel viewModel = this.dependency;
        EventLogger await = new EventLogger(viewModel, continuation2);
        await.eventName = value;
        return await;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventLogger) create((String) obj, (lr.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mr.a_2 await = mr.a_2.COROUTINE_SUSPENDED;
        hr.n_2.b(result);

        String eventName = (String) this.eventName;
        ov.a_2 logger = ov.c_2.a;
        logger.i("Events");
        logger.e(eventName);
        return Unit.INSTANCE;
    }
    /**
     * Set only by create, so it is null on an instance made directly through the constructor.
     */
    public Object eventName;
}
