/*
 * Adapts an Int DataStoreAccessor to a suspend supplier; the !! throws NullPointerException
 * whenever readData() returns null.
 */
package app.coroutine.bridge

import app.datastore.DataStoreAccessor

/**
 * 对 DataStoreAccessor 的 get 方法的引用，读取保存的数值
 */
class GetDelegateReference(
    private val receiver: DataStoreAccessor<Int>,
) : suspend () -> Int {
    override suspend operator fun invoke(): Int {
        return receiver.readData()!! // 调用DataStoreAccessor的get方法
    }
}
