package app.welcome;

import androidx.lifecycle.g1_2;
import androidx.lifecycle.z0_2;

import app.di.GetReferenceFactoryA;
import app.di.SetReferenceFactoryB;
import app.face2.FaceDetector;
import app.navigation2.ArgValue;
import app.navigation2.DefaultKeyed;
import app.navigation2.LoadingState;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;
import app.photo2.TakePhotoHandler;

import app.cache.FileCache;

import app.prefs.AppPreferences;
import app.prefs.AppState;

import gr.a_2;

import app.usecase.DetectFaces;
import app.usecase.GetSelectedFaceId;
import app.usecase.NavigationManager;
import app.usecase.SaveFace;

import velsalia.repository.VelsaliaSync;

import app.bitmap.BitmapSaver;

import serialization.EventTracker;

/**
 * Builds a WelcomeViewModel from the saved state handle, the navigation argument and seventeen
 * provider-supplied dependencies.
 */
public final class WelcomeViewModelFactory {
    public final DeferredValue providers;

    public WelcomeViewModelFactory(DeferredValue deferred) {
        this.providers = deferred;
    }

    /**
     * argValue must be a DefaultKeyed, and every provider must be an a_2, or a ClassCastException
     * is thrown before construction. Each create calls every provider's b() exactly once, so
     * whether an instance is shared or fresh is decided by that provider.
     */
    public final g1_2 create(z0_2 stateHandle, ArgValue argValue) {
        DefaultKeyed defaultKeyed = (DefaultKeyed) argValue;
        // The locals are fetched in the constructor's parameter order.
        LoadingState loadingState = (LoadingState) ((a_2) this.providers.loadingStateProvider).b();
        SnackbarState snackbarState = (SnackbarState) ((a_2) this.providers.snackbarStateProvider).b();
        FaceDetector faceDetector = (FaceDetector) ((a_2) this.providers.faceDetectorProvider).b();
        FileCache fileCache = (FileCache) ((a_2) this.providers.fileCacheProvider).b();
        NavBackStackOwner navBackStackOwner = (NavBackStackOwner) ((a_2) this.providers.navBackStackOwnerProvider).b();
        GetSelectedFaceId getSelectedFaceId = (GetSelectedFaceId) ((a_2) this.providers.getSelectedFaceIdProvider).b();
        SaveFace saveFace = (SaveFace) ((a_2) this.providers.saveFaceProvider).b();
        DetectFaces detectFaces = (DetectFaces) ((a_2) this.providers.detectFacesProvider).b();
        NavigationManager navigationManager = (NavigationManager) ((a_2) this.providers.navigationManagerProvider).b();
        GetReferenceFactoryA getReferenceFactoryA = (GetReferenceFactoryA) ((a_2) this.providers.getReferenceFactoryAProvider).b();
        SetReferenceFactoryB setReferenceFactoryB = (SetReferenceFactoryB) ((a_2) this.providers.setReferenceFactoryBProvider).b();
        EventTracker eventTracker = (EventTracker) ((a_2) this.providers.eventTrackerProvider).b();
        TakePhotoHandler takePhotoHandler = (TakePhotoHandler) ((a_2) this.providers.takePhotoHandlerProvider).b();
        AppPreferences appPreferences = (AppPreferences) ((a_2) this.providers.appPreferencesProvider).b();
        AppState appState = (AppState) ((a_2) this.providers.appStateProvider).b();
        // VelsaliaSync and BitmapSaver are fetched inline as the last two arguments. Java
        // evaluates arguments left to right, so they are requested after all the locals above.
        return new WelcomeViewModel(stateHandle, defaultKeyed, loadingState, snackbarState, faceDetector, fileCache, navBackStackOwner, getSelectedFaceId, saveFace, detectFaces, navigationManager, getReferenceFactoryA, setReferenceFactoryB, eventTracker, takePhotoHandler, appPreferences, appState, (VelsaliaSync) ((a_2) this.providers.velsaliaSyncProvider).b(), (BitmapSaver) ((a_2) this.providers.bitmapSaverProvider).b());
    }
}
