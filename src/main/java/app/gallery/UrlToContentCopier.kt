/*
 * Creates a new content uri with suffix `name`, then streams the bytes at `url` into it.
 */
package app.gallery

import android.net.Uri
import java.net.URL

class UrlToContentCopier constructor(
    val provider: ContentUriSource,
    val name: String,
    val url: String,
) {

    suspend fun copy(): Uri {
        val uriCreator = provider.createContentUri as ContentUriCreator
        val uri = uriCreator.insertMedia(name)

        // Content URIs are read through the content resolver; other URLs are opened directly.
        val source = if (url.startsWith("content://")) {
            provider.context.contentResolver.openInputStream(Uri.parse(url))!!
        } else {
            URL(url).openStream()
        }
        // `use` closes both streams even when copyTo throws, and copyTo reads until the end of the
        // stream.
        source.use { input ->
            provider.context.contentResolver.openOutputStream(uri)!!.use { output ->
                input.copyTo(output)
            }
        }

        // Returns the insertMedia uri, which now holds the copied bytes.
        return uri
    }
}
