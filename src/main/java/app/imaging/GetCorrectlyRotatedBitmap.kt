package app.imaging

import android.content.Context
import gallery.GalleryStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The core component's rotation step for picked photos, over the gallery store (ModuleFactory kind
 * 2). The camera's face selector takes it; no caller in the tree reads a member of it.
 */
class GetCorrectlyRotatedBitmap(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val galleryStore: GalleryStore,
)
