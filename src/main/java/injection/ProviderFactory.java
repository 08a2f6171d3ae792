package injection;

import android.content.Context;

import br.d_2;

import concurrency.CoroutineDispatchers;

import dm.l1_2;

import serialization.EventTracker;
import serialization.NavEntryRepository;

public final class ProviderFactory implements d_2 {

    // Selects which dependency of the component this provider hands out.
    public final int variant;

    public final NavEntryRepository component;

    /**
     * The variant is fixed at construction; b() reads it on every call and asks the component
     * again each time, holding no value itself.
     */
    public ProviderFactory(NavEntryRepository component, int i) {
        this.variant = i;

        this.component = component;
    }

    @Override
    public final Object b() {
        int i = variant;
        NavEntryRepository navEntryRepository = component;
        // 0 gives the Context, 1 the EventTracker, and any other value, negative included, the
        // dispatchers.
        switch(i) {
            case 0: {
                Context context = navEntryRepository.getContext();
                l1_2.f(context);
                return context;
            }
            case 1: {
                EventTracker eventTracker = navEntryRepository.getEventTracker();
                l1_2.f(eventTracker);
                return eventTracker;
            }
            default: {
                CoroutineDispatchers dispatchers = navEntryRepository.getDispatchers();
                l1_2.f(dispatchers);
                return dispatchers;
            }
        }
    }
}
