/*
 * Holds the state of the meme generation screen and starts generation as soon as it is created.
 * The init block launches MemeGenerationJob in viewModelScope under errorHandler, and the job
 * classes read and write the public fields here: progress is raised by the ticker and each
 * finished meme, while game, collectJob and gameStateData hold the mini-game shown during the
 * wait. Failures go to errorHandler along with the snackbar and the loading flag.
 */
package app.obderel.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import serialization.EventTracker
import app.error.CoroutineErrorHandler
import app.game.GameSession
import app.gamestate.GameState
import app.meme.generation.FiamGameEngineImpl
import app.navigation2.BooleanToggle
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.randomgame.FiamGameEngine
import app.brasaria.SavedFaceDataManager
import com.garviria.memegenerator.api.MemeGeneratorInput
import contracts.IdUpdaterContract
import domain.AbTestValueSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.random.Random

/**
 * MemeGeneratorViewModel - Generates custom content memes from face data and meme templates.
 */
class MemeGeneratorViewModel constructor(
    savedStateHandle: SavedStateHandle,
    val input: MemeGeneratorInput,
    val generateCustomContentMeme: FiamGameEngineImpl,
    val getSavedFaceById: SavedFaceDataManager,
    val navigationManager: NavBackStackOwner,
    val snackbar: SnackbarState,
    val setSelectedFaceId: IdUpdaterContract,
    eventTracker: EventTracker,
    val getVariantForExperiment: AbTestValueSource,
    val getRandomGameUseCase: FiamGameEngine
) : ViewModel() {

    /**
     * Set by RandomGameLoadJob, which replaces it on each load.
     */
    var game: GameSession? = null

    /**
     * Cancelled before a new game's events are collected, so only one game feeds state at a time.
     */
    var collectJob: Job? = null

    /**
     * The current game's latest state, null until a game has started.
     */
    val gameStateData: MutableStateFlow<GameState?> = MutableStateFlow(null)

    /**
     * Shuffled once per ViewModel, so the order varies between screens but stays fixed for this
     * one.
     */
    val loadingMessages: StateFlow<List<String>> = MutableStateFlow(
        listOf(
            "Just A Few Seconds...",
            "Just A Moment...",
            "Hang Tight!",
            "Almost There...",
            "Don\u2019t Close The App!",
        ).shuffled(Random)
    ).asStateFlow()

    /**
     * Percentage from 0 to 100, written under the shared mutex except for the final 100.
     */
    val progress: MutableStateFlow<Int> = MutableStateFlow(0)

    val progressState: StateFlow<Int> = progress.asStateFlow()

    val selectedFaceId: MutableStateFlow<UUID?> = MutableStateFlow(null)

    val face: StateFlow<UUID?> = selectedFaceId.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The generator's own loading flag, cleared with the snackbar message after a failure.
     */
    val loadingIndicator: LoadingState = BooleanToggle(MutableStateFlow(false))

    val errorHandler = CoroutineErrorHandler(snackbar, loadingIndicator, loadingIndicator)

    init {
        viewModelScope.launch(errorHandler) {
            MemeGenerationJob(this@MemeGeneratorViewModel).run(this)
        }
    }
}
