package app.component;

import inject.DependencyProvider;

import meme.MemeDependencies;

import provision.ContextUtils;

public final class ConfigProvider implements DependencyProvider {

	/**
	 * What to provide
	 */
	public final int kind;

	public final MemeDependencies source;

	public ConfigProvider(MemeDependencies source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kind 0 gives the repository and kind 1 the renderer. Any other value gives the exporter.
		// Each result passes checkNotNull first.
		switch (kind) {
			case 0: {
				final Object value = source.memeRepository();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 1: {
				final Object value = source.memeRenderer();
				ContextUtils.checkNotNull(value);
				return value;
			}
			default: {
				final Object value = source.memeExporter();
				ContextUtils.checkNotNull(value);
				return value;
			}
		}
	}
}
