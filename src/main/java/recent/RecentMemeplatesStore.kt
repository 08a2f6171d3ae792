/*
 * Holds a context and an IO dispatcher, with no behaviour of its own.
 */
package recent

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class RecentMemeplatesStore(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
)
