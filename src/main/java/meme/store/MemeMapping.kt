package meme.store

import app.meme.MemeWithTexts

import meme.AnimatedMemeType
import meme.Meme
import meme.MemeText
import meme.MemeType
import meme.StillMemeType

/**
 * Maps a stored row with its texts to the Meme model. Only image/jpeg is still; image/webp,
 * image/gif and video/mp4 are animated; any other MIME type throws.
 */
fun MemeWithTexts.toMeme(): Meme {
    val entity = meme
    val memeTexts = texts.map { MemeText(it.text, it.x, it.y, it.size) }
    val mimeType = entity.mimeType
    val type: MemeType = when (mimeType) {
        "image/jpeg" -> StillMemeType(mimeType)
        "image/webp", "image/gif", "video/mp4" -> AnimatedMemeType(mimeType)
        else -> throw IllegalStateException("Unknown template type: ${entity.type}")
    }
    return Meme(
        entity.id,
        entity.faceId,
        entity.uri,
        entity.shareUri,
        entity.mp4ShareUri,
        entity.width,
        entity.height,
        memeTexts,
        type,
        entity.remoteId,
        entity.watermarkRemoved,
        entity.thumbnailUri
    )
}
