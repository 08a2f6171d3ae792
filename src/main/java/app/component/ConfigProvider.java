/*
 * Provider that returns one EditorComponent dependency, chosen by the kind fixed at construction:
 * 0 calls getSetDelegateWrapper, 1 calls getRenderMeme, and any other value, negatives included,
 * calls getMp4ShareProcessor. Each result goes through Dagger's null check before get() returns
 * it.
 */
package app.component;

import javax.inject.Provider;

import editor.EditorComponent;

import dagger.internal.Preconditions;

public final class ConfigProvider implements Provider<Object> {

	/**
	 * What to provide
	 */
	public final int kind;

	public final EditorComponent source;

	public ConfigProvider(EditorComponent source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				final Object value = source.getSetDelegateWrapper();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 1: {
				final Object value = source.getRenderMeme();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			default: {
				final Object value = source.getMp4ShareProcessor();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
		}
	}
}
