/*
 * An immutable record of one meme, linked to its face by faceId, that holds its file URIs, pixel
 * size, text overlays and type.
 */
package meme

import android.net.Uri
import java.util.UUID

data class Meme(
    val id: UUID,
    val faceId: UUID,
    val uri: Uri,
    val shareUri: Uri,
    val mp4ShareUri: Uri?,
    val width: Int,
    val height: Int,
    val memeTexts: List<MemeText>,
    val memeType: MemeType,
    val remoteId: String?,
    val watermarkRemoved: Boolean,
    val thumbnailUri: Uri
) {
    companion object
}
