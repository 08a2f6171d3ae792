/*
 * Holds a Context and an I/O dispatcher for ContextDispatcherAware; it adds no behaviour.
 */
package app.gallery

import android.content.Context
import app.domain.ContextDispatcherAware
import kotlinx.coroutines.CoroutineDispatcher

class ContextDispatcherHolder(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
) : ContextDispatcherAware
