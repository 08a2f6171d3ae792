/*
 * Supplies an I/O dispatcher through IoDispatcherSupplier and holds nothing else.
 */
package app.gallery

import app.domain.IoDispatcherSupplier
import kotlinx.coroutines.CoroutineDispatcher

class IoDispatcherProvider(val ioDispatcher: CoroutineDispatcher) : IoDispatcherSupplier
