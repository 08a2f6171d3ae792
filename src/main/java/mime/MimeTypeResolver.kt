package mime

import android.net.Uri

/**
 * Resolves the MIME type of a media uri (e.g. a memeplate's url) together with its file extension
 * (implemented by mediatype.MediaTypeStore).
 */
interface MimeTypeResolver {
    /**
     * Throws IllegalArgumentException when the MIME type or its extension cannot be resolved.
     */
    suspend fun resolveMimeType(uri: Uri): MimeTypeWithExtension
}
