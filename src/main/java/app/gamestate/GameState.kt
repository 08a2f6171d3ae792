package app.gamestate

/**
 * One frame of the mini-game shown while memes are generated: which game is played, where its
 * target is (centre and radius, in the pixels of the game area) and how many taps hit or missed.
 */
data class GameState(
    val gameIndex: Int,
    val targetX: Float,
    val targetY: Float,
    val targetRadius: Float,
    val score: Int,
    val misses: Int,
)
