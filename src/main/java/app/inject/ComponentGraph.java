/*
 * Builds the root dependency graph. The constructor stores eight collaborators as passed, then
 * wraps them and three more arguments in provider objects. For the suppliers whose code is shown,
 * the integer argument picks which value get() returns. Parameters logger, session2 and controller
 * are not kept as fields; they only feed providers. Each provider reads constructor parameters
 * rather than other fields, so the order of these assignments carries no dependency.
 * SessionComponent reads these providers to assemble its own suppliers.
 */
package app.inject;

import app.analytics.SessionHolder;

import app.component.AppComponent;
import app.component.LocaleProvider;
import app.component.MetricsProvider;

import app.di.ServiceProvider;

import app.face2.VelsaliaSource;

import app.injection.ApiSupplierE;

import app.photo2.SessionProvider;

import app.util2.TypedWrapper;

import provision.LazyProvider;

import navigation.NavigatorRegistry;

import storage.DbProvider;
import storage.FeatureFlags;
import storage.PrefsProvider;

import sessions.SessionStore;

import appstate.AppStateHolder;

import navhost.NavController;

import savedstate.SavedStateHandleProvider;

import clock.ClockSource;

import meme.MemeComponent;

import serialization.NavEntryRepository;

import handles.HandleRegistry;

public final class ComponentGraph {

    /**
     * Points at the graph itself; the field initializer runs before the constructor body.
     */
    public final ComponentGraph self = this;

    public final AppComponent appConfig;
    public final NavigatorRegistry executor;
    public final SavedStateHandleProvider requestFactory;
    public final MemeComponent repository;
    public final NavEntryRepository navigator;
    public final AppStateHolder store;
    public final ClockSource clock;
    public final SessionProvider session;

    public final LazyProvider lazyProvider;
    public final TypedWrapper cacheProvider;
    public final PrefsProvider prefsProvider;
    public final SessionStore sessionStore;
    public final MetricsProvider tokenProvider;
    public final ComponentSupplier userSupplier;
    public final ServiceProvider httpClientProvider;
    public final DbProvider dbProvider;
    public final StageSupplier repoSupplier;
    public final ScopedSupplier scopedSupplier;
    public final ServiceProvider netClientProvider;
    public final TypedWrapper loggerProvider;
    public final SessionHolder scheduler;
    public final ApiSupplierE mediaProvider;
    public final LocaleProvider trackerProvider;
    public final FeatureFlags featureFlags;

    public ComponentGraph(
            NavEntryRepository navigator,
            NavigatorRegistry executor,
            SessionProvider session,
            VelsaliaSource logger,
            AppStateHolder store,
            MemeComponent repository,
            SavedStateHandleProvider requestFactory,
            AppComponent appConfig,
            ClockSource clock,
            HandleRegistry session2,
            NavController controller
    ) {
        this.appConfig = appConfig;
        this.executor = executor;
        this.requestFactory = requestFactory;
        this.repository = repository;
        this.navigator = navigator;
        this.store = store;
        this.clock = clock;
        this.session = session;
        this.lazyProvider = LazyProvider.of(controller);
        this.cacheProvider = new TypedWrapper(20, appConfig);
        this.prefsProvider = new PrefsProvider(appConfig, 1);
        this.sessionStore = new SessionStore(17, executor);
        this.tokenProvider = new MetricsProvider(requestFactory, 1);
        // Kind 0 makes get() return requestFactory's SetReferenceFactoryB.
        this.userSupplier = new ComponentSupplier(requestFactory, 0);
        // Shares navigator with netClientProvider below but uses kind 3 against its 4, so the two
        // are distinct providers.
        this.httpClientProvider = new ServiceProvider(navigator, 3);
        // session2 feeds dbProvider, trackerProvider and featureFlags but is never stored.
        this.dbProvider = new DbProvider(session2, 1);
        // Kind 0 makes get() return repository's ObserveMemesByFaceId.
        this.repoSupplier = new StageSupplier(repository, 0);
        // Kind 0 makes get() return requestFactory's MemeGenerationFaceIds.
        this.scopedSupplier = new ScopedSupplier(requestFactory, 0);
        this.netClientProvider = new ServiceProvider(navigator, 4);
        this.loggerProvider = new TypedWrapper(19, logger);
        this.scheduler = new SessionHolder(22, executor);
        this.mediaProvider = new ApiSupplierE(store, 2);
        this.trackerProvider = new LocaleProvider(session2, 2);
        this.featureFlags = new FeatureFlags(session2, 1);
    }
}
