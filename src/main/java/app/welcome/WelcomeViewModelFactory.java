package app.welcome;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.brasaria.FaceSaver;
import app.face2.DetectFaces;
import app.navigation2.ArgValue;
import app.navigation2.DefaultKeyed;
import app.navigation2.NavBackStackOwner;
import app.photo2.TakePhotoHandler;

import contracts.IdRepositoryContract;
import contracts.IdUpdaterContract;

import javax.inject.Provider;

import serialization.EventTracker;

/**
 * Builds a WelcomeViewModel from the saved state handle, the navigation argument and the
 * provider-supplied dependencies.
 */
public final class WelcomeViewModelFactory {
    public final DeferredValue providers;

    public WelcomeViewModelFactory(DeferredValue deferred) {
        this.providers = deferred;
    }

    /**
     * argValue must be a DefaultKeyed, and every provider must be a Provider, or a ClassCastException
     * is thrown before construction. Each create calls every provider's get() exactly once, so
     * whether an instance is shared or fresh is decided by that provider.
     */
    public final ViewModel create(SavedStateHandle stateHandle, ArgValue argValue) {
        DefaultKeyed defaultKeyed = (DefaultKeyed) argValue;
        // The locals are fetched in the constructor's parameter order.
        NavBackStackOwner navBackStackOwner = (NavBackStackOwner) ((Provider) this.providers.navBackStackOwnerProvider).get();
        EventTracker eventTracker = (EventTracker) ((Provider) this.providers.eventTrackerProvider).get();
        DetectFaces detectFaces = (DetectFaces) ((Provider) this.providers.detectFacesProvider).get();
        FaceSaver faceSaver = (FaceSaver) ((Provider) this.providers.faceSaverProvider).get();
        TakePhotoHandler takePhotoHandler = (TakePhotoHandler) ((Provider) this.providers.takePhotoHandlerProvider).get();
        IdRepositoryContract addMemeGenerationFaceId = (IdRepositoryContract) ((Provider) this.providers.addMemeGenerationFaceIdProvider).get();
        IdUpdaterContract setSelectedFaceId = (IdUpdaterContract) ((Provider) this.providers.setSelectedFaceIdProvider).get();
        return new WelcomeViewModel(stateHandle, defaultKeyed, navBackStackOwner, eventTracker, detectFaces, faceSaver, takePhotoHandler, addMemeGenerationFaceId, setSelectedFaceId);
    }
}
