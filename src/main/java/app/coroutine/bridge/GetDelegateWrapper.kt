/*
 * Holds the read chain. Equality and hash follow the ModeMapperContinuation, which keeps identity
 * equality, so wrappers match only when they share one instance.
 */
package app.coroutine.bridge

/**
 * 获取环境配置的包装类，实现equals和hashCode方法
 */
class GetDelegateWrapper(
    val function: ModeMapperContinuation,
) {
    override fun equals(other: Any?): Boolean = other is GetDelegateWrapper && this.function == other.function

    override fun hashCode(): Int = function.hashCode()
}
