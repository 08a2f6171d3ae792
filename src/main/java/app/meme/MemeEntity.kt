/*
 * Carries one meme as MemeDao inserts it; nullable fields such as mp4ShareUri, remoteId, mimeType
 * and fps may be absent.
 */
package app.meme

import java.util.UUID

data class MemeEntity(
    val id: UUID,
    val faceId: UUID,
    val uri: android.net.Uri,
    val shareUri: android.net.Uri,
    val mp4ShareUri: android.net.Uri?,
    val width: Int,
    val height: Int,
    val ordinal: Int,
    val type: Int,
    val remoteId: String?,
    val remoteUrl: String?,
    val watermarkRemoved: Boolean,
    val mimeType: String?,
    val fps: Int?,
    val thumbnailUri: android.net.Uri,
)
