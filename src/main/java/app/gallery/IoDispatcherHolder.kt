/*
 * Exposes an I/O dispatcher through IoDispatcherAware; it has no other state.
 */
package app.gallery

import app.domain.IoDispatcherAware
import kotlinx.coroutines.CoroutineDispatcher

class IoDispatcherHolder(val ioDispatcher: CoroutineDispatcher) : IoDispatcherAware
