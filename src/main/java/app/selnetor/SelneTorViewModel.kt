package app.selnetor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bitmap.SaveBitmapToAppLocalFiles
import app.export.api.GifMemeRendererContract as RenderGifMeme
import app.export.api.MemeRendererContract as RenderMeme
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.NavigationDispatcher
import app.navigation2.SnackbarState
import home.HomeFeature
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import com.garviria.selnetor.api.SelneTorFeatureEntry
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import meme.contract.GetMemeById
import meme.contract.MemeImageRepositoryContract
import meme.contract.MemeTextRepositoryContract

/**
 * Holds the meme opened from input.memeId and the collaborators saveMeme uses to store texts,
 * render, save the image and navigate back.
 */
class SelneTorViewModel(
    savedStateHandle: SavedStateHandle,
    input: SelneTorFeatureEntry.Input,
    val loading: LoadingState,
    val renderMeme: RenderMeme,
    val renderGifMeme: RenderGifMeme,
    val updateMemeTexts: MemeTextRepositoryContract,
    val getMemeById: GetMemeById,
    val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles,
    val updateShareUri: MemeImageRepositoryContract,
    val navigationManager: NavBackStackOwner,
    val snackbar: SnackbarState,
) : ViewModel() {
    /**
     * Null results are filtered out, so memeState changes only when the meme exists.
     */
    val memeState = getMemeById.getMemeById(input.memeId)
        .filterNotNull()
        .stateInScope(viewModelScope)

    // ErrorHandlerBlock kind 4 (that file stays out with the other view models it serves): the
    // failure is logged, a message shown, and the back stack popped back to Home.
    val errorHandler = CoroutineExceptionHandler { _, exception ->
        Timber.d(exception)
        snackbar.sendMessage("Oops! Something went wrong. Please try again")
        // saveMeme shows the loading overlay first; it would stay over Home otherwise.
        loading.setFalse()
        (navigationManager as NavigationDispatcher).navController.popBackStack(HomeFeature.entry.route, false)
    }

    /** ✓: stores [textStates] as the meme's texts, renders it again and goes back (see saveMeme). */
    fun updateMemeTexts(textStates: List<MemeTextState>) {
        viewModelScope.launch(errorHandler) { saveMeme(textStates) }
    }

    /** Leaves the editor without saving (OK in the "discard?" dialog). */
    fun onBack() {
        navigationManager.navigateBack()
    }
}
