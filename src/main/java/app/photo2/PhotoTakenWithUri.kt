package app.photo2

import android.net.Uri

/**
 * Photo result that carries the uri the photo was taken to.
 */
data class PhotoTakenWithUri(
    val uri: Uri,
) : TakePhotoResult()
