package moduleindexed

import dagger.internal.Factory
import serialization.Serializer

/**
 * Gives the account component's Moshi (kind 24).
 */
class IndexedModuleFactory(val kind: Int, val module: Any) : Factory<Any> {
    override fun get(): Any = Serializer.moshi
}
