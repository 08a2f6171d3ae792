package app.component;

import inject.DependencyProvider;

import provision.ContextUtils;

import savedstate.SavedStateHandleProvider;

public final class ResourceProvider implements DependencyProvider {

	/**
	 * What to provide
	 */
	public final int kind;

	public final SavedStateHandleProvider source;

	public ResourceProvider(SavedStateHandleProvider source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kinds 0 to 4 map to repository, mapper, handle, store and observer. Any other value,
		// including a negative one, gives stateCache. Each result passes checkNotNull first.
		switch (kind) {
			case 0: {
				final Object value = source.stateRepository();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 1: {
				final Object value = source.stateMapper();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 2: {
				final Object value = source.stateHandle();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 3: {
				final Object value = source.stateStore();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 4: {
				final Object value = source.stateObserver();
				ContextUtils.checkNotNull(value);
				return value;
			}
			default: {
				final Object value = source.stateCache();
				ContextUtils.checkNotNull(value);
				return value;
			}
		}
	}
}
