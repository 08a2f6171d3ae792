package app.meme.generation

import app.face2.DetectedFace
import meme.MemeType
import meme.contract.DownloadMeme
import meme.contract.GetMemeById
import meme.generation.MemeRepositoryImpl
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * Generates one meme of [face] from the template at url with the generator: the output type
 * follows the template's [MemeType], fps is the remote-config frame rate. The stored meme's media
 * is then copied into app storage (DownloadMeme) and its id returned; a failed generation throws
 * its error to the caller.
 */
class FiamGameEngineImpl(
    private val generator: MemeRepositoryImpl,
    private val downloadMeme: DownloadMeme,
    private val getMemeById: GetMemeById,
) {

    suspend operator fun invoke(
        fps: Int,
        face: DetectedFace,
        contentType: MemeType,
        velsaliaId: String?,
        url: String,
    ): UUID {
        val memeId = generator(fps, face, contentType, velsaliaId, url)
        getMemeById(memeId).first()?.let { downloadMeme.saveMeme(it) }
        return memeId
    }
}
