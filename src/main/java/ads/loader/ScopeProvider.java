/*
 * Supplies a repository value chosen by kind, with dispatcher() choosing between the main and IO
 * dispatchers. Kinds 0, 3 and 5 yield a dispatcher, kinds 2 and 4 yield the event tracker, and
 * kind 1 and any other kind yield the Context. Each value passes Dagger's non-null check, which
 * throws on null.
 */
package ads.loader;

import android.content.Context;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class ScopeProvider implements Provider<Object> {
    public final int kind;
    public final serialization.NavEntryRepository repository;

    public ScopeProvider(serialization.NavEntryRepository lifecycle, int i) {
        this.kind = i;
        this.repository = lifecycle;
    }

    /**
     * Only kind 0 gets the main dispatcher; kind 3 and every other kind get the IO dispatcher, so
     * kind 5 from get also resolves to IO.
     */
    public final CoroutineDispatcher dispatcher() {
        switch (this.kind) {
            case 0:
                CoroutineDispatcher coroutineDispatchers = this.repository.mainDispatcher();
                Preconditions.checkNotNullFromComponent(coroutineDispatchers);
                return coroutineDispatchers;
            case 3:
                CoroutineDispatcher coroutineDispatchers2 = this.repository.ioDispatcher();
                Preconditions.checkNotNullFromComponent(coroutineDispatchers2);
                return coroutineDispatchers2;
            default:
                CoroutineDispatcher coroutineDispatchers3 = this.repository.ioDispatcher();
                Preconditions.checkNotNullFromComponent(coroutineDispatchers3);
                return coroutineDispatchers3;
        }
    }

    @Override
    public final Object get() {
        int i = this.kind;
        serialization.NavEntryRepository repository = this.repository;
        switch (i) {
            case 0:
                // AdComponent uses kind 0, so ModuleFactory receives the main dispatcher for
                // AdLoader2.
                return dispatcher();
            case 1:
                // Both branches fetch the Context, so the inner test does not change the result
                // for kind 1.
                if (i != 1) {
                    Context context2 = repository.getContext();
                    Preconditions.checkNotNullFromComponent(context2);
                    return context2;
                }
                Context context3 = repository.getContext();
                Preconditions.checkNotNullFromComponent(context3);
                return context3;
            case 2:
                if (i != 2) {
                    serialization.EventTracker tracker = repository.eventTracker();
                    Preconditions.checkNotNullFromComponent(tracker);
                    return tracker;
                }
                serialization.EventTracker tracker2 = repository.eventTracker();
                Preconditions.checkNotNullFromComponent(tracker2);
                return tracker2;
            case 3:
                return dispatcher();
            case 4:
                // For kind 4, i != 2 is true, so the event tracker is returned, the same value
                // case 2 yields.
                if (i != 2) {
                    serialization.EventTracker tracker3 = repository.eventTracker();
                    Preconditions.checkNotNullFromComponent(tracker3);
                    return tracker3;
                }
                serialization.EventTracker tracker4 = repository.eventTracker();
                Preconditions.checkNotNullFromComponent(tracker4);
                return tracker4;
            case 5:
                return dispatcher();
            default:
                // For example, kind 6 or -1 lands here, i != 1 holds, and the Context is returned.
                if (i != 1) {
                    Context context4 = repository.getContext();
                    Preconditions.checkNotNullFromComponent(context4);
                    return context4;
                }
                Context context5 = repository.getContext();
                Preconditions.checkNotNullFromComponent(context5);
                return context5;
        }
    }
}
