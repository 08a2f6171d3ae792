package clients

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only carries the IO dispatcher; it has no behaviour of its own.
 */
class ServiceHolder(val ioDispatcher: CoroutineDispatcher)
