package app.component;

import handles.HandleRegistry;

import inject.DependencyProvider;

import provision.ContextUtils;

public final class SettingsProvider implements DependencyProvider {

	/**
	 * What to provide
	 */
	public final int kind;

	public final HandleRegistry source;

	public SettingsProvider(HandleRegistry source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kind 0 gives the velsalia feed. Every other kind gives recent memeplates.
		switch (kind) {
			case 0: {
				final Object value = source.velsaliaFeed();
				ContextUtils.checkNotNull(value);
				return value;
			}
			default: {
				final Object value = source.recentMemeplates();
				ContextUtils.checkNotNull(value);
				return value;
			}
		}
	}
}
