package app.component;

import android.content.Context;

import javax.inject.Provider;

import serialization.NavEntryRepository;

import dagger.internal.Preconditions;

public final class ContextProvider implements Provider<Object> {

	/**
	 * What to provide
	 */
	public final int kind;

	public final NavEntryRepository source;

	public ContextProvider(NavEntryRepository source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
        // Kinds 1 and 3 give the IO dispatcher, kinds 2, 4 and 5 give the context, and any other
        // value gives the event tracker. Each result passes the null check before it is returned.
        switch (kind) {
            case 1:
            case 3: {
                final Object dispatchers = source.ioDispatcher();
                Preconditions.checkNotNullFromComponent(dispatchers);
                return dispatchers;
            }
            case 2:
            case 4:
            case 5:
                return getContext();
			default: {
				final Object store = source.eventTracker();
				Preconditions.checkNotNullFromComponent(store);
				return store;
			}
        }

    }

	public final Context getContext() {
		Context context = source.getContext();
		Preconditions.checkNotNullFromComponent(context);
		return context;
	}
}
