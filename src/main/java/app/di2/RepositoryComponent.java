/*
 * Builds per-screen providers on top of a DependencyRegistry and a ContextHolder. contextSupplier
 * binds the holder to the registry's contextHolder, and serviceSupplier wraps the registry's
 * analytics. Both then join seven registry fields in the ServiceFactory behind holder.
 */
package app.di2;

import app.events.ServiceFactory;

import app.gallery.MediaServiceProvider;

import app.obderel.ui.MemeGeneratorViewModelFactory;

import app.navigation2.NavBackStackOwner;
import app.navigation2.StateProvider;

import providers.BindingProvider;
import providers.Provider;
import providers.ScopedProvider;

import binding.ContextBinding;

import scope.ContextHolder;

public final class RepositoryComponent implements StateProvider {
    public final ScopedProvider holder;
    public final Provider serviceSupplier;
    public final Provider contextSupplier;

    public RepositoryComponent(DependencyRegistry dependencyRegistry, ContextHolder contextHolder) {
        // contextSupplier and serviceSupplier must be assigned before holder, because the
        // ServiceFactory built for holder captures both of them.
        this.contextSupplier = BindingProvider.create(ContextBinding.bind(contextHolder, dependencyRegistry.contextHolder));
        this.serviceSupplier = BindingProvider.create(new MediaServiceProvider(dependencyRegistry.analytics, 1));
        this.holder = ScopedProvider.create(new MemeGeneratorViewModelFactory(new ServiceFactory(dependencyRegistry.eventBus, dependencyRegistry.featureSupplier, this.contextSupplier, dependencyRegistry.preferences, dependencyRegistry.sessionStore, dependencyRegistry.repositoryBinding, dependencyRegistry.schedulerModule, this.serviceSupplier, 4)));
    }

    @Override
    public final NavBackStackOwner getState() {
        // The bound value is cast to NavBackStackOwner, so a binding of any other type throws
        // ClassCastException here.
        return (NavBackStackOwner) this.contextSupplier.get();
    }
}
