/*
 * Holds the face-fusion screen's state: the chosen template (a memeplate or a GIF), the selected
 * face, search paging and the faces eligible for generation. It routes user taps to small function
 * objects that read this state back. Generation starts two ways: tapping generate with a detected
 * face launches GenerateFromVelsaliaCoroutine, and a camera result written to saved state runs
 * GenerateFromFaceCoroutine. Both paths read selectedVelsalia and selectedRecentVelsalia, so
 * onVelsaliaChanged or SelectSourceFromList must set one of them first.
 */
package renroto.fusion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cyvinex.GetSelectedFaceId
import app.face2.DetectedFace
import gif.Gif
import app.gif.paging.GiphySearch
import app.gif.paging.TenorSearch
import app.meme.model.Velsalia
import velsalia.repository.CategorySource
import velsalia.repository.GetRecentMemeplates
import velsalia.repository.InsertRecentVelsalia
import contracts.MemeGenerationFaceIds
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.brasaria.GetBrasaRia
import com.garviria.camera.api.CameraFeatureEntry
import app.addface.AddFaceFeature
import app.camera.CameraDestination
import app.navigation2.DefaultKeyed
import serialization.EventTracker
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.util.UUID
import serialization.Serializer
import app.camera.ResultKey

class FaceFusionViewModel(
    savedStateHandle: SavedStateHandle,
    val input: CyviNexFeatureEntry.Input,
    val searchGiphy: GiphySearch,
    val searchTenor: TenorSearch,
    val getCategorizedMemeplates: CategorySource,
    val navigationManager: NavBackStackOwner,
    val loading: LoadingState,
    snackbar: SnackbarState,
    val eventTracker: EventTracker,
    val insertRecentVelsaliaWithTimestamp: InsertRecentVelsalia,
    getRecentMemeplates: GetRecentMemeplates,
    memeGenerationFaceIds: MemeGenerationFaceIds,
    getBrasaRia: GetBrasaRia,
    getSelectedFaceId: GetSelectedFaceId
) : ViewModel() {
    /**
     * These are the template fields that generation reads, and it prefers selectedRecentVelsalia.
     * SelectSourceFromList keeps at most one of them non-null, while onVelsaliaChanged sets both
     * exactly as given.
     */
    var selectedVelsalia: Gif? = null
    var selectedRecentVelsalia: Velsalia? = null

    /**
     * cachedIn keeps loaded pages in the view model's scope, so a new collector reuses them
     * instead of restarting the search.
     */
    val searchResults: Flow<PagingData<Gif>> =
        flow<PagingData<Gif>>(SearchGiphyOrTenorCoroutine(this)).cachedIn(viewModelScope)
    /**
     * Recents load only for velsalia entries; for other entries this stays null.
     */
    val memeplates: StateFlow<List<Velsalia>?> = flowOf(input.fromVelsalia)
        .filterNotNull()
        .flatMapLatest { fromVelsalia ->
            // The memeplates of the tapped one's category; the Recent tab (or an unknown
            // category) pages through the recent memeplates.
            combine(getRecentMemeplates.observeRecent(), getCategorizedMemeplates.observeCategories()) { recent, categories ->
                categories.firstOrNull { it.id == fromVelsalia.categoryId }?.memeplates ?: recent
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * These entry-type flags, not the selected fields, are what GenerateFromVelsaliaCoroutine uses
     * to choose the template source.
     */
    val isGiphy: Boolean = input.fromGiphy != null
    val isTenor: Boolean = input.fromTenor != null
    /**
     * The first element is the face id and the second is a fresh UUID per selection, so picking an
     * equal face still forms a new value.
     */
    val selectedFaceState = MutableStateFlow<Pair<UUID, UUID>?>(null)
    val selectedFace: StateFlow<Pair<UUID, UUID>?> = selectedFaceState.asStateFlow()
    /**
     * Keeps only faces whose id string is in the generation id set; for example, faces A and B
     * with the set {A} give [A]. Each emission clears loading and may seed the selection. Eagerly
     * starts collecting at once, and the value stays null until the first combined result.
     */
    val brasaRia = combine(getBrasaRia(), memeGenerationFaceIds.getIdSetFlow()) { faces, faceIds ->
        faces.filter { it.faceId.toString() in faceIds }
    }
        .onEach(ObserveSelectedFaceCoroutine(this, getSelectedFaceId))
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * The Giphy id wins over the Tenor id, then the velsalia id; an entry with none of the three
     * throws here.
     */
    val velsaliaId: String = input.fromGiphy?.giphyId
        ?: input.fromTenor?.tenorId
        ?: input.fromVelsalia!!.velsaliaId
    /**
     * Null for velsalia entries. SelectSourceFromList's gif fallback needs it non-null.
     */
    val maxFaceCount: Int? = (input.fromGiphy?.index ?: input.fromTenor?.index)

    /**
     * The default pair carries null JSON, which maps to null and is filtered out, so generation
     * only runs once a camera result is written.
     */
    init {
        // The camera result arrives through the saved state and starts meme generation
        savedStateHandle.getStateFlow<Pair<UUID, String?>>(
            ResultKey(0).keyName,
            Pair(UUID.randomUUID(), null)
        )
            // The result is stored as JSON next to a fresh UUID, as Home reads it.
            .map { it.second?.let { json -> Serializer.fromJson(CameraFeatureEntry.Output::class.java, json) } }
            .filterNotNull()
            .onEach(GenerateFromFaceCoroutine(this))
            .launchIn(viewModelScope)
    }

    fun openAddFace() {
        eventTracker.trackEvent("Face fusion page - Tap Add Face CTA")
        CameraDestination.show(navigationManager, AddFaceFeature.createRequest(DefaultKeyed.instance))
    }

    /** A memeplate or GIF page became current: it is the template generation uses. */
    fun onVelsaliaChanged(velsalia: Velsalia?, gif: Gif?) {
        selectedRecentVelsalia = velsalia
        selectedVelsalia = gif
    }

    /**
     * Index 0 of FaceFusionActions is generation, while onFaceClicked uses index 1 for selection.
     */
    fun onGenerateClicked(face: DetectedFace) {
        FaceFusionActions(this, 0)(face)
    }

    fun onFaceClicked(face: DetectedFace) {
        FaceFusionActions(this, 1)(face.faceId)
    }

    fun onAddFaceClicked() {
        AddFaceAction(this, 0)()
    }

    /**
     * Deep-link entries reopen home at the category, and other entries pop back.
     */
    fun onBackClicked() {
        VelsaliaTapNavigation(this)()
    }
}
