package app.events;

import app.coroutine.bridge.GetDelegateWrapper;
import app.face.FaceEditDeps;
import app.brasaria.RemoteFaceUriGetter;
import meme.generation.MemeRepositoryImpl;
import mime.MimeTypeResolver;
import app.meme.api.MemePredictionApi;
import serialization.EventTracker;

import com.garviria.memegeneration.impl.db.MemeDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One factory serves two products chosen by factoryId. Each provider field holds a different type
 * in each case, so the field names do not describe what is read.
 */
public final class ServiceFactory implements dagger.internal.Factory<Object> {
    public final javax.inject.Provider<?> bindings;

    public final javax.inject.Provider<?> clientProvider;

    public final javax.inject.Provider<?> callFactoryProvider;

    public final javax.inject.Provider<?> apiProvider;

    public final javax.inject.Provider<?> assetProvider;

    public final javax.inject.Provider<?> prefsProvider;

    public final javax.inject.Provider<?> databaseProvider;

    public final javax.inject.Provider<?> appProvider;

    public final int factoryId;

    /**
     * Argument order is binding to appProvider through binding8 to bindings. Both cases cast the
     * providers in that order, so a misordered binding fails with ClassCastException only when b()
     * runs.
     */
    public ServiceFactory(javax.inject.Provider<?> binding, javax.inject.Provider<?> binding2, javax.inject.Provider<?> binding3, javax.inject.Provider<?> binding4, javax.inject.Provider<?> binding5, javax.inject.Provider<?> binding6, javax.inject.Provider<?> binding7, javax.inject.Provider<?> binding8, int i) {
        this.factoryId = i;
        this.appProvider = binding;
        this.databaseProvider = binding2;
        this.prefsProvider = binding3;
        this.assetProvider = binding4;
        this.apiProvider = binding5;
        this.callFactoryProvider = binding6;
        this.clientProvider = binding7;
        this.bindings = binding8;
    }

    @Override
    public final Object get() {
        // Any id other than 0 builds a MemeRepositoryImpl, so an unknown id does not fail.
        switch (this.factoryId) {
            // Kind 0 builds ObdeRelViewModel (the developer environment screen) from the types of
            // another wiring (VelsaliaRepository, ImageCache, ImageLoader where the view model takes
            // SetMemeplatesApiEnvironment, VariantProvider, RemoteConfigOverride); only ScopedComponent,
            // which nothing starts, asks for it, so the case is kept here as it stands:
//          case 0:
//              // Each call reads all eight providers again; whether the values are shared depends
//              // on those providers.
//              SnackbarState snackbarState = (SnackbarState) this.appProvider.get();
//              SetDelegateWrapper setDelegateWrapper = (SetDelegateWrapper) this.databaseProvider.get();
//              VelsaliaRepository velsaliaRepository = (VelsaliaRepository) this.prefsProvider.get();
//              SettingsSource settingsSource = (SettingsSource) this.assetProvider.get();
//              GetDelegateWrapper getDelegateWrapper = (GetDelegateWrapper) this.apiProvider.get();
//              EventTracker eventTracker = (EventTracker) this.callFactoryProvider.get();
//              // clientProvider is cast to ImageCache here but to GetDelegateWrapper in the
//              // default case.
//              ImageCache remoteConfig = (ImageCache) this.clientProvider.get();
//              ImageLoader imageRepository = (ImageLoader) this.bindings.get();
//              return new ObdeRelViewModel(snackbarState, setDelegateWrapper, velsaliaRepository, settingsSource, getDelegateWrapper, eventTracker, remoteConfig, imageRepository);
            default:
                MemePredictionApi velsaliaApi = (MemePredictionApi) this.appProvider.get();
                MemeDatabase memeDatabase = (MemeDatabase) this.databaseProvider.get();
                FaceEditDeps faceEditDeps = (FaceEditDeps) this.prefsProvider.get();
                RemoteFaceUriGetter remoteFaceUriGetter = (RemoteFaceUriGetter) this.assetProvider.get();
                MimeTypeResolver applicationContextProvider = (MimeTypeResolver) this.apiProvider.get();
                EventTracker eventTracker2 = (EventTracker) this.callFactoryProvider.get();
                GetDelegateWrapper getDelegateWrapper2 = (GetDelegateWrapper) this.clientProvider.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.bindings.get();
                return new MemeRepositoryImpl(velsaliaApi, memeDatabase, faceEditDeps, remoteFaceUriGetter, applicationContextProvider, eventTracker2, getDelegateWrapper2, coroutineDispatcher);
        }
    }
}
