/*
 * Supplies a face image by its URI as a FaceImageSource.
 */
package app.face2

import android.net.Uri

data class FromUri(val uri: Uri) : FaceImageSource
