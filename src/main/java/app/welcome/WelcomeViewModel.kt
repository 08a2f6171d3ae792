package app.welcome

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.brasaria.FaceSaver
import app.face2.DetectFaces
import app.navigation2.DefaultKeyed
import app.navigation2.NavBackStackOwner
import app.navigation2.NavigationOptions
import app.photo2.PhotoPickResult
import app.photo2.TakePhotoHandler
import com.garviria.home.api.HomeFeatureEntry
import contracts.IdRepositoryContract
import contracts.IdUpdaterContract
import home.HomeFeature
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import serialization.EventTracker

/**
 * View model of the welcome (landing) screen shown on a first open: its actions log to
 * [eventTracker] and leave for Home, or take a selfie ([takePhotoHandler] makes its content uri)
 * whose faces [detectFaces] finds and [faceSaver] saves; the first joins the meme-generation faces
 * ([addMemeGenerationFaceId]) and is selected ([setSelectedFaceId]).
 */
class WelcomeViewModel(
    val stateHandle: SavedStateHandle,
    val input: DefaultKeyed,
    val navigationManager: NavBackStackOwner,
    @JvmField val eventTracker: EventTracker,
    val detectFaces: DetectFaces,
    val faceSaver: FaceSaver,
    val takePhotoHandler: TakePhotoHandler,
    val addMemeGenerationFaceId: IdRepositoryContract,
    val setSelectedFaceId: IdUpdaterContract,
) : ViewModel() {

    /** The first face saved from the selfie, once there is one. */
    val savedFaceId = MutableStateFlow<UUID?>(null)

    /** Opens Home with no face, category or meme to show, clearing the welcome screen off the back stack. */
    fun navigateToHome() {
        navigationManager.navigate(
            HomeFeature.entry.createEntry(HomeFeatureEntry.Input()),
            NavigationOptions(true, false, 2),
        )
    }

    /** Hands what the camera gave back to [PhotoPickResultHandler]. */
    suspend fun onPhotoResult(result: PhotoPickResult) {
        @Suppress("UNCHECKED_CAST")
        (PhotoPickResultHandler(this, null) as suspend (PhotoPickResult) -> Unit)(result)
    }
}
