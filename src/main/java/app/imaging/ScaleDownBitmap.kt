package app.imaging

import android.graphics.Bitmap
import app.bitmap.ScaleBitmap

/**
 * The camera's down-scaling step: a captured or picked photo is scaled so that its longer side is
 * at most [MAX_SIZE] pixels before faces are looked for in it. Smaller photos are kept as they are.
 */
class ScaleDownBitmap(private val scaleBitmap: ScaleBitmap) {

    suspend operator fun invoke(bitmap: Bitmap): Bitmap =
        if (maxOf(bitmap.width, bitmap.height) <= MAX_SIZE) bitmap
        else scaleBitmap.scale(bitmap, MAX_SIZE)

    companion object {
        const val MAX_SIZE = 1024
    }
}
