/*
 * Supplies a repository value picked by kind: the Context for kind 0, the main dispatcher for
 * kinds 1 and 2, and the event tracker for any other kind. Each value passes Dagger's non-null
 * check, which throws rather than returning null.
 */
package ads.loader;

import android.content.Context;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Object> {
    public final int kind;
    public final serialization.NavEntryRepository repository;

    public ContextProvider(serialization.NavEntryRepository lifecycle, int i) {
        this.kind = i;
        this.repository = lifecycle;
    }

    @Override
    public final Object get() {
        CoroutineDispatcher coroutineDispatchers;
        CoroutineDispatcher coroutineDispatchers2;
        int i = this.kind;
        serialization.NavEntryRepository ActivityLifecycleModule = this.repository;
        switch (i) {
            case 0:
                // AdComponent builds this provider with kind 0, so this Context is what
                // AdModuleFactory receives.
                Context context = ActivityLifecycleModule.getContext();
                Preconditions.checkNotNullFromComponent(context);
                return context;
            case 1:
                // Both branches of this test fetch the main dispatcher, so kinds 1 and 2 give the
                // same result whichever way it goes.
                if (i != 1) {
                    coroutineDispatchers2 = ActivityLifecycleModule.mainDispatcher();
                    Preconditions.checkNotNullFromComponent(coroutineDispatchers2);
                    return coroutineDispatchers2;
                }
                coroutineDispatchers = ActivityLifecycleModule.mainDispatcher();
                Preconditions.checkNotNullFromComponent(coroutineDispatchers);
                return coroutineDispatchers;
            case 2:
                if (i != 1) {
                    coroutineDispatchers2 = ActivityLifecycleModule.mainDispatcher();
                    Preconditions.checkNotNullFromComponent(coroutineDispatchers2);
                    return coroutineDispatchers2;
                }
                coroutineDispatchers = ActivityLifecycleModule.mainDispatcher();
                Preconditions.checkNotNullFromComponent(coroutineDispatchers);
                return coroutineDispatchers;
            default:
                // Reached for kind 3 and above and for negative kinds; for example, kind 7 returns
                // the event tracker.
                serialization.EventTracker tracker = ActivityLifecycleModule.eventTracker();
                Preconditions.checkNotNullFromComponent(tracker);
                return tracker;
        }
    }
}
