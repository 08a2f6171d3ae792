package ads.loader;

import android.content.Context;

import checks.ContextUtils;

import dispatchers.CoroutineDispatchers;

import inject.InstanceProvider;

public final class ScopeProvider implements InstanceProvider {
    public final int kind;
    public final serialization.NavEntryRepository repository;

    public ScopeProvider(serialization.NavEntryRepository lifecycle, int i) {
        this.kind = i;
        this.repository = lifecycle;
    }

    public final CoroutineDispatchers dispatcher() {
        switch (this.kind) {
            case 0:
                CoroutineDispatchers coroutineDispatchers = this.repository.mainDispatcher();
                ContextUtils.checkNotNull(coroutineDispatchers);
                return coroutineDispatchers;
            case 3:
                CoroutineDispatchers coroutineDispatchers2 = this.repository.ioDispatcher();
                ContextUtils.checkNotNull(coroutineDispatchers2);
                return coroutineDispatchers2;
            default:
                CoroutineDispatchers coroutineDispatchers3 = this.repository.ioDispatcher();
                ContextUtils.checkNotNull(coroutineDispatchers3);
                return coroutineDispatchers3;
        }
    }

    @Override
    public final Object get() {
        int i = this.kind;
        serialization.NavEntryRepository repository = this.repository;
        switch (i) {
            case 0:
                return dispatcher();
            case 1:
                if (i != 1) {
                    Context context2 = repository.getContext();
                    ContextUtils.checkNotNull(context2);
                    return context2;
                }
                Context context3 = repository.getContext();
                ContextUtils.checkNotNull(context3);
                return context3;
            case 2:
                if (i != 2) {
                    serialization.EventTracker tracker = repository.eventTracker();
                    ContextUtils.checkNotNull(tracker);
                    return tracker;
                }
                serialization.EventTracker tracker2 = repository.eventTracker();
                ContextUtils.checkNotNull(tracker2);
                return tracker2;
            case 3:
                return dispatcher();
            case 4:
                if (i != 2) {
                    serialization.EventTracker tracker3 = repository.eventTracker();
                    ContextUtils.checkNotNull(tracker3);
                    return tracker3;
                }
                serialization.EventTracker tracker4 = repository.eventTracker();
                ContextUtils.checkNotNull(tracker4);
                return tracker4;
            case 5:
                return dispatcher();
            default:
                if (i != 1) {
                    Context context4 = repository.getContext();
                    ContextUtils.checkNotNull(context4);
                    return context4;
                }
                Context context5 = repository.getContext();
                ContextUtils.checkNotNull(context5);
                return context5;
        }
    }
}
