package app.component;

import inject.DependencyProvider;

import provision.ContextUtils;

import savedstate.SavedStateHandleProvider;

public final class MetricsProvider implements DependencyProvider {

	/**
	 * What to provide
	 */
	public final int kind;

	public final SavedStateHandleProvider source;

	public MetricsProvider(SavedStateHandleProvider source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kind 0 is store and kind 1 is handle; any other value gives the serializer.
		// ResourceProvider numbers store and handle differently, as 3 and 2.
		switch (kind) {
			case 0: {
				final Object value = source.stateStore();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 1: {
				final Object value = source.stateHandle();
				ContextUtils.checkNotNull(value);
				return value;
			}
			default: {
				final Object value = source.stateSerializer();
				ContextUtils.checkNotNull(value);
				return value;
			}
		}
	}
}
