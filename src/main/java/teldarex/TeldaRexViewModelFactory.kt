/*
 * Assembles one SelneTorViewModel per createViewModel call from the saved-state handle and
 * argument of that call plus the component interfaces passed in at construction. Most dependencies
 * are fetched from the components while the call runs; a few are deferred through forwarding
 * objects or Providers. The factory holds nothing beyond those references, so two calls give two
 * view models over the same components.
 */
package teldarex

import account.AccountComponent
import androidx.lifecycle.SavedStateHandle
import app.ads.result.ResultSource
import app.datastore.DataStoreAccessor
import app.gallery.AppInfoProvider
import app.navigation2.ArgValue
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.teldarex.SelneTorViewModel
import com.garviria.selnetor.api.SelneTorFeatureEntry
import core.CoreComponent
import editor.EditorComponent
import inappreview.InAppReviewComponent
import kotlin.jvm.internal.CallableReference
import media.MediaComponent
import meme.Meme
import meme.ShareProcessor
import javax.inject.Provider
import meme.contract.DownloadMeme
import serialization.NavEntryRepository
import template.TemplateComponent

/**
 * Builds the "Save or Share" view model of one details entry from the app's component interfaces.
 */
class TeldaRexViewModelFactory(
    private val entryManager: NavEntryRepository,
    private val core: CoreComponent,
    private val media: MediaComponent,
    private val editor: EditorComponent,
    private val template: TemplateComponent,
    private val ads: ResultSource,
    private val review: InAppReviewComponent,
    private val account: AccountComponent,
    private val loading: LoadingState,
    private val snackbar: SnackbarState,
    private val navigationManager: NavBackStackOwner,
) {

    /** [input] must be a SelneTorFeatureEntry.Input. */
    @Suppress("UNCHECKED_CAST")
    fun createViewModel(savedStateHandle: SavedStateHandle, input: ArgValue): SelneTorViewModel {
        // The template hands the "details closed once" flag on as its bound readData reference.
        val detailsWasClosedOnce = (template.getGetReferenceFactoryB().getFunctionDelegate() as CallableReference)
            .boundReceiver as DataStoreAccessor<Boolean>
        // The download and the share copy are looked up when first used, not when details open.
        val downloadMeme = object : DownloadMeme {
            // Each saveMeme call asks the editor component again, so the scope the editor gives
            // its DownloadMeme decides whether calls share one instance.
            override suspend fun saveMeme(meme: Meme) = editor.getDownloadMeme().saveMeme(meme)
        }
        val shareProcessor = object : ShareProcessor {
            // The same per-call lookup as the download: the meme is forwarded and the current
            // ShareProcessor's result is returned as is.
            override suspend fun process(meme: Meme) = editor.getShareProcessor().process(meme)
        }
        // Arguments are positional and must follow SelneTorViewModel's constructor order; the
        // input cast throws a ClassCastException for any other ArgValue. The re-render use case
        // and the MP4 share processor go in as Providers, so the editor is asked for them only
        // when get is called.
        return SelneTorViewModel(
            savedStateHandle,
            input as SelneTorFeatureEntry.Input,
            loading,
            entryManager.getContext(),
            snackbar,
            navigationManager,
            core.getContentCopier(),
            core.getAppInfoSource() as AppInfoProvider,
            downloadMeme,
            editor.getGetMemeById(),
            shareProcessor,
            editor.getMemeRepositoryContract(),
            editor.getObserveMemesByFaceId(),
            entryManager.eventTracker(),
            ads.getSession(),
            ads.getConfig(),
            review.triggerInAppReview(),
            editor.getMemeUriRepositoryContract(),
            template.getAbTestValueSource(),
            template.getShareTargetStore(),
            media.getRemoteFaceUriGetter(),
            account.getGetRecentMemeplates(),
            detailsWasClosedOnce,
            template.getGetSelectedFaceId(),
            template.getMemeGenerationFaceIds(),
            Provider { editor.getReRenderUseCase() },
            account.getShareLinkRepository(),
            Provider { editor.getMp4ShareProcessor() },
        )
    }
}
