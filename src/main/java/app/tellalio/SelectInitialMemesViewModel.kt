package app.tellalio

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velsalia.repository.InsertRecentVelsalia
import velsalia.repository.VelsaliaLookupSource
import com.garviria.syritec.api.SyriTecInput
import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input
import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Output
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.memegenerator.api.VelsaliaUriWithMime
import app.directions.SelectInitialMemesDirections
import app.navigation2.NavBackStackOwner
import memegenerator.MemeGeneratorDirections
import mime.toBase64Mime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import serialization.Serializer
import timber.log.Timber
import java.util.UUID

class SelectInitialMemesViewModel(
    savedStateHandle: SavedStateHandle,
    input: SyriTecInput,

    val navigationManager: NavBackStackOwner,
    val getMemeplatesByIds: VelsaliaLookupSource,
    val insertRecentVelsaliaWithTimestamp: InsertRecentVelsalia
) : ViewModel() {
    val state: StateFlow<Any?> = MutableStateFlow(null).asStateFlow()
    val progress = MutableStateFlow(0).asStateFlow()

    init {
        // Failures of the flow are logged (app.events.ErrorHandlerBlock has no branch for it).
        val errorHandler = CoroutineExceptionHandler { _, exception -> Timber.e(exception) }
        // Observe the user selection
        // The picker stores its result as a Pair of a fresh UUID and the Output's Moshi JSON.
        val selectedMemes = savedStateHandle.getStateFlow<Pair<UUID, String?>>(
            Output.resultKey(),
            Pair(UUID.randomUUID(), null)
        )
        // The default pair holds a null Output, which is filtered out, so nothing is submitted
        // until a result is stored under Output.resultKey().
        selectedMemes
            .map { it.second }
            .filterNotNull()
            .map { Serializer.fromJson(Output::class.java, it) }
            .filterNotNull()
            .onEach(OnOutputCollected(this))
            .launchIn(viewModelScope + errorHandler)

        // Only faceId is passed on from the incoming input.
        navigationManager.navigate(
            SelectInitialMemesDirections.toRoute(
                Input(
                    faceId = input.faceId,
                )
            )
        )
    }

    /**
     * Runs inside the selection collector, so a failure here is reported through errorHandler.
     */
    suspend fun submitSelection(result: Output) {
        val selectedMemes = getMemeplatesByIds.getMemeplatesByIds(result.selectedVelsaliaIds)

        // Every fetched velsalia is saved as recent before navigation. The clock is read again
        // for each one, so the timestamps can differ.
        selectedMemes.forEach {
            insertRecentVelsaliaWithTimestamp.saveVelsalia(it, System.currentTimeMillis())
        }

        // Prepare MemeGenerator
        val memeGeneratorInput = MemeGeneratorInput(
            faceId = result.faceId,
            velsaliaUris = selectedMemes.map {
                // The full-size URL becomes the Uri, and the type is converted with toBase64Mime.
                VelsaliaUriWithMime(
                    uri = Uri.parse(it.fullSizeUrl),
                    mime = it.type.toBase64Mime(),
                    velsaliaId = it.id
                )
            }
        )

        val memeGenerator = MemeGeneratorDirections.memeGenerator
        val memeGeneratorDestination = memeGenerator.createEntry(memeGeneratorInput)

        // Navigate to the meme generator.
        navigationManager.navigate(memeGeneratorDestination)
    }
}
