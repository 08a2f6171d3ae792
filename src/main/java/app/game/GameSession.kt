package app.game

import app.gamestate.GameState
import kotlin.math.hypot
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * One round of the mini-game on a [width] x [height] area: a target sits at a random place; a tap
 * on it scores and moves it somewhere else, a little smaller each time, down to [MIN_RADIUS].
 * [events] emits every new state once [start] has placed the first target.
 */
class GameSession(
    val gameIndex: Int,
    private val width: Float,
    private val height: Float,
    private val random: Random,
) {
    private val state = MutableStateFlow<GameState?>(null)

    val events = state.asStateFlow().filterNotNull()

    /** Places the first target; a started session keeps its state. */
    fun start() {
        if (state.value != null) return
        val radius = minOf(width, height) * START_RADIUS_FRACTION
        state.value = place(GameState(gameIndex, 0f, 0f, radius, 0, 0))
    }

    /** A tap at ([x], [y]): inside the target it scores and moves the target, otherwise it misses. */
    fun tap(x: Float, y: Float) {
        val current = state.value ?: return
        state.value = if (hypot(x - current.targetX, y - current.targetY) <= current.targetRadius) {
            place(current.copy(score = current.score + 1, targetRadius = maxOf(current.targetRadius * SHRINK, MIN_RADIUS)))
        } else {
            current.copy(misses = current.misses + 1)
        }
    }

    // Keeps the whole target inside the area.
    private fun place(state: GameState): GameState {
        val radius = state.targetRadius
        return state.copy(
            targetX = radius + random.nextFloat() * maxOf(width - 2 * radius, 0f),
            targetY = radius + random.nextFloat() * maxOf(height - 2 * radius, 0f),
        )
    }

    companion object {
        const val START_RADIUS_FRACTION = 0.12f
        const val SHRINK = 0.92f
        const val MIN_RADIUS = 24f
    }
}
