package media

import javax.inject.Provider
import serialization.NavEntryRepository

/**
 * Reads one platform object by index: 0 the application context, any other index the IO
 * dispatcher.
 */
class PlatformAccessor(val platform: NavEntryRepository, val index: Int) : Provider<Any> {
    override fun get(): Any = when (index) {
        0 -> platform.getContext()
        else -> platform.ioDispatcher()
    }
}
