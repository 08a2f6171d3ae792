package image

/**
 * Cropping a bitmap to a rect is app.bitmap.CropToRect (app.gallery.BitmapCropper).
 */
typealias CropToRect = app.bitmap.CropToRect
