package ads.loader;

import android.content.Context;

import checks.ContextUtils;

import dispatchers.CoroutineDispatchers;

import inject.InstanceProvider;

public final class ContextProvider implements InstanceProvider {
    public final int kind;
    public final serialization.NavEntryRepository repository;

    public ContextProvider(serialization.NavEntryRepository lifecycle, int i) {
        this.kind = i;
        this.repository = lifecycle;
    }

    @Override
    public final Object get() {
        CoroutineDispatchers coroutineDispatchers;
        CoroutineDispatchers coroutineDispatchers2;
        int i = this.kind;
        serialization.NavEntryRepository ActivityLifecycleModule = this.repository;
        switch (i) {
            case 0:
                Context context = ActivityLifecycleModule.getContext();
                ContextUtils.checkNotNull(context);
                return context;
            case 1:
                if (i != 1) {
                    coroutineDispatchers2 = ActivityLifecycleModule.mainDispatcher();
                    ContextUtils.checkNotNull(coroutineDispatchers2);
                    return coroutineDispatchers2;
                }
                coroutineDispatchers = ActivityLifecycleModule.mainDispatcher();
                ContextUtils.checkNotNull(coroutineDispatchers);
                return coroutineDispatchers;
            case 2:
                if (i != 1) {
                    coroutineDispatchers2 = ActivityLifecycleModule.mainDispatcher();
                    ContextUtils.checkNotNull(coroutineDispatchers2);
                    return coroutineDispatchers2;
                }
                coroutineDispatchers = ActivityLifecycleModule.mainDispatcher();
                ContextUtils.checkNotNull(coroutineDispatchers);
                return coroutineDispatchers;
            default:
                serialization.EventTracker tracker = ActivityLifecycleModule.eventTracker();
                ContextUtils.checkNotNull(tracker);
                return tracker;
        }
    }
}
