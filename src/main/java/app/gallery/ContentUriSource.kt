/*
 * One download method serves both CopyUrlToContent and DownloadFileToAppLocalStorage, and it moves
 * all of its work onto the I/O dispatcher.
 */
package app.gallery

import android.content.Context
import app.domain.CopyUrlToContent
import app.domain.CreateContentUri
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import localfiles.DownloadFileToAppLocalStorage

/**
 * Copies the media at a URL into a new app-local content uri (UrlToContentCopier).
 */
class ContentUriSource constructor(
    val context: Context,
    val createContentUri: CreateContentUri,
    val ioDispatcher: CoroutineDispatcher,
) : CopyUrlToContent, DownloadFileToAppLocalStorage {
    /**
     * `extension` is passed on as the copier's name, which becomes the suffix given to
     * insertMedia.
     */
    override suspend fun download(url: String, extension: String): Uri =
        withContext(ioDispatcher) { UrlToContentCopier(this@ContentUriSource, extension, url).copy() }
}
