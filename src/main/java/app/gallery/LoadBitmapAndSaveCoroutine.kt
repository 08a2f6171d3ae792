/*
 * Loads the image at imageUri through Glide, fitted into a size×size box. It then saves the image
 * as PNG through the saver's local-files saver and returns saveBitmap's result.
 */
package app.gallery

import android.graphics.Bitmap
import android.net.Uri
import app.domain.Png
import app.meme.ui.loadGlideResource
import com.bumptech.glide.Glide

public class LoadBitmapAndSaveCoroutine(
    private val bitmapSaver: BitmapSaver,
    private val imageUri: Uri,
    private val size: Int) {
    public suspend fun run(): Any? {
        val request = Glide.with(bitmapSaver.context).asBitmap().fitCenter().load(imageUri)
            .override(size, size)
        // A null load result makes the !! below throw NullPointerException.
        val bitmap = request.loadGlideResource(bitmapSaver.context) as Bitmap?
        return bitmapSaver.saveBitmapToAppLocalFiles
            .saveBitmap(bitmap!!, Png)
    }
}
