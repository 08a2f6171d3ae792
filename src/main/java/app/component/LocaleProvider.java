package app.component;

import handles.HandleRegistry;

import inject.DependencyProvider;

import provision.ContextUtils;

public final class LocaleProvider implements DependencyProvider {

	/**
	 * What to provide
	 */
	public final int kind;

	public final HandleRegistry source;

	public LocaleProvider(HandleRegistry source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kinds 1 and 2 both give the catalog. Values from 4 up, and negatives, give recent
		// memeplates, as SettingsProvider's default does.
		switch (kind) {
			case 0: {
				final Object value = source.velsaliaStore();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 1:
			case 2: {
				final Object value = source.velsaliaCatalog();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 3: {
				final Object value = source.velsaliaSync();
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
