/*
 * Passes its constructor arguments unchanged to a new MemeGenerationReporter and runs its report
 * inside coroutine.runSuspendCatching, whose result start returns.
 */
package meme.generation

import app.face2.DetectedFace
import meme.MemeType

class MemeGenerationLauncher(
    private val maxOutputSize: Int,
    private val faceInput: DetectedFace,
    private val templateMedia: MemeType,
    private val generator: MemeRepositoryImpl,
    private val templateId: String?,
    private val memeUrl: String
) {

    /**
     * Each call builds its own reporter, so every start creates and reports a separate meme.
     */
    suspend fun start() = coroutine.runSuspendCatching {
        MemeGenerationReporter(
            maxOutputSize = maxOutputSize,
            faceInput = faceInput,
            templateMedia = templateMedia,
            generator = generator,
            templateId = templateId,
            memeUrl = memeUrl
        ).report()
    }
}
