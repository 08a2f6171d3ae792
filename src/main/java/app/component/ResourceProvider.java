/*
 * Provider over a TemplateComponent with six branches keyed by kind: 0 getRemoteConfigInitializer,
 * 1 getIdUpdater, 2 getGetReferenceFactoryA, 3 getAbTestValueSource, 4 getIdSetReader, and any
 * other value getFirstOpenStore. The lookup runs again on each get() call, and each value passes
 * Dagger's null check before it is returned.
 */
package app.component;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import template.TemplateComponent;

public final class ResourceProvider implements Provider<Object> {

	/**
	 * What to provide
	 */
	public final int kind;

	public final TemplateComponent source;

	public ResourceProvider(TemplateComponent source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0: {
				final Object value = source.getRemoteConfigInitializer();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 1: {
				final Object value = source.getIdUpdater();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 2: {
				final Object value = source.getGetReferenceFactoryA();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 3: {
				final Object value = source.getAbTestValueSource();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			case 4: {
				final Object value = source.getIdSetReader();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
			// Kind 5 and any out-of-range kind, such as -1 or 9, end here.
			default: {
				final Object value = source.getFirstOpenStore();
				Preconditions.checkNotNullFromComponent(value);
				return value;
			}
		}
	}
}
