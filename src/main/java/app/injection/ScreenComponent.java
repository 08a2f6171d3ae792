/*
 * Builds a screen-level graph from a ComponentRegistry. screenSupplier binds the given
 * ContextHolder to the registry's contextHolder, and a MemeDao is assembled from nine registry
 * providers plus screenSupplier. screenHolder then wraps a ViewModelFactory over that MemeDao
 * through ScopedProvider.create.
 */
package app.injection;

import app.camera2.ViewModelFactory;

import app.meme.MemeDao;

import app.navigation2.NavBackStackOwner;
import app.navigation2.StateProvider;

import providers.BindingProvider;
import providers.Provider;
import providers.ScopedProvider;

import binding.ContextBinding;

import scope.ContextHolder;

public final class ScreenComponent implements StateProvider {
    public final Provider screenSupplier;
    public final ScopedProvider screenHolder;

    public ScreenComponent(ComponentRegistry registry, ContextHolder holder) {
        this.screenSupplier = BindingProvider.create(ContextBinding.bind(
            holder,
            registry.contextHolder
        ));

        // The arguments follow MemeDao's constructor order, with screenSupplier fourth between
        // apiSupplierE and apiSupplierG. It must already be assigned at this point.
        MemeDao memeDao = new MemeDao(
            registry.apiSupplierA,
            registry.throttle,
            registry.apiSupplierE,
            screenSupplier,
            registry.apiSupplierG,
            registry.apiSupplierD,
            registry.networkModule,
            registry.repositoryModule,
            registry.apiSupplierF,
            registry.apiSupplierC
        );

        this.screenHolder = ScopedProvider.create(new ViewModelFactory(memeDao));
    }

    @Override
    public final NavBackStackOwner getState() {
        // The bound value is cast, so a binding that is not a NavBackStackOwner throws
        // ClassCastException.
        return (NavBackStackOwner) screenSupplier.get();
    }
}
