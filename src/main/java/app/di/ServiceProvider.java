/*
 * Hands out values from a NavEntryRepository as a Provider, with kind choosing which one. get()
 * returns the IO dispatcher for kinds 0 and 4, the Context for kind 1, and the event tracker for
 * 2, 3 and any other value. Every value first passes Dagger's
 * Preconditions.checkNotNullFromComponent, which throws NullPointerException on null, so get()
 * never returns null.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import serialization.EventTracker;
import serialization.NavEntryRepository;

public final class ServiceProvider implements Provider<Object> {
    public final int kind;
    public final NavEntryRepository factory;

    /**
     * Neither argument is checked; a null repository surfaces as NullPointerException only when
     * get() or getInstance() runs.
     */
    public ServiceProvider(NavEntryRepository navEntryRepository, int i) {
        this.kind = i;
        this.factory = navEntryRepository;
    }

    @Override // br.DependencyProvider
    public Object get() {
        int i = this.kind;
        NavEntryRepository navEntryRepository = this.factory;
        switch (i) {
            case 0: {
                CoroutineDispatcher dispatchers;
                // This inner switch tests the same kind again, and both of its branches fetch the
                // IO dispatcher, so the outcome does not depend on it.
                switch (i) {
                    case 0:
                        dispatchers = navEntryRepository.ioDispatcher();
                        Preconditions.checkNotNullFromComponent(dispatchers);
                        break;
                    default:
                        dispatchers = navEntryRepository.ioDispatcher();
                        Preconditions.checkNotNullFromComponent(dispatchers);
                        break;
                }
                return dispatchers;
            }
            case 1:
                Context context = navEntryRepository.getContext();
                Preconditions.checkNotNullFromComponent(context);
                return context;
            case 2:
                return getInstance();
            case 3:
                return getInstance();
            case 4: {
                CoroutineDispatcher dispatchers2;
                switch (i) {
                    case 0:
                        dispatchers2 = navEntryRepository.ioDispatcher();
                        Preconditions.checkNotNullFromComponent(dispatchers2);
                        break;
                    default:
                        dispatchers2 = navEntryRepository.ioDispatcher();
                        Preconditions.checkNotNullFromComponent(dispatchers2);
                        break;
                }
                return dispatchers2;
            }
            // Negative kinds and kinds above 4 land here and receive the event tracker, just like
            // 2 and 3.
            default:
                return getInstance();
        }
    }

    /**
     * Every branch makes the same call, so a direct call returns the non-null event tracker for
     * any kind, including 0, 1 and 4.
     */
    public final EventTracker getInstance() {
        int i = this.kind;
        NavEntryRepository navEntryRepository = this.factory;
        switch (i) {
            case 2:
                EventTracker eventTracker = navEntryRepository.eventTracker();
                Preconditions.checkNotNullFromComponent(eventTracker);
                return eventTracker;
            case 3:
                EventTracker eventTracker2 = navEntryRepository.eventTracker();
                Preconditions.checkNotNullFromComponent(eventTracker2);
                return eventTracker2;
            default:
                EventTracker eventTracker3 = navEntryRepository.eventTracker();
                Preconditions.checkNotNullFromComponent(eventTracker3);
                return eventTracker3;
        }
    }
}
