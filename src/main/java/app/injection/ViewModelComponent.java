/*
 * Builds a view-model graph from a ComponentRegistry. viewModelSupplier binds the ContextHolder to
 * the registry's contextHolder. viewModelHolder wraps a ModelProvider over a ModuleFactory fed
 * with that supplier, networkModule and apiSupplierB.
 */
package app.injection;

import ads.loader.ModuleFactory;

import app.navigation2.NavBackStackOwner;
import app.navigation2.StateProvider;

import providers.BindingProvider;
import providers.Provider;
import providers.ScopedProvider;

import binding.ContextBinding;

import viewmodel.ModelProvider;

import scope.ContextHolder;

public final class ViewModelComponent implements StateProvider {
    public final ScopedProvider viewModelHolder;
    public final Provider viewModelSupplier;

    public ViewModelComponent(ComponentRegistry componentRegistry, ContextHolder contextHolder) {
        this.viewModelSupplier = BindingProvider.create(ContextBinding.bind(contextHolder, componentRegistry.contextHolder));
        this.viewModelHolder = ScopedProvider.create(new ModelProvider(new ModuleFactory(this.viewModelSupplier, componentRegistry.networkModule, componentRegistry.apiSupplierB, 1)));
    }

    @Override
    public final NavBackStackOwner getState() {
        // The cast means a bound value that is not a NavBackStackOwner throws ClassCastException.
        return (NavBackStackOwner) this.viewModelSupplier.get();
    }
}
