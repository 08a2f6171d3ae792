package app.face2

/**
 * The image to run face detection on: a content/file [FromUri] or an in-memory [FromBitmap].
 */
sealed interface FaceImageSource
