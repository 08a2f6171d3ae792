/*
 * Copies the media behind a Uri into the device's shared gallery, named after displayName. The
 * MIME type reported by the content resolver decides the extension and whether the media counts as
 * video (only video/mp4) or picture. Below Android Q it creates a file in a MemeMe folder under
 * the public Movies or Pictures directory, copies into it through a FileProvider Uri and asks the
 * media scanner to index it. From Q on it inserts a MediaStore entry whose relative path ends in
 * the app name and streams the bytes into it.
 */
package app.gallery

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

class MediaSaveJob(
    private val saver: AppInfoProvider,
    private val uri: Uri,
    private val displayName: String,
) {
    fun save() {
        val context = saver.context
        val contentResolver = context.contentResolver
        val type = contentResolver.getType(uri)
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // code for below android Q
            val mediaPath = if (type == "video/mp4")
                Environment.DIRECTORY_MOVIES
            else Environment.DIRECTORY_PICTURES

            val file = File(
                Environment.getExternalStoragePublicDirectory(mediaPath),
                "MemeMe/$displayName.$fileExtension"
            )
            // mkdirs creates the MemeMe folder when it is missing, and createNewFile does nothing
            // if the file already exists.
            file.parentFile!!.mkdirs()
            file.createNewFile()

            // The authority has to match a FileProvider declared as the package name plus
            // .provider, or getUriForFile throws.
            val uri2 = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            context.contentResolver.openOutputStream(uri2)!!.use { outputStream ->
                context.contentResolver.openInputStream(uri)!!.use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        } else {
            // code for android Q and above
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (type == "video/mp4")
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                if (type == "video/mp4")
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            val mediaPath = if (type == "video/mp4")
                Environment.DIRECTORY_MOVIES
            else Environment.DIRECTORY_PICTURES

            val details = ContentValues().apply {
                put(MediaStore.Video.Media.TITLE, displayName)
                put(MediaStore.Video.Media.RELATIVE_PATH, "$mediaPath/${saver.appName}")
                put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Video.Media.DESCRIPTION, displayName)
                put(MediaStore.Video.Media.MIME_TYPE, type)
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so only the
                // first is divided by 1000.
                put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            }

            // A null result from insert throws here, before any stream is opened.
            val fileUri = contentResolver.insert(collection, details)!!

            // Unlike the pre-Q branch, a null stream here skips the copy without raising an error.
            context.contentResolver.openOutputStream(fileUri)?.use { outputStream ->
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
    }
}
