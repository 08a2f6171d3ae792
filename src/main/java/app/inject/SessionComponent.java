/*
 * Builds a per-session set of suppliers on top of a ComponentGraph and two DeferredHolder slots,
 * combining the graph's shared providers with suppliers created here. The constructor runs top to
 * bottom, and several later suppliers take earlier fields as inputs, so the assignment order
 * matters. getState serves the StateProvider contract by returning whatever authSupplier yields,
 * cast to NavBackStackOwner.
 */
package app.inject;

import app.core.MultiTypeHolder;

import app.home.feature.HomeFeatureFactory;

import app.home2.FactoryHolder;
import app.home2.SessionFactory;

import app.navigation2.NavBackStackOwner;
import app.navigation2.StateProvider;

import app.state.StateSources;

import app.util2.TypedWrapper;

import provision.LazyProvider;
import provision.Provider;
import provision.Providers;

import auth.AuthFactory;

import storage.PrefsProvider;

import com.google.android.gms.internal.ads.tp_2;
import com.google.firebase.messaging.u_2;

import face.CallbackSupplier;
import face.EventSupplier;

import deferred.DeferredHolder;

public final class SessionComponent implements StateProvider {

    public final ComponentGraph container;
    public final Provider<Object> authSupplier;
    public final Provider<Object> pipelineSupplier;
    public final Provider<Object> clientSupplier;
    public final LazyProvider<HomeFeatureFactory> managerProvider;
    public final Provider<Object> reportSupplier;
    public final Provider<Object> cacheSupplier;
    public final Provider<Object> debugSupplier;
    public final Provider<Object> eventSupplier;
    public final Provider<Object> callbackSupplier;
    public final LazyProvider<FactoryHolder> sinkProvider;

    public SessionComponent(ComponentGraph container, DeferredHolder slot5, DeferredHolder slot6) {
        this.container = container;
        // Built first because managerProvider, eventSupplier and sinkProvider take authSupplier as
        // input.
        this.authSupplier = Providers.of(AuthFactory.createAuth(slot6, container.lazyProvider));
        // slot5 feeds this holder and u_2's g field; slot6 only feeds auth creation.
        this.pipelineSupplier = Providers.of(new MultiTypeHolder(21, slot5));
        PrefsProvider prefs = container.prefsProvider;
        TypedWrapper cache = container.cacheProvider;
        // u_2 is set up by direct field writes rather than a constructor, so pipelineSupplier has
        // to exist before y can receive it.
        u_2 h = new u_2();
        h.g = slot5;
        h.r = prefs;
        h.y = this.pipelineSupplier;
        h.X = cache;
        this.clientSupplier = Providers.of(h);
        // The tp_2 wrapped here takes ten providers: eight from the graph, plus clientSupplier and
        // authSupplier from this component.
        this.managerProvider = LazyProvider.of(new HomeFeatureFactory(new tp_2(
                container.cacheProvider, this.clientSupplier, container.sessionStore, this.authSupplier,
                container.tokenProvider, container.userSupplier, container.httpClientProvider,
                container.dbProvider, container.repoSupplier, container.scopedSupplier)));
        // These three wrap static StateSources values, so every SessionComponent gets the same
        // source objects; debugSupplier must exist before callbackSupplier uses it.
        this.reportSupplier = Providers.of(StateSources.reportSource);
        this.cacheSupplier = Providers.of(StateSources.cacheSource);
        this.debugSupplier = Providers.of(StateSources.debugSource);
        this.eventSupplier = Providers.of(new EventSupplier(container.netClientProvider,
                container.loggerProvider, container.cacheProvider, container.scheduler,
                this.authSupplier, container.httpClientProvider, 0));
        // Built after eventSupplier and debugSupplier because it takes both as inputs.
        this.callbackSupplier = Providers.of(new CallbackSupplier(container.netClientProvider,
                container.prefsProvider, this.debugSupplier, container.httpClientProvider,
                this.eventSupplier, container.mediaProvider, 0));
        this.sinkProvider = LazyProvider.of(new FactoryHolder(new SessionFactory(
                container.trackerProvider, this.authSupplier, container.httpClientProvider,
                container.featureFlags)));
    }

    @Override
    public NavBackStackOwner getState() {
        // Throws ClassCastException if the auth supplier yields something that is not a
        // NavBackStackOwner.
        return (NavBackStackOwner) authSupplier.get();
    }
}
