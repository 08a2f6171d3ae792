package app.teldarex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.result.AdLoadListener
import app.ads.result.AdLoadResult
import app.ads.result.AdRequester
import app.brasaria.RemoteFaceUriGetter
import app.datastore.DataStoreAccessor
import app.gallery.ContentCopier
import app.gallery.MediaSaveJob
import app.gallery.AppInfoProvider
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.sharing.targets.ShareTarget
import com.garviria.selnetor.api.SelneTorFeatureEntry
import contracts.GetSelectedFaceId
import contracts.MemeGenerationFaceIds
import contracts.ShareTargetStoreContract
import domain.AbTestValueSource
import inappreviewapi.InAppReviewUseCase
import meme.Meme
import meme.ShareProcessor
import meme.contract.DownloadMeme
import meme.contract.GetMemeById
import meme.contract.MemeRepositoryContract
import meme.contract.MemeUriRepositoryContract
import meme.contract.ObserveMemesByFaceId
import serialization.EventTracker
import velsalia.repository.GetRecentMemeplates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.plus
import app.navigation2.NavigationOptions
import com.garviria.home.api.HomeFeatureEntry
import home.HomeFeature
import app.events.SelneTorController
import app.meme.model.Velsalia
import meme.store.MemeProcessor
import app.export.Mp4ShareProcessor
import app.export.api.Mp4ShareProcessorContract
import meme.contract.ReRenderUseCase
import javax.inject.Provider
import velsalia.repository.ShareLinkRepository
import java.util.UUID

class SelneTorViewModel(
    savedStateHandle: SavedStateHandle,
    val input: SelneTorFeatureEntry.Input,
    val loading: LoadingState,
    val context: Context,
    val snackbar: SnackbarState,
    val navigationManager: NavBackStackOwner,
    val shareUri: ContentCopier,
    val saveContentToGallery: AppInfoProvider,
    val downloadMeme: DownloadMeme,
    val getMemeById: GetMemeById,
    val addWatermarkToShareUri: ShareProcessor,
    val deleteMemeById: MemeRepositoryContract,
    val getMemesForFace: ObserveMemesByFaceId,
    val eventTracker: EventTracker,
    val loadNewAd: AdRequester,
    val showAdWhenReady: AdLoadListener,
    val triggerInAppReview: InAppReviewUseCase,
    val updateMp4ShareUri: MemeUriRepositoryContract,
    val getVariantForExperiment: AbTestValueSource,
    val setShareTargetUsed: ShareTargetStoreContract,
    val getRemoteFaceUri: RemoteFaceUriGetter,
    getRecentMemeplates: GetRecentMemeplates,
    val detailsWasClosedOnce: DataStoreAccessor<Boolean>,
    getOrderedShareTargets: GetSelectedFaceId,
    getMemeGenerationFaceIds: MemeGenerationFaceIds,
    private val reRenderUseCase: Provider<ReRenderUseCase>,
    val shareLinkRepository: ShareLinkRepository,
    private val mp4ShareProcessor: Provider<Mp4ShareProcessorContract>,
) : ViewModel() {
    // Starts at the id from the entry input. Outside code reads the value through memeIdState.
    val memeIdFlow = MutableStateFlow(input.memeId)
    val memeIdState = memeIdFlow.asStateFlow()
    val closedFlow = MutableStateFlow(false)
    val closedState = closedFlow.asStateFlow()

    val shareTargets = SelneTorFlow(getOrderedShareTargets.stateFlow, this, 0)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val recentMemeplates = getRecentMemeplates()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Whether the copy link option is offered for the current meme
    val showCopyLink = combine(
        SelneTorFlow(memeIdState, this, 1),
        recentMemeplates.filterNotNull(),
    ) { meme, memeplates ->
        ShareLinkCheckJob(this).check(
            meme = meme as Meme?,
            targets = memeplates,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Memes generated for the latest face id
    val faceItems = SelneTorFlow(getMemeGenerationFaceIds.getIdSetFlow(), this, 2)
        .filterNotNull()
        .flatMapLatest { faceId -> getMemesForFace(faceId as UUID) }
        .onEach { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    // Declared after the flows because property initializers run in declaration order. This way
    // the flows already exist when the controller receives this.
    val controller = SelneTorController(this)

    // ErrorHandlerBlock kind 1 (that file stays out with the other view models it serves): any
    // failure sends the user home, without showing or logging the exception.
    val errorHandler = CoroutineExceptionHandler { _, _ ->
        navigationManager.navigate(HomeFeature.entry.createEntry(HomeFeatureEntry.Input()), NavigationOptions(true, false, 2))
    }

    // Runs after every property initializer above, so faceItems and the other flows are ready
    // here.
    init {
        viewModelScope.launch(errorHandler) {
            // Runs once per view model. It reports input.memeId, even if memeIdFlow changes later.
            SelneTorAnalyticsJob(this@SelneTorViewModel).invoke()
        }

        // Emits only after both sources have a value, and again whenever either changes. The job
        // can therefore run more than once for the same meme. An id missing from the list, or null
        // memes, emits nothing.
        combine(memeIdFlow, faceItems) { memeId, memes ->
            memes?.find { it.id == memeId }
        }.filterNotNull()
            .onEach { meme ->
                DownloadIfPendingJob(this).invoke(meme)
            }.launchIn(viewModelScope + errorHandler)

        // Launched separately so the ad load does not wait for the analytics lookup.
        viewModelScope.launch(errorHandler) {
            ShowInterstitialAdJob(this@SelneTorViewModel).invoke()
        }
    }

    /** The re-render owner the save without watermark runs on, looked up when first used. */
    val removeWatermark: MemeProcessor get() = reRenderUseCase.get() as MemeProcessor

    /** The id of the meme shown on the current page. */
    val memeId: UUID get() = memeIdFlow.value

    /** The pager's memes (this face's memes), null until loaded. */
    val memes: StateFlow<List<Meme>?> get() = faceItems

    /** The id of the meme on the current page. */
    val selectedMemeId: StateFlow<UUID> get() = memeIdState

    private val deletingFlow = MutableStateFlow(false)

    /** Whether the "Delete This Meme" confirmation is shown. */
    val isDeleting: StateFlow<Boolean> = deletingFlow.asStateFlow()

    /** Whether "Copy link" is offered for the current meme. */
    val isShareEnabled: StateFlow<Boolean?> get() = showCopyLink

    fun onMemeSelected(memeId: UUID) {
        memeIdFlow.value = memeId
    }

    /** The share icon: the share copy through the system share sheet. */
    fun onShareAndroidClick() {
        viewModelScope.launch(errorHandler) { ShareMemeFlow(this@SelneTorViewModel).run() }
    }

    /** "More": the same system share sheet as the share icon. */
    fun onMoreShareClick() {
        viewModelScope.launch(errorHandler) { ShareMemeFlow(this@SelneTorViewModel).run() }
    }

    /**
     * "Save to Library": below Android Q the public folder needs the storage permission, which is
     * asked first; the save then runs from [onStoragePermissionResult].
     */
    fun onSaveToLibraryClick(context: Context, permissionLauncher: ActivityResultLauncher<String>) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(permission)
        } else {
            viewModelScope.launch(errorHandler) { saveMeme() }
        }
    }

    fun onStoragePermissionResult(granted: Boolean) {
        if (granted) {
            viewModelScope.launch(errorHandler) { saveMeme() }
        }
    }

    fun onDeleteClick() {
        deletingFlow.value = true
    }

    fun onDeleteDismissed() {
        deletingFlow.value = false
    }

    /** Deletes the meme after the confirmation, hands the result on and leaves details. */
    fun deleteMemeById() {
        deletingFlow.value = false
        viewModelScope.launch(errorHandler) {
            launchSelneTor()
            navigationManager.navigateBack()
        }
    }

    /** Close: Home the first time, back afterwards; the preloaded interstitial is shown when ready. */
    fun onBackClick() {
        viewModelScope.launch(errorHandler) {
            launchHomeFeature()
            loadInterstitialAction()
        }
    }

    /** "Remove Watermark": a rewarded ad, and the meme saved without the watermark whatever its result. */
    fun removeWatermark() {
        viewModelScope.launch(errorHandler) { WatermarkAdFlow(this@SelneTorViewModel, viewModelScope).run() }
    }

    /** The MP4 share copy of animated memes for targets that take MP4, looked up when first used. */
    val renderAnimatedMemeAsMp4: Mp4ShareProcessor get() = mp4ShareProcessor.get() as Mp4ShareProcessor

    /** Quick share: the meme sent straight to [target]'s app. */
    fun onShareTargetClick(target: ShareTarget) {
        viewModelScope.launch(errorHandler) { shareMeme(target) }
    }

    /** "Copy link": the meme's web link on the clipboard. */
    fun onCopyLinkClick() {
        viewModelScope.launch(errorHandler) { CopyLinkFlow(this@SelneTorViewModel).run() }
    }

    /** Stores the current meme again with its watermark removed. */
    suspend fun saveMemeWithoutWatermark() = deleteMemeAction()

    suspend fun getOrCreateShareLinkForMeme(
        memeId: UUID,
        faceUriString: String,
        velsalia: Velsalia,
        originalMemeFilePath: String,
        originalMemeFileMimeType: String,
        width: Int,
        height: Int,
    ): String = shareLinkRepository.getOrCreateShareLinkForMeme(
        memeId, faceUriString, velsalia, originalMemeFilePath, originalMemeFileMimeType, width, height,
    )

    suspend fun onShareTargetUsed(target: ShareTarget) {
        RequestFlow(this, target).run()
    }

    suspend fun setShareTargetUsed(target: ShareTarget) {
        setShareTargetUsed.saveShareTime(target)
    }

    /** Stores the share copy of [meme] (the watermarked image or GIF) before it is shared. */
    suspend fun prepareMemeForShare(meme: Meme) {
        addWatermarkToShareUri.process(meme)
    }

    /** The stored share copy of [meme]. */
    fun getTeldaRexUri(meme: Meme): Uri = meme.shareUri

    /** Opens the system share sheet for [uri]. */
    suspend fun shareMemeUri(uri: Uri) {
        shareUri.runOnIo(uri)
    }

    /** Loads the rewarded ad the remove-watermark flow shows; the show waits until one is loaded. */
    suspend fun onRemoveWatermarkStarted() {
        loadNewAd.loadRewarded()
    }

    suspend fun showRemoveWatermarkAd(): AdLoadResult = showAdWhenReady.showRewardedAd()

    /** The "Watermark removed" snackbar is the celebration; nothing more is shown. */
    suspend fun celebrateWatermarkRemoved() {
    }

    companion object {
        @JvmStatic
        fun findSelectedVelsalia(viewModel: SelneTorViewModel): Meme? {
            // Returns null while faceItems is null, or if loaded items hold no matching uuid.
            return viewModel.faceItems.value?.firstOrNull { it.id == viewModel.memeIdState.value }
        }
    }
}
