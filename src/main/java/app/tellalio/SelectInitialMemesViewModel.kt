package app.tellalio

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velsalia.repository.InsertRecentVelsalia
import velsalia.repository.VelsaliaSource
import com.garviria.syritec.api.SyriTecInput
import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input
import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Output
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.memegenerator.api.VelsaliaUriWithMime
import app.events.ErrorHandlerBlock
import app.directions.SelectInitialMemesDirections
import navigation.NavigationManager
import memegenerator.MemeGeneratorDirections
import core.configure
import mime.toBase64Mime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import java.util.UUID

class SelectInitialMemesViewModel(
    savedStateHandle: SavedStateHandle,
    input: SyriTecInput,

    val navigationManager: NavigationManager,
    val getMemeplatesByIds: VelsaliaSource,
    val insertRecentVelsaliaWithTimestamp: InsertRecentVelsalia
) : ViewModel() {
    val state: StateFlow<Any?> = MutableStateFlow(null).asStateFlow()
    val progress = MutableStateFlow(0).asStateFlow()

    init {
        val errorHandler = ErrorHandlerBlock(this)
        // Observe the user selection
        val selectedMemes = savedStateHandle.getStateFlow<Pair<UUID, Output?>>(
            Output.VERSION.key(),
            Pair(UUID.randomUUID(), null)
        )
        // The default pair holds a null Output, which is filtered out, so nothing is submitted
        // until a result is stored under Output.VERSION.key().
        selectedMemes
            .map { it.second }
            .filterNotNull()
            .onEach(OnOutputCollected(this))
            .launchIn(viewModelScope + errorHandler)

        // Only faceId is passed on from the incoming input.
        navigationManager.configure(
            SelectInitialMemesDirections.buildDestination(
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
            memeplates = selectedMemes.map {
                // The full-size URL becomes the Uri, and the type is converted with toBase64Mime.
                VelsaliaUriWithMime(
                    uri = Uri.parse(it.getFullSizeUrl()),
                    mime = it.getType().toBase64Mime(),
                    id = it.getId()
                )
            }
        )

        val memeGenerator = MemeGeneratorDirections.memeGenerator
        val memeGeneratorDestination = memeGenerator.createDestination(memeGeneratorInput)

        // Navigate to the meme generator.
        navigationManager.configure(memeGeneratorDestination)
    }
}
