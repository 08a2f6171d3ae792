package meme.store

import kotlinx.coroutines.flow.first

import java.util.UUID

/**
 * Prepares a meme for export: downloads it, then re-renders it unless it is an mp4;
 * an mp4 without the watermark removed is touched in the database again instead.
 */
class PrepareMemeForExportTask(
    private val owner: MemeProcessor,
    private val memeId: UUID
)
{
    /**
     * An mp4 whose watermark is already removed is only downloaded, with no further step.
     */
    suspend operator fun invoke()
    {
        // The touch comes before the read, so the fetched meme reflects it.
        owner.database.memeDao.touchMeme(memeId)

        // The meme must exist; a null first value throws NullPointerException here.
        val meme = owner.getMemeById.getMemeById(memeId).first()!!

        owner.downloadMeme.saveMeme(meme)

        val isMp4 = meme.memeType.mimeType == "video/mp4"
        when
        {
            !isMp4                 -> owner.reRenderMeme.reRenderMeme(memeId)

            !meme.watermarkRemoved -> owner.database.memeDao.touchMeme(memeId)
        }
    }
}
