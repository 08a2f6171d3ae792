/*
 * Dagger factory that builds a new wrapper chain around the Int DataStoreAccessor from
 * delegateSource on each get() call. Index 0 yields the read chain, and any other index yields the
 * write chain.
 */
package app.coroutine.bridge

import app.datastore.DataStoreAccessor
import dagger.internal.Factory
import javax.inject.Provider

class DelegateWrapperFactory(
    private val delegateProvider: Any,
    delegateSource: Provider<*>,
    private val index: Int,
) : Factory<Any> {
    private val delegateSource: Provider<*> = delegateSource

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // index 为 0 时提供读取环境的包装，否则提供写入环境的包装
        return when (index) {
            0 -> {
                // The cast checks only DataStoreAccessor, because the Int type argument is erased
                // at runtime.
                val delegate = delegateSource.get() as DataStoreAccessor<Int>
                GetDelegateWrapper(ModeMapperContinuation(GetDelegateReference(delegate)))
            }
            else -> {
                val delegate = delegateSource.get() as DataStoreAccessor<Int>
                SetDelegateWrapper(SetDelegateContinuation(SetDelegateReference(delegate)))
            }
        }
    }
}
