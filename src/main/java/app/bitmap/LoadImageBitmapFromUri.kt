package app.bitmap

/**
 * Loading an image uri as a bitmap is app.media.UriBitmapLoader (app.gallery.BitmapLoader).
 */
typealias LoadImageBitmapFromUri = app.media.UriBitmapLoader
