package app.media

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Saves content to the device gallery (AppInfoProvider; the write itself is app.gallery.mediaSaveJob).
 * Callers switch to ioDispatcher before calling mediaSaveJob.
 */
interface AppInfoSource {
    val ioDispatcher: CoroutineDispatcher
}
