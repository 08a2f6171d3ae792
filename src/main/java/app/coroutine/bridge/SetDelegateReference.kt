/*
 * Adapts writeData on an Int DataStoreAccessor to a suspend (Int) -> Unit, passing the value
 * through unchanged.
 */
package app.coroutine.bridge

import app.datastore.DataStoreAccessor

/**
 * 对 DataStoreAccessor 的 set 方法的引用，写入环境数值
 */
class SetDelegateReference(
    private val receiver: DataStoreAccessor<Int>,
) : suspend (Int) -> Unit {
    override suspend operator fun invoke(value: Int) {
        return receiver.writeData(value) // 写入环境值
    }
}
