package shared

import app.identity2.ChildHandle
import dagger.internal.Factory

/**
 * Builds the holder of whether the splash screen has finished; the template component keeps one.
 */
class SharedFactory : Factory<Any> {
    override fun get(): Any = ChildHandle()

    companion object {
        @JvmField
        val instance = SharedFactory()
    }
}
