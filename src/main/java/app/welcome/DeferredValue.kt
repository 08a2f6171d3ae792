package app.welcome

import app.brasaria.FaceSaver
import app.face2.DetectFaces
import app.navigation2.NavBackStackOwner
import app.photo2.TakePhotoHandler
import contracts.IdRepositoryContract
import contracts.IdUpdaterContract
import javax.inject.Provider
import serialization.EventTracker

/**
 * The providers [WelcomeViewModelFactory] builds each WelcomeViewModel from, one per dependency.
 */
class DeferredValue(
    @JvmField val navBackStackOwnerProvider: Provider<NavBackStackOwner>,
    @JvmField val eventTrackerProvider: Provider<EventTracker>,
    @JvmField val detectFacesProvider: Provider<DetectFaces>,
    @JvmField val faceSaverProvider: Provider<FaceSaver>,
    @JvmField val takePhotoHandlerProvider: Provider<TakePhotoHandler>,
    @JvmField val addMemeGenerationFaceIdProvider: Provider<IdRepositoryContract>,
    @JvmField val setSelectedFaceIdProvider: Provider<IdUpdaterContract>,
)
