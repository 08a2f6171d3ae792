/*
 * Fetches one of three dependencies from a NavEntryRepository each time get() is called, with
 * variant choosing which; the repository is asked afresh on every call and nothing is cached here.
 */
package injection;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

import serialization.EventTracker;
import serialization.NavEntryRepository;

public final class ProviderFactory implements Provider<Object> {

    // Selects which dependency of the component this provider hands out.
    public final int variant;

    public final NavEntryRepository component;

    public ProviderFactory(NavEntryRepository component, int i) {
        this.variant = i;

        this.component = component;
    }

    @Override
    public final Object get() {
        int i = variant;
        NavEntryRepository navEntryRepository = component;
        switch(i) {
            case 0: {
                Context context = navEntryRepository.getContext();
                // Dagger's checkNotNullFromComponent throws NullPointerException when the
                // component returns null, so get() never yields null.
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
            case 1: {
                EventTracker eventTracker = navEntryRepository.eventTracker();
                Preconditions.checkNotNullFromComponent(eventTracker);
                return eventTracker;
            }
            // Every variant other than 0 and 1, e.g. 2 or -1, returns the IO dispatcher.
            default: {
                CoroutineDispatcher dispatchers = navEntryRepository.ioDispatcher();
                Preconditions.checkNotNullFromComponent(dispatchers);
                return dispatchers;
            }
        }
    }
}
