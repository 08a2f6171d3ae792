package velsalia.repository

import app.meme.model.Velsalia
import java.util.UUID

/**
 * The share-link store (VelsaliaRepositoryImpl, ternary factory 6 of the account component);
 * GenerateShareLink reads the implementation's db and generatedApi.
 */
interface ShareLinkRepository {
    /**
     * The web link of a generated meme: the one stored in share_links, or a new one the API
     * generates from the face, the memeplate and the meme's file.
     */
    suspend fun getOrCreateShareLinkForMeme(
        memeId: UUID,
        faceUriString: String,
        velsalia: Velsalia,
        originalMemeFilePath: String,
        originalMemeFileMimeType: String,
        width: Int,
        height: Int,
    ): String
}
