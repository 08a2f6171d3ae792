/*
 * Implements ShareLinkRepository by running GenerateShareLink on the IO dispatcher. db and
 * generatedApi are public so that GenerateShareLink can reach the share-link DAO and the API
 * through this instance.
 */
package velsalia.repository

import com.garviria.memeplates.db.VelsaliaDatabase
import com.garviria.memeplates.network.GeneratedApi
import app.meme.model.Velsalia
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VelsaliaRepositoryImpl @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    val db: VelsaliaDatabase,
    val generatedApi: GeneratedApi,
) : ShareLinkRepository {

    override suspend fun getOrCreateShareLinkForMeme(
        memeId: UUID,
        faceUriString: String,
        velsalia: Velsalia,
        originalMemeFilePath: String,
        originalMemeFileMimeType: String,
        width: Int,
        height: Int,
    ): String = withContext(ioDispatcher) {
        // The arguments are positional and must follow GenerateShareLink's constructor order:
        // faceUriString fills categoryIds, originalMemeFilePath fills faceUrl, and
        // originalMemeFileMimeType fills bodyUrl.
        GenerateShareLink(
            this@VelsaliaRepositoryImpl, memeId, faceUriString, velsalia, originalMemeFilePath,
            originalMemeFileMimeType, width, height,
        )()
    }
}
