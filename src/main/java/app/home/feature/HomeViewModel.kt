/*
 * Runs the home screen's startup side effects and listens for results that other screens leave in
 * the saved state. On creation it may open a meme screen once, reports a page-view event with a
 * face count, and refreshes memeplates. Each result collector decodes JSON, switches currentFeed
 * to the user's memes and may navigate onward, so currentFeed reflects the last result received.
 * Flags kept in the saved state stop the one-time navigations from repeating when the view model
 * is recreated.
 */
package app.home.feature

import serialization.EventTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garviria.camera.api.CameraFeatureEntry
import com.garviria.syritec.api.SyriTecInput
import com.garviria.home.api.HomeFeatureEntry
import com.garviria.selnetor.api.SelneTorFeatureEntry
import com.garviria.telvato.api.TelvaToFeatureEntry
import faceinit.SyriTecFeatureEntry
import app.brasaria.GetSelectedFacesById
import app.camera.ResultKey
import app.di.GetReferenceFactoryA
import app.di.SetReferenceFactoryB
import feed.Feed
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import contracts.MemeGenerationFaceIds
import velsalia.repository.VelsaliaSync
import meme.contract.ObserveMemesByFaceId
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import se.SelneTorFeature
import serialization.Serializer

class HomeViewModel(
    savedStateHandle: SavedStateHandle,
    private val input: HomeFeatureEntry.Input,
    private val snackbar: SnackbarState,
    exceptionHandler: CoroutineExceptionHandler,
    private val getBrasaRiaById: GetSelectedFacesById,
    private val navigationManager: NavBackStackOwner,
    private val getVideosWereFetched: GetReferenceFactoryA,
    private val setVideosWereFetched: SetReferenceFactoryB,
    val eventTracker: EventTracker,
    private val refreshMemeplates: VelsaliaSync,
    getMemesForFace: ObserveMemesByFaceId,
    getMemeGenerationFaceIds: MemeGenerationFaceIds,
) : ViewModel() {

    /**
     * Starts on the meme feed when no initial face id was given, otherwise on the user's memes;
     * every result collector below overwrites it with UserMemes.
     */
    var currentFeed: Feed = if (input.initialFaceId == null) Feed.MemeFeed else Feed.UserMemes

    /**
     * Backed by the saved state, so the flag is still set after recreation; it is read only once,
     * when the initial-face coroutine starts.
     */
    private val initialNavigationHappened = savedStateHandle.getStateFlow("initialNavigationHappened", false)

    init {
        // Open the requested meme only once per saved state
        input.memeToOpen?.let { memeId ->
            val key = memeId.toString()
            // The flag is keyed by the meme id string, and a missing entry (null) counts as not
            // yet opened.
            if (savedStateHandle.get<Boolean>(key) != true) {
                navigationManager.navigate(
                    SelneTorFeature.entry.createEntry(
                        SelneTorFeatureEntry.Input(
                            memeId = memeId,
                            fromDeepLink = false,
                        )
                    )
                )
                // Set only after navigating, so a view model recreated from this saved state skips
                // the navigation.
                savedStateHandle[key] = true
            }
        }

        // Track the home page view with the number of saved faces
        viewModelScope.launch(exceptionHandler) {
            // first() takes the current id set and stops collecting; the ids are strings parsed
            // with UUID.fromString, so a malformed one throws and the event is not sent.
            val faceIds = getMemeGenerationFaceIds.getIdSetFlow().first()
            val brasaRia = getBrasaRiaById(faceIds.map(UUID::fromString)).first()
            // face_count is the size of the list returned for those ids.
            eventTracker.trackEventWithParams("Show home page", mapOf("face_count" to brasaRia.size))
        }

        // Open the details of the first meme of the initial face
        viewModelScope.launch(exceptionHandler) {
            // Only the value at launch matters; a later change to the flag does not restart this
            // coroutine.
            if (initialNavigationHappened.value) return@launch
            val faceId = input.initialFaceId ?: return@launch
            // The first first() takes the current meme list and the second takes its first meme;
            // with no memes it throws, so neither the navigation nor the flag happens.
            getMemesForFace(faceId)
                .first()
                .first()
                .let {
                    navigationManager.navigate(
                        SelneTorFeature.entry.createEntry(
                            SelneTorFeatureEntry.Input(
                                memeId = it.id,
                                fromDeepLink = false,
                            )
                        )
                    )
                    // Written only after navigate, so a failed lookup leaves the next creation
                    // free to try again.
                    savedStateHandle["initialNavigationHappened"] = true
                }
        }

        // Results start as a pair with a null output, which is skipped
        savedStateHandle.getStateFlow(
            key = SelneTorFeatureEntry.Output.resultKey(),
            initialValue = Pair<UUID, String?>(UUID.randomUUID(), null),
        )
            // The result is stored as JSON next to a fresh UUID.
            .map { Serializer.fromJson(SelneTorFeatureEntry.Output::class.java, it.second) }
            .filterNotNull()
            .onEach { output ->
                currentFeed = Feed.UserMemes

                // Only deletions show a snackbar; other outputs just switch the feed.
                if (output.deleted) {
                    snackbar.sendMessage("Meme deleted successfully")
                }
            }
            .launchIn(viewModelScope + exceptionHandler)

        // Show the user's memes and open the meme picked in search
        savedStateHandle.getStateFlow(
            key = TelvaToFeatureEntry.Output.resultKey(),
            initialValue = Pair<UUID, String?>(UUID.randomUUID(), null),
        )
            // The result is stored as JSON next to a fresh UUID.
            .map { Serializer.fromJson(TelvaToFeatureEntry.Output::class.java, it.second) }
            .filterNotNull()
            .onEach { output ->
                currentFeed = Feed.UserMemes

                val destination = SelneTorFeature.entry.createEntry(
                    SelneTorFeatureEntry.Input(
                        memeId = output.generatedVelsaliaId,
                        fromDeepLink = false,
                    )
                )
                navigationManager.navigate(destination)
            }
            .launchIn(viewModelScope + exceptionHandler)

        // Camera results are read under the name of ResultKey(0), and each decoded output opens
        // the SyriTec entry for its face id.
        savedStateHandle.getStateFlow(
            key = ResultKey(0).key.name,
            initialValue = Pair<UUID, String?>(UUID.randomUUID(), null),
        )
            // The result is stored as JSON next to a fresh UUID.
            .map { Serializer.fromJson(CameraFeatureEntry.Output::class.java, it.second) }
            .filterNotNull()
            .onEach { output ->
                currentFeed = Feed.UserMemes
                val destination = SyriTecFeatureEntry.DEFAULT.createEntry(SyriTecInput(faceId = output.faceId))
                navigationManager.navigate(destination)
            }
            .launchIn(viewModelScope + exceptionHandler)

        // Refresh memeplates, fetching all of them while videos were not fetched yet
        viewModelScope.launch(exceptionHandler) {
            // The stored getter is cast to a suspend function returning Boolean?; both null and
            // false count as not fetched, which asks refreshMemeplates for the full first-launch
            // fetch.
            @Suppress("UNCHECKED_CAST")
            val shouldFetchForFirstLaunch = (getVideosWereFetched.getFunctionDelegate() as suspend () -> Boolean?)() != true
            refreshMemeplates(shouldFetchForFirstLaunch)
            // Stored only after refreshMemeplates returns, so if the refresh throws, the next
            // launch fetches everything again.
            @Suppress("UNCHECKED_CAST")
            (setVideosWereFetched.getFunctionDelegate() as suspend (Boolean) -> Unit)(true)
        }
    }
}
