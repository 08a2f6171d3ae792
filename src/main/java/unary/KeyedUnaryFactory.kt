package unary

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.InstallationIdProvider
import serialization.Serializer

/**
 * Kind 22 builds the installation-id provider over the dispatcher its payload gives; any other
 * kind (25) the app's Moshi.
 */
class KeyedUnaryFactory(val kind: Int, val payload: Any) : Factory<Any> {
    override fun get(): Any = when (kind) {
        22 -> InstallationIdProvider((payload as Provider<*>).get() as CoroutineDispatcher)
        else -> Serializer.moshi
    }
}
