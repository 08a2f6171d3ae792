package keyedsource

import dagger.internal.Factory
import serialization.Serializer

/**
 * Gives the sharing component's Moshi (kind 21), which the GIF search services convert with.
 */
class KeyedSource(val kind: Int, val module: Any) : Factory<Any> {
    override fun get(): Any = Serializer.moshi
}
