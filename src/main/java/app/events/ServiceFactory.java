package app.events;

import app.coroutine.bridge.GetDelegateWrapper;
import app.coroutine.bridge.SetDelegateWrapper;
import app.face.FaceEditDeps;
import app.faceuri.RemoteFaceUriGetter;
import app.images.ImageCache;
import app.images.ImageLoader;
import app.velsalia.VelsaliaRepository;
import velsalia.repository.SettingsSource;
import meme.generation.MemeRepositoryImpl;
import mime.MimeTypeResolver;
import app.meme.api.MemePredictionApi;
import serialization.EventTracker;
import app.navigation2.SnackbarState;

import com.garviria.memegeneration.impl.db.MemeDatabase;

import lu.c0_2;

/**
 * One factory serves two products chosen by factoryId. Each provider field holds a different type
 * in each case, so the field names do not describe what is read.
 */
public final class ServiceFactory implements br.b_2 {
    public final gr.a_2 bindings;

    public final gr.a_2 clientProvider;

    public final gr.a_2 callFactoryProvider;

    public final gr.a_2 apiProvider;

    public final gr.a_2 assetProvider;

    public final gr.a_2 prefsProvider;

    public final gr.a_2 databaseProvider;

    public final gr.a_2 appProvider;

    public final int factoryId;

    /**
     * Argument order is binding to appProvider through binding8 to bindings. Both cases cast the
     * providers in that order, so a misordered binding fails with ClassCastException only when b()
     * runs.
     */
    public ServiceFactory(br.d_2 binding, br.d_2 binding2, br.d_2 binding3, br.d_2 binding4, br.d_2 binding5, br.d_2 binding6, br.d_2 binding7, br.d_2 binding8, int i) {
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
    public final Object b() {
        // Any id other than 0 builds a MemeRepositoryImpl, so an unknown id does not fail.
        switch (this.factoryId) {
            case 0:
                // Each call reads all eight providers again; whether the values are shared depends
                // on those providers.
                SnackbarState snackbarState = (SnackbarState) this.appProvider.b();
                SetDelegateWrapper setDelegateWrapper = (SetDelegateWrapper) this.databaseProvider.b();
                VelsaliaRepository velsaliaRepository = (VelsaliaRepository) this.prefsProvider.b();
                SettingsSource settingsSource = (SettingsSource) this.assetProvider.b();
                GetDelegateWrapper getDelegateWrapper = (GetDelegateWrapper) this.apiProvider.b();
                EventTracker eventTracker = (EventTracker) this.callFactoryProvider.b();
                // clientProvider is cast to ImageCache here but to GetDelegateWrapper in the
                // default case.
                ImageCache remoteConfig = (ImageCache) this.clientProvider.b();
                ImageLoader imageRepository = (ImageLoader) this.bindings.b();
                return new ObdeRelViewModel(snackbarState, setDelegateWrapper, velsaliaRepository, settingsSource, getDelegateWrapper, eventTracker, remoteConfig, imageRepository);
            default:
                MemePredictionApi velsaliaApi = (MemePredictionApi) this.appProvider.b();
                MemeDatabase memeDatabase = (MemeDatabase) this.databaseProvider.b();
                FaceEditDeps faceEditDeps = (FaceEditDeps) this.prefsProvider.b();
                RemoteFaceUriGetter remoteFaceUriGetter = (RemoteFaceUriGetter) this.assetProvider.b();
                MimeTypeResolver applicationContextProvider = (MimeTypeResolver) this.apiProvider.b();
                EventTracker eventTracker2 = (EventTracker) this.callFactoryProvider.b();
                GetDelegateWrapper getDelegateWrapper2 = (GetDelegateWrapper) this.clientProvider.b();
                c0_2 coroutineDispatcher = (c0_2) this.bindings.b();
                return new MemeRepositoryImpl(velsaliaApi, memeDatabase, faceEditDeps, remoteFaceUriGetter, applicationContextProvider, eventTracker2, getDelegateWrapper2, coroutineDispatcher);
        }
    }
}
