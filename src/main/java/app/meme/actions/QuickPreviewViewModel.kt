/*
 * Holds the collaborators and state that quick-preview actions use, so job classes such as
 * SharePreviewJob can take this view model and call each dependency directly. It exposes the flows
 * of the quick-preview and meme-to-delete state holders, and requireQuickPreviewMeme throws
 * IllegalStateException whenever no preview meme is set.
 */
package app.meme.actions

import androidx.lifecycle.ViewModel
import app.state.MemeToDeleteStateHolder
import app.state.QuickPreviewStateHolder
import app.gallery.ContentCopier
import serialization.EventTracker
import app.navigation2.LoadingState
import app.navigation2.SnackbarState
import app.gallery.AppInfoProvider
import meme.contract.DownloadMeme
import inappreviewapi.InAppReviewUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import meme.ShareProcessor
import meme.contract.GetMemeById
import meme.contract.MemeRepositoryContract

/**
 * Every constructor parameter is a public val, which is what lets outside job classes reach them.
 */
class QuickPreviewViewModel(
    val exceptionHandler: CoroutineExceptionHandler,
    val defaultLoading: LoadingState,
    val snackbar: SnackbarState,
    val eventTracker: EventTracker,
    val quickPreviewStateHolder: QuickPreviewStateHolder,
    val getMemeById: GetMemeById,
    val shareUri: ContentCopier,
    val addWatermarkToShareUri: ShareProcessor,
    val downloadMeme: DownloadMeme,
    val saveContentToGallery: AppInfoProvider,
    val memeToDeleteStateHolder: MemeToDeleteStateHolder,
    val deleteMemeById: MemeRepositoryContract,
    val triggerInAppReview: InAppReviewUseCase,
) : ViewModel() {

    //region flow

    val quickPreviewFlow = quickPreviewStateHolder.state.flow

    val memeToDeleteFlow = memeToDeleteStateHolder.state.flow

    //endregion

    // region utils

    fun requireQuickPreviewMeme() = checkNotNull(quickPreviewStateHolder.state.flow.value) {
        "Quick preview meme is required but not present"
    }

    // endregion
}
