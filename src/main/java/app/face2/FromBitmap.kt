/*
 * Supplies a face image as an in-memory bitmap, rotation defaulting to zero.
 */
package app.face2

import android.graphics.Bitmap

data class FromBitmap(val bitmap: Bitmap, val rotation: Int = 0) : FaceImageSource
