package app.home.nav

import app.component.AppComponent
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.inject.ComponentGraph
import app.photo2.PhotoSource
import appstate.AppStateHolder
import handles.HandleRegistry
import meme.MemeRepository
import navigation.NavController
import navigator.NavigatorRegistry
import savedstate.SavedStateHandleProvider
import serialization.NavEntryRepository
import storage.StorageService

/**
 * Holds the values consumed from composition locals so rememberScoped can build the graph from
 * them when it invokes this factory.
 */
class HomeFeatureComponentFactory(
    val navController: NavController,
    val analytics: AppComponent,
    val homeRepository: NavigatorRegistry,
    val photoRepository: SavedStateHandleProvider,
    val cameraSettings: VelsaliaSource,
    val session: GifSourceApi,
    val featureFlags: AppStateHolder,
    val uploadQueue: StorageService,
    val mediaStore: MemeRepository,
    val syncQueue: HandleRegistry,
    val cameraRepository: NavEntryRepository,
    val cameraComponentFactory: PhotoSource,
) : () -> Any? {
    /**
     * ComponentGraph takes its arguments by position, in an order unlike the constructor's.
     * Reordering them here changes which value fills each slot.
     */
    override fun invoke(): Any =
        ComponentGraph(
            cameraRepository,
            homeRepository,
            cameraComponentFactory,
            cameraSettings,
            featureFlags,
            mediaStore,
            photoRepository,
            analytics,
            uploadQueue,
            syncQueue,
            navController,
        )
}
