package app.memes

import java.util.UUID
import kotlinx.coroutines.flow.first
import meme.contract.MemeRepositoryContract
import meme.contract.ObserveMemesByFaceId

/** Deletes every meme generated for a face (used when the face itself is deleted). */
class DeleteMemesForFaceCompletable(
    private val getMemesForFace: ObserveMemesByFaceId,
    private val memeRepository: MemeRepositoryContract,
) {
    suspend operator fun invoke(faceId: UUID) {
        getMemesForFace(faceId).first().forEach { memeRepository.deleteMeme(it.id) }
    }
}
