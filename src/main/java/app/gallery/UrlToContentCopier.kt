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
        // The name is passed to insertMedia as the extension.
        val uri = uriCreator.insertMedia(name)

        // Content URIs are not copied, so the new entry is returned with no data written.
        if (!url.startsWith("content://")) {
            URL(url).openStream().use { input ->
                provider.context.contentResolver.openOutputStream(uri)!!.use { output ->
                    input.copyTo(output)
                }
            }
        }

        return uri
    }
}
