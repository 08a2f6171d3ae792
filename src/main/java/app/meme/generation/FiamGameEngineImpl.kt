package app.meme.generation

import app.face2.DetectedFace
import meme.MemeType
import meme.generation.MemeGenerationLauncher
import meme.generation.MemeRepositoryImpl
import java.util.UUID

/**
 * Generates one meme of [face] from the template at url with the generator: the output type
 * follows the template's [MemeType], fps is the remote-config frame rate. Returns the stored
 * meme's id; a failed generation throws its error to the caller.
 */
class FiamGameEngineImpl(private val generator: MemeRepositoryImpl) {

    suspend operator fun invoke(
        fps: Int,
        face: DetectedFace,
        contentType: MemeType,
        velsaliaId: String?,
        url: String,
    ): UUID = MemeGenerationLauncher(fps, face, contentType, generator, velsaliaId, url).start().getOrThrow()
}
