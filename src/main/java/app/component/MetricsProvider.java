/*
 * Provider over a TemplateComponent that returns getAbTestValueSource for kind 0,
 * getGetReferenceFactoryA for kind 1 and getSetReferenceFactoryB for every other kind, after
 * Dagger's null check. The first two getters are also reached through ResourceProvider, under
 * kinds 3 and 2 there.
 */
package app.component;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import template.TemplateComponent;

public final class MetricsProvider implements Provider<Object> {

	/**
	 * What to provide
	 */
	public final int kind;

	public final TemplateComponent source;

	public MetricsProvider(TemplateComponent source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				final Object value = source.getAbTestValueSource();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 1: {
				final Object value = source.getGetReferenceFactoryA();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			default: {
				final Object value = source.getSetReferenceFactoryB();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
		}
	}
}
