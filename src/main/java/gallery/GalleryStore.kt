/*
 * Pairs a Context with a coroutine dispatcher and declares no behaviour.
 */
package gallery

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class GalleryStore(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
)
