/*
 * Holds the arguments of one MemeGeneratorContent call and replays that call when invoked with a
 * Composer, with INVISIBLE_MEMBER checks suppressed so it can call updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obderel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.meme.ui.MemeGeneratorContent

// Restart lambda: re-runs the content with the captured arguments and forced changed flags.
class ContentLambda(
    val loadingMessage: String,
    val progress: Int,
    val width: Float,
    val height: Float,
    val isGameVisible: Boolean,
    val gameIndex: Int,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored changedFlags with bit 0 set go through
        // updateChangedFlags instead.
        MemeGeneratorContent(
            loadingMessage,
            progress,
            width,
            height,
            isGameVisible,
            gameIndex,
            composer,
            updateChangedFlags(changedFlags or 0x1),
        )
    }
}
