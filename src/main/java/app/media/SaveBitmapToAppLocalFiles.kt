package app.media

/**
 * Saving a bitmap into app-local files is app.bitmap.SaveBitmapToAppLocalFiles (app.gallery.BitmapSaver2).
 */
typealias SaveBitmapToAppLocalFiles = app.bitmap.SaveBitmapToAppLocalFiles
