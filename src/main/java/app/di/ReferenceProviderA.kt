/*
 * A Dagger Factory that builds a new wrapper over the provided Boolean accessor on every get call,
 * choosing read or write by index.
 */
package app.di

import app.datastore.DataStoreAccessor
import dagger.internal.Factory
import javax.inject.Provider

class ReferenceProviderA(
    private val service: Any,
    private val delegateProvider: Provider<*>,
    private val index: Int
) : Factory<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when {
        // Only index 0 falls through to the read wrapper; for example, 1 or -1 both yield
        // SetReferenceFactoryA.
        index != 0 -> SetReferenceFactoryA(delegateProvider.get() as DataStoreAccessor<Boolean>)
        else -> GetReferenceFactoryA(delegateProvider.get() as DataStoreAccessor<Boolean>)
    }
}
