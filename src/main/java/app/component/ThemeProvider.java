/*
 * Provider over an EditorComponent: kind 0 returns getGetDelegateWrapper, kind 1
 * getMemeTextRepositoryContract, and any other kind getShareProcessor, each checked for null
 * first.
 */
package app.component;

import javax.inject.Provider;

import editor.EditorComponent;

import dagger.internal.Preconditions;

public final class ThemeProvider implements Provider<Object> {
	/**
	 * Final, so an instance keeps returning the same getter's result; another dependency needs
	 * another instance.
	 */
	public final int kind;

	public final EditorComponent source;

	public ThemeProvider(EditorComponent source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				final Object value = source.getGetDelegateWrapper();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 1: {
				final Object value = source.getMemeTextRepositoryContract();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			default: {
				final Object value = source.getShareProcessor();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
		}
	}
}
