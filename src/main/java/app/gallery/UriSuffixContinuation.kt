/*
 * Maps an ImageFormat to a file suffix and asks ContentUriCreator for a new content uri with that
 * suffix.
 */
package app.gallery

import android.net.Uri
import app.domain.ImageFormat
import app.domain.Jpeg
import app.domain.JpegVariant
import app.domain.Png
import app.domain.Webp

class UriSuffixContinuation(
    val uriCreator: CreateContentUriHolder,
    val mediaType: ImageFormat,
) {

    suspend fun createUri(): Uri {
        // Every JpegVariant shares ".jpg" with Jpeg, and any other format throws
        // NoWhenBranchMatchedException.
        val extension = when (mediaType) {
            Jpeg, is JpegVariant -> ".jpg"
            Png -> ".png"
            Webp -> ".webp"
            else -> throw NoWhenBranchMatchedException()
        }
        return (uriCreator.createContentUri as ContentUriCreator).insertMedia(extension)
    }
}
