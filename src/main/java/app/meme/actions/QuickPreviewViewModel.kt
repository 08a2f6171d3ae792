package app.meme.actions

import androidx.lifecycle.ViewModel
import app.state.MemeToDeleteStateHolder
import app.state.QuickPreviewStateHolder
import app.gallery.ContentCopier
import serialization.EventTracker
import app.navigation2.LoadingState
import app.navigation2.SnackbarState
import app.gallery.SaveContentToGallery
import download.DownloadMeme
import inappreview.InAppReviewTrigger
import kotlinx.coroutines.CoroutineExceptionHandler
import meme.AddWatermarkToShareUri
import store.GetMemeById
import store.MemeRepositoryContract

/**
 * The collaborators are public so that SharePreviewJob can call them directly. quickPreviewFlow
 * and requireQuickPreviewMeme read the same state. requireQuickPreviewMeme throws
 * IllegalStateException, with its message, when that state is null.
 */
class QuickPreviewViewModel(
    val exceptionHandler: CoroutineExceptionHandler,
    val defaultLoading: LoadingState,
    val snackbar: SnackbarState,
    val eventTracker: EventTracker,
    val quickPreviewStateHolder: QuickPreviewStateHolder,
    val getMemeById: GetMemeById,
    val shareUri: ContentCopier,
    val addWatermarkToShareUri: AddWatermarkToShareUri,
    val downloadMeme: DownloadMeme,
    val saveContentToGallery: SaveContentToGallery,
    val memeToDeleteStateHolder: MemeToDeleteStateHolder,
    val deleteMemeById: MemeRepositoryContract,
    val triggerInAppReview: InAppReviewTrigger,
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
