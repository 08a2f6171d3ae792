package app.coroutine.bridge

import app.datastore.DataStoreAccessor
import app.di.DelegateProvider
import br.b_2
import br.d_2
import gr.a_2

class DelegateWrapperFactory(
    private val delegateProvider: DelegateProvider,
    delegateSource: d_2<*>,
    private val index: Int,
) : b_2<Any> {
    private val delegateSource: a_2<*> = delegateSource

    /**
     * Index 0 yields a GetDelegateWrapper, any other index a SetDelegateWrapper, rebuilt on every
     * call. The cast is unchecked, so a non-Int accessor fails only on read or write.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(): Any {
        // index 为 0 时提供读取环境的包装，否则提供写入环境的包装
        return when (index) {
            0 -> {
                val delegate = delegateSource.b() as DataStoreAccessor<Int>
                GetDelegateWrapper(ModeMapperContinuation(GetDelegateReference(delegate)))
            }
            else -> {
                val delegate = delegateSource.b() as DataStoreAccessor<Int>
                SetDelegateWrapper(SetDelegateContinuation(SetDelegateReference(delegate)))
            }
        }
    }
}
