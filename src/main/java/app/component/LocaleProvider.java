/*
 * Provider over an AccountComponent whose kind picks the getter on every get() call: 0 gives
 * getVelsaliaDefaults, 3 gives getVelsaliaSync, and anything outside 0 to 3 gives
 * getGetRecentMemeplates. Each result passes Dagger's null check first.
 */
package app.component;

import account.AccountComponent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LocaleProvider implements Provider<Object> {

	/**
	 * What to provide
	 */
	public final int kind;

	public final AccountComponent source;

	public LocaleProvider(AccountComponent source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				final Object value = source.getVelsaliaDefaults();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			// Kinds 1 and 2 fall through to the same getCategorySource call, so two kinds yield
			// one dependency.
			case 1:
			case 2: {
				final Object value = source.getCategorySource();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 3: {
				final Object value = source.getVelsaliaSync();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			default: {
				final Object value = source.getGetRecentMemeplates();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
		}
	}
}
