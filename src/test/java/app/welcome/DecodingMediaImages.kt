package app.welcome

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * MediaStore.Images.Media.getBitmap as the platform has it (decodes the uri's stream): Robolectric's
 * own shadow answers a blank bitmap, in which face detection finds nothing.
 */
@Implements(MediaStore.Images.Media::class)
class DecodingMediaImages {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(cr: ContentResolver, url: Uri): Bitmap? = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
    }
}
