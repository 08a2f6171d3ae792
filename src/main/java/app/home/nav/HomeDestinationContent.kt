package app.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import app.face2.VelsaliaSource
import core.dependencyLocals
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.home.feature.HomeViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.meme.ui.HomeScreenHost
import app.nav.route.NavRoute
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Screen 4 of ScreenDestination: the Home destination. The graph component is built on the
 * entry, the Home view model is scoped to the entry, and the Home container is shown with it and
 * the meme feed's view model.
 */
@Composable
fun HomeDestinationContent(
    resolver: BaseNavGraph,
    route: ActionHandler,
    handler: NavRoute,
    entry: NavBackStackEntry,
) {
    val component = resolver.createContent(entry, route.request) as HomeFeatureComponentFactory
    // The key never changes, so one factory is kept across recompositions.
    val factory = remember(null) { HomeFeatureViewModelFactory(component, entry, handler) }
    val viewModel = viewModel<HomeViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = factory,
        extras = entry.defaultViewModelCreationExtras,
    )
    // The meme feed's view model is scoped to the same entry, with the same input.
    val feedViewModel = viewModel<app.home2.HomeViewModel>(
        viewModelStoreOwner = entry,
        key = "meme-feed",
        factory = remember(null) {
            viewModelFactory {
                initializer {
                    app.home2.HomeViewModel(
                        component.account.getCategorySource(),
                        component.navigationManager,
                        component.platform.eventTracker(),
                        factory.input(),
                        component.account.getGetRecentMemeplates(),
                    )
                }
            }
        },
    )
    // My memes' view model: the selected face's memes; taps open details or the quick preview.
    val memeHomeViewModel = viewModel<app.meme.home.MemeHomeViewModel>(
        viewModelStoreOwner = entry,
        key = "my-memes",
        factory = remember(null) {
            viewModelFactory {
                initializer {
                    app.meme.home.MemeHomeViewModel(
                        CoroutineExceptionHandler { _, e -> Timber.e(e) },
                        component.quickPreviewStateHolder,
                        component.navigationManager,
                        component.platform.eventTracker(),
                        component.editor.getGetMemeById(),
                        // The graph's IdUpdater reads and writes the selected face id.
                        component.template.getIdUpdater() as app.cyvinex.GetSelectedFaceId,
                        component.editor.getObserveMemesByFaceId(),
                    )
                }
            }
        },
    )
    // The face row's view model: select, add and delete faces.
    val faceViewModel = viewModel<app.norvatec.RenroToViewModel>(
        viewModelStoreOwner = entry,
        key = "face-row",
        factory = remember(null) {
            viewModelFactory {
                initializer {
                    app.norvatec.RenroToViewModel(
                        CoroutineExceptionHandler { _, e -> Timber.e(e) },
                        component.loading,
                        component.media.getGetSelectedFacesById(),
                        component.template.getIdUpdater() as app.identity2.IdUpdater,
                        component.media.getDeleteFaceCompletable(),
                        app.cloud.StorageDeleteFile(),
                        component.media.getRemoteFaceUriGetter(),
                        component.navigationManager,
                        app.memes.DeleteMemesForFaceCompletable(
                            component.editor.getObserveMemesByFaceId(),
                            component.editor.getMemeRepositoryContract(),
                        ),
                        component.platform.eventTracker(),
                        component.template.getMemeGenerationFaceIds(),
                        component.template.getIdUpdater() as app.cyvinex.GetSelectedFaceId,
                    )
                }
            }
        },
    )
    // The quick preview's view model: share, save or delete the long-tapped meme.
    val quickPreviewViewModel = viewModel<app.meme.actions.QuickPreviewViewModel>(
        viewModelStoreOwner = entry,
        key = "quick-preview",
        factory = remember(null) {
            viewModelFactory {
                initializer {
                    // The download and the watermarked copy are looked up when first used, as in details.
                    val downloadMeme = object : meme.contract.DownloadMeme {
                        override suspend fun saveMeme(meme: meme.Meme) = component.editor.getDownloadMeme().saveMeme(meme)
                    }
                    val shareProcessor = object : meme.ShareProcessor {
                        override suspend fun process(meme: meme.Meme) = component.editor.getShareProcessor().process(meme)
                    }
                    app.meme.actions.QuickPreviewViewModel(
                        CoroutineExceptionHandler { _, e -> Timber.e(e) },
                        component.loading,
                        component.snackbar,
                        component.platform.eventTracker(),
                        component.quickPreviewStateHolder,
                        component.editor.getGetMemeById(),
                        component.core.getContentCopier(),
                        shareProcessor,
                        downloadMeme,
                        component.core.getAppInfoSource() as app.gallery.AppInfoProvider,
                        app.state.MemeToDeleteStateHolder(),
                        component.editor.getMemeRepositoryContract(),
                        component.review.triggerInAppReview(),
                    )
                }
            }
        },
    )
    // The add-face sheet's view model: a photo from the system camera or the gallery; its faces are saved.
    @Suppress("UNCHECKED_CAST")
    val velsalia = (dependencyLocals.getOrPut(VelsaliaSource::class) {
        compositionLocalOf<VelsaliaSource> { throw IllegalStateException("No provider found for VelsaliaSource") }
    } as ProvidableCompositionLocal<VelsaliaSource>).current
    val photoPickerViewModel = viewModel<app.photo.PhotoPickerViewModel>(
        viewModelStoreOwner = entry,
        key = "add-face",
        factory = remember(null) {
            viewModelFactory {
                initializer {
                    val core = component.core
                    val io = component.platform.ioDispatcher()
                    val eventTracker = component.platform.eventTracker()
                    // One sheet state for the sheet and the upload, which hides the sheet when done.
                    val sheetStateHolder = app.state.StateHolder()
                    app.photo.PhotoPickerViewModel(
                        CoroutineExceptionHandler { _, e -> Timber.e(e) },
                        sheetStateHolder,
                        face.PhotoUploadDependencies(
                            io,
                            component.loading,
                            sheetStateHolder,
                            eventTracker,
                            face.AddFaceFromPhoto(io, velsalia.getRecord(), component.snackbar, component.media.getFaceSaver(), component.navigationManager, eventTracker),
                            app.gallery.DownSampledPngSaver(
                                core.getGetCorrectlyRotatedBitmap(),
                                app.imaging.ScaleDownBitmap(core.getScaleBitmap()),
                                app.imaging.SaveDownSampledPngCopyOfUri(core.getSaveBitmapToAppLocalFiles()),
                            ),
                        ),
                        eventTracker as app.analytics3.AnalyticsTracker,
                        // The graph's content uri creator makes the camera's temp photo uri.
                        app.photo2.TakePhotoHandler(core.getCreateContentUri() as app.gallery.ContentUriCreator),
                    )
                }
            }
        },
    )
    HomeScreenHost(viewModel, feedViewModel, memeHomeViewModel, faceViewModel, quickPreviewViewModel, photoPickerViewModel)
}
