package mediatype

import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mime.MimeTypeResolver
import mime.MimeTypeWithExtension
import resolvers.MediaTypeResolverApi

/**
 * Pairs the media type resolver with the IO dispatcher and resolves the MIME type of a remote or
 * file uri from its extension, as app.gallery.ResolveMimeTypeCoroutine does.
 */
class MediaTypeStore(
    val mediaTypeResolver: MediaTypeResolverApi,
    val ioDispatcher: CoroutineDispatcher,
) : MimeTypeResolver {

    /**
     * Only file, http and https uris are guessed, from the path's extension with no content read;
     * other schemes (content uris need a ContentResolver) fail like an unknown type.
     */
    override suspend fun resolveMimeType(uri: Uri): MimeTypeWithExtension = withContext(ioDispatcher) {
        val mimeType = when (uri.scheme) {
            "file", "http", "https" ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            else -> null
        }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // The MIME check comes first, so an unknown type reports this message rather than the
        // extension one.
        if (mimeType == null) {
            throw IllegalArgumentException("Could not resolve mime type of uri: $uri")
        }
        if (extension == null) {
            throw IllegalArgumentException("Could not resolve extension of uri: $uri")
        }
        MimeTypeWithExtension(mimeType, extension)
    }
}
