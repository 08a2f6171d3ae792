/*
 * Builds the set of providers that RepositoryComponent reads. Each public final field wraps one of
 * the constructor's inputs, and components read the fields directly once construction ends. Only
 * contextHolder goes through ScopedProvider.create. The others are constructed directly with an
 * int argument, and this class never calls get() on any of them.
 */
package app.di2;

import android.support.v4.media.session.t_2;

import api.MemeApiService;

import app.component.AppComponent;

import app.inject.ScopedSupplier;

import catalog.CatalogSource;

import providers.ScopedProvider;

import navigators.NavigatorRegistry;

import handles.FeatureHandle;

import host.HostHandle;

import savedstate.SavedStateHandleProvider;

import features.FeatureHolder;
import features.FeatureSupplier;

import ads.loader.ContextProvider;

import injection.ProviderFactory;

public final class DependencyRegistry {
    public final DependencyRegistry self = this;
    public final ScopedProvider contextHolder;
    public final FeatureHolder eventBus;
    public final FeatureSupplier featureSupplier;
    public final t_2 preferences;
    public final ScopedSupplier sessionStore;
    public final ContextProvider repositoryBinding;
    public final FeatureHandle schedulerModule;
    public final ProviderFactory analytics;

    /**
     * memeApiService feeds both repositoryBinding and analytics, and savedStateHandleProvider
     * feeds both sessionStore and schedulerModule. The constructor only wires objects, so any
     * failure here comes from the wrapped constructors.
     */
    public DependencyRegistry(MemeApiService memeApiService, CatalogSource catalogSource, NavigatorRegistry navigatorRegistry, AppComponent appComponent, SavedStateHandleProvider savedStateHandleProvider, HostHandle hostHandle) {
        this.contextHolder = ScopedProvider.create(hostHandle);
        this.eventBus = new FeatureHolder(catalogSource, 2);
        this.featureSupplier = new FeatureSupplier(navigatorRegistry, 1);
        this.preferences = new t_2(23, appComponent);
        this.sessionStore = new ScopedSupplier(savedStateHandleProvider, 2);
        this.repositoryBinding = new ContextProvider(memeApiService, 3);
        this.schedulerModule = new FeatureHandle(savedStateHandleProvider, 3);
        this.analytics = new ProviderFactory(memeApiService, 2);
    }
}
