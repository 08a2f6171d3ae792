/*
 * Provider over an AccountComponent with two outcomes: kind 0 calls getSettingsSource, and every
 * other kind calls getGetRecentMemeplates, the same getter LocaleProvider uses in its default
 * branch. Dagger's null check runs on each result before it is returned.
 */
package app.component;

import account.AccountComponent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SettingsProvider implements Provider<Object> {

	/**
	 * What to provide
	 */
	public final int kind;

	public final AccountComponent source;

	public SettingsProvider(AccountComponent source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		// Kind 0 gives the velsalia feed. Every other kind gives recent memeplates.
		switch (kind) {
			case 0: {
				final Object value = source.getSettingsSource();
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
