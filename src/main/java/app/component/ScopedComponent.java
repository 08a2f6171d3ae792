/*
 * Exposes navigation state and feature graphs for a narrower scope on top of an AppComponent2.
 * getState() returns the NavBackStackOwner produced through primaryProvider, and navigate() hands
 * back the app component's feature-graph map unchanged. The constructor wraps a
 * TransportSchedulerFactory and a StateBinding with CachingProviders.wrap, and feeds the
 * StateBinding the app component's snackbar provider and its seven public helper fields.
 */
package app.component;

import binding.StateBinding;

import collect.FrozenMap;

import components.ComponentFactory;

import di.CachingProviders;
import di.InstanceValue;
import di.ValueProvider;

import app.metadata.MetadataDecoderFactory;

import app.navigation2.NavBackStackOwner;
import app.navigation2.Navigator;
import app.navigation2.StateProvider;

import app.events.ServiceFactory;

import app.gallery.TransportSchedulerFactory;

public final class ScopedComponent implements StateProvider, Navigator {
    public final AppComponent2 appComponent;
    public final ValueProvider primaryProvider;
    public final ValueProvider secondaryProvider;

    public ScopedComponent(AppComponent2 secondary, MetadataDecoderFactory primary, final ComponentFactory tertiary) {
        this.appComponent = secondary;
        InstanceValue provider = InstanceValue.of(tertiary);
        this.primaryProvider = CachingProviders.wrap(new TransportSchedulerFactory(provider, 1));
        // The arguments follow AppComponent2's field order from snackbarStateProvider through
        // codeBlock; 9 and the final 0 are passed as given.
        this.secondaryProvider = CachingProviders.wrap(new StateBinding(9, primary, new ServiceFactory(secondary.snackbarStateProvider, secondary.createMemeWithRetryBlock, secondary.handleBlock, secondary.eventBlock, secondary.dataBlock, secondary.contextBlock, secondary.createMemeContinuation, secondary.codeBlock, 0)));
    }

    @Override
    public final NavBackStackOwner getState() {
        return (NavBackStackOwner) this.primaryProvider.get();
    }

    @Override
    public final FrozenMap navigate() {
        return this.appComponent.navigate();
    }
}
