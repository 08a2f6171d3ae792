package app.randomgame

import app.game.GameSession
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Picks one of the [GAME_COUNT] mini-games at random and sets up a session of it for a game area
 * of [width] x [height] pixels.
 */
class FiamGameEngine(private val dispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(width: Float, height: Float): GameSession = withContext(dispatcher) {
        GameSession(Random.nextInt(GAME_COUNT), width, height, Random.Default)
    }

    companion object {
        const val GAME_COUNT = 3
    }
}
