/*
 * Supplies one of two repository values, chosen by kind: the IO dispatcher for kind 0, the event
 * tracker for kinds 1 and 2, and the main dispatcher for any other kind. Each returned value
 * passes Dagger's non-null check, which throws rather than returning null.
 */
package ads.loader;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<Object> {
    public final int kind;
    public final serialization.NavEntryRepository repository;

    public ConfigProvider(serialization.NavEntryRepository lifecycle, int i) {
        this.kind = i;
        this.repository = lifecycle;
    }

    @Override
    public final Object get() {
        CoroutineDispatcher dispatcher;
        CoroutineDispatcher dispatcher2;
        serialization.EventTracker tracker;
        serialization.EventTracker tracker2;
        serialization.NavEntryRepository lifecycle = this.repository;
        int i = this.kind;
        // Trace: kind 0 enters case 0, where i != 0 is false, so the IO dispatcher is returned.
        // Kind 3 reaches default, where i != 0 is true, giving the main dispatcher.
        switch (i) {
            case 0:
                if (i != 0) {
                    dispatcher = lifecycle.mainDispatcher();
                    Preconditions.checkNotNullFromComponent(dispatcher);
                    return dispatcher;
                }
                // AdComponent builds this provider with kind 0, so AdModuleFactory receives the IO
                // dispatcher.
                dispatcher2 = lifecycle.ioDispatcher();
                Preconditions.checkNotNullFromComponent(dispatcher2);
                return dispatcher2;
            case 1:
                if (i != 1) {
                    tracker = lifecycle.eventTracker();
                    Preconditions.checkNotNullFromComponent(tracker);
                    return tracker;
                }
                // For kinds 1 and 2 both branches call eventTracker, so the inner test does not
                // change the result.
                tracker2 = lifecycle.eventTracker();
                Preconditions.checkNotNullFromComponent(tracker2);
                return tracker2;
            case 2:
                if (i != 1) {
                    tracker = lifecycle.eventTracker();
                    Preconditions.checkNotNullFromComponent(tracker);
                    return tracker;
                }
                tracker2 = lifecycle.eventTracker();
                Preconditions.checkNotNullFromComponent(tracker2);
                return tracker2;
            default:
                if (i != 0) {
                    dispatcher = lifecycle.mainDispatcher();
                    Preconditions.checkNotNullFromComponent(dispatcher);
                    return dispatcher;
                }
                dispatcher2 = lifecycle.ioDispatcher();
                Preconditions.checkNotNullFromComponent(dispatcher2);
                return dispatcher2;
        }
    }
}
