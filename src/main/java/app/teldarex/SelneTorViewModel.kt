package app.teldarex

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velsalia.repository.GetTeldaRexDataUseCaseApi
import velsalia.repository.GetRecentMemeplatesApi
import cc.GetRemoteFaceUriApi
import meme.AddWatermarkToShareUriUseCaseApi
import meme.Meme
import app.meme.ui.stateInScope
import com.garviria.selnetor.api.SelneTorFeatureEntry
import mime.SaveContentToGalleryApi
import mime.ShareUriUseCaseApi
import ef.MemeRepositoryApi
import app.di.MarkSelneTorWasClosedUseCaseApi
import app.di.UserDefaultsManagable
import app.navigation2.LoadingLabelManagable
import app.navigation2.NavigationManageable
import app.navigation2.SnackbarManagable
import ie.InAppReviewUseCase
import serialization.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mc.GetMemeGenerationFaceIdsApi
import mc.GetOrderedShareTargetsCoroutine
import mc.SetShareTargetUsedUseCaseApi
import nc.ExperimentVariantUseCaseApi
import nf.DeleteMemeByIdCoroutine
import nf.GetMemeByIdUseCaseApi
import nf.MemesByFaceIdFlowUseCaseApi
import nf.UpdateMemeMp4ShareUriApi
import of.RemoveWatermarkFromMemeCoroutine
import of.RenderAnimatedMemeAsMp4Scenario
import of.RenderStaticMemeWithSoundUrlScenario
import ads.loader.LoadAdCoroutine
import app.ads.result.ShowAutoAdUseCaseApi
import app.events.SelneTorController

class SelneTorViewModel(
    savedStateHandle: SavedStateHandle,
    val input: SelneTorFeatureEntry.Input,
    val loading: LoadingLabelManagable,
    val context: Context,
    val snackbar: SnackbarManagable,
    val navigationManager: NavigationManageable,
    val shareUri: ShareUriUseCaseApi,
    val saveContentToGallery: SaveContentToGalleryApi,
    val downloadMeme: MemeRepositoryApi,
    val getMemeById: GetMemeByIdUseCaseApi,
    val addWatermarkToShareUri: AddWatermarkToShareUriUseCaseApi,
    val deleteMemeById: DeleteMemeByIdCoroutine,
    val getMemesForFace: MemesByFaceIdFlowUseCaseApi,
    val eventTracker: EventTracker,
    val loadNewAd: LoadAdCoroutine,
    val showAdWhenReady: ShowAutoAdUseCaseApi,
    val removeWatermark: RemoveWatermarkFromMemeCoroutine,
    val triggerInAppReview: InAppReviewUseCase,
    val renderAnimatedMemeAsMp4: RenderAnimatedMemeAsMp4Scenario,
    val updateMp4ShareUri: UpdateMemeMp4ShareUriApi,
    val getVariantForExperiment: ExperimentVariantUseCaseApi,
    val setShareTargetUsed: SetShareTargetUsedUseCaseApi,
    val getOrCreateShareLinkForMeme: GetTeldaRexDataUseCaseApi,
    val getRemoteFaceUri: GetRemoteFaceUriApi,
    getRecentMemeplates: GetRecentMemeplatesApi,
    val renderMemeWithSound: RenderStaticMemeWithSoundUrlScenario,
    val detailsWasClosedOnce: UserDefaultsManagable,
    val setClosedOnce: MarkSelneTorWasClosedUseCaseApi,
    getOrderedShareTargets: GetOrderedShareTargetsCoroutine,
    getMemeGenerationFaceIds: GetMemeGenerationFaceIdsApi,
) : ViewModel() {
    // Starts at the id from the entry input. Outside code reads the value through memeIdState.
    val memeIdFlow = MutableStateFlow(input.memeId)
    val memeIdState = memeIdFlow.asStateFlow()
    val closedFlow = MutableStateFlow(false)
    val closedState = closedFlow.asStateFlow()

    val shareTargets = SelneTorFlow(getOrderedShareTargets(), this, 0)
        .stateInScope(viewModelScope)
    val recentMemeplates = getRecentMemeplates()
        .stateInScope(viewModelScope)

    // Whether the copy link option is offered for the current meme
    val showCopyLink = combine(
        SelneTorFlow(memeIdState, this, 1),
        recentMemeplates.filterNotNull(),
    ) { meme, memeplates ->
        ShareLinkCheckJob(this).check(
            meme = meme,
            targets = memeplates,
        )
    }.stateInScope(viewModelScope)

    // Memes generated for the latest face id
    val faceItems = SelneTorFlow(getMemeGenerationFaceIds(), this, 2)
        .filterNotNull()
        .flatMapLatest { faceId -> getMemesForFace(faceId) }
        .onEach { }
        .stateInScope(viewModelScope)
    // Declared after the flows because property initializers run in declaration order. This way
    // the flows already exist when the controller receives this.
    val controller = SelneTorController(this)

    // Runs after every property initializer above, so faceItems and the other flows are ready
    // here.
    init {
        viewModelScope.launch {
            // Runs once per view model. It reports input.memeId, even if memeIdFlow changes later.
            SelneTorAnalyticsJob(this@SelneTorViewModel).invoke()
        }

        // Emits only after both sources have a value, and again whenever either changes. The job
        // can therefore run more than once for the same meme. An id missing from the list, or null
        // memes, emits nothing.
        combine(memeIdFlow, faceItems) { memeId, memes ->
            memes?.find { it.uuid == memeId }
        }.filterNotNull()
            .onEach { meme ->
                DownloadIfPendingJob(this).invoke(meme)
            }.launchIn(viewModelScope)

        // Launched separately so the ad load does not wait for the analytics lookup.
        viewModelScope.launch {
            ShowInterstitialAdJob(this@SelneTorViewModel).invoke()
        }
    }

    companion object {
        @JvmStatic
        fun findSelectedVelsalia(viewModel: SelneTorViewModel): Meme? {
            // Returns null only while faceItems is null. If loaded items hold no matching uuid,
            // first throws NoSuchElementException.
            return viewModel.faceItems.value?.first { it.uuid == viewModel.memeIdState.value }
        }
    }
}
