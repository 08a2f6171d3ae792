package localfiles

import android.net.Uri

/**
 * Copies the media at url into a new app-local content uri whose file name ends with extension
 * (with its leading dot, e.g. ".webp"), and returns that uri (see app.gallery.UrlToContentCopier).
 */
interface DownloadFileToAppLocalStorage {
    suspend fun download(url: String, extension: String): Uri
}
