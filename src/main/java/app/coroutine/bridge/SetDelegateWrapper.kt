/*
 * Holds the write chain. Equality and hash follow the SetDelegateContinuation, which keeps
 * identity equality, so wrappers match only when they share one instance.
 */
package app.coroutine.bridge

/**
 * 设置环境配置的包装类，实现equals和hashCode方法
 */
class SetDelegateWrapper(
    val function: SetDelegateContinuation,
) {
    override fun equals(other: Any?): Boolean = other is SetDelegateWrapper && this.function == other.function

    override fun hashCode(): Int = function.hashCode()
}
