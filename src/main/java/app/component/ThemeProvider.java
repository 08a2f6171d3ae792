package app.component;

import inject.DependencyProvider;

import meme.MemeDependencies;

import provision.ContextUtils;

public final class ThemeProvider implements DependencyProvider {
	public final int kind;

	public final MemeDependencies source;

	public ThemeProvider(MemeDependencies source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kind 0 gives the store and kind 1 the editor. Any other value gives the formatter. Each
		// result passes checkNotNull first.
		switch (kind) {
			case 0: {
				final Object value = source.memeStore();
				ContextUtils.checkNotNull(value);
				return value;
			}
			case 1: {
				final Object value = source.memeEditor();
				ContextUtils.checkNotNull(value);
				return value;
			}
			default: {
				final Object value = source.memeFormatter();
				ContextUtils.checkNotNull(value);
				return value;
			}
		}
	}
}
