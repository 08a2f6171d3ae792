package app.media

/** Marker for the holder of the dependencies that load a uri downsampled and save it (app.gallery.BitmapSaver). */
interface LoadAndSaveBitmap
