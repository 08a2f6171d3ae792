package ads.loader;

import checks.ContextUtils;

import dispatchers.CoroutineDispatchers;

import inject.InstanceProvider;

public final class ConfigProvider implements InstanceProvider {
    public final int kind;
    public final serialization.NavEntryRepository repository;

    public ConfigProvider(serialization.NavEntryRepository lifecycle, int i) {
        this.kind = i;
        this.repository = lifecycle;
    }

    @Override
    public final Object get() {
        CoroutineDispatchers dispatcher;
        CoroutineDispatchers dispatcher2;
        serialization.EventTracker tracker;
        serialization.EventTracker tracker2;
        serialization.NavEntryRepository lifecycle = this.repository;
        int i = this.kind;
        switch (i) {
            case 0:
                if (i != 0) {
                    dispatcher = lifecycle.mainDispatcher();
                    ContextUtils.checkNotNull(dispatcher);
                    return dispatcher;
                }
                dispatcher2 = lifecycle.ioDispatcher();
                ContextUtils.checkNotNull(dispatcher2);
                return dispatcher2;
            case 1:
                if (i != 1) {
                    tracker = lifecycle.eventTracker();
                    ContextUtils.checkNotNull(tracker);
                    return tracker;
                }
                tracker2 = lifecycle.eventTracker();
                ContextUtils.checkNotNull(tracker2);
                return tracker2;
            case 2:
                if (i != 1) {
                    tracker = lifecycle.eventTracker();
                    ContextUtils.checkNotNull(tracker);
                    return tracker;
                }
                tracker2 = lifecycle.eventTracker();
                ContextUtils.checkNotNull(tracker2);
                return tracker2;
            default:
                if (i != 0) {
                    dispatcher = lifecycle.mainDispatcher();
                    ContextUtils.checkNotNull(dispatcher);
                    return dispatcher;
                }
                dispatcher2 = lifecycle.ioDispatcher();
                ContextUtils.checkNotNull(dispatcher2);
                return dispatcher2;
        }
    }
}
