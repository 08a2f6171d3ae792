/*
 * Suspend block that ignores its CoroutineScope and returns owner.function(), so the environment
 * read runs in whichever scope launches it.
 */
package app.coroutine.bridge

import app.meme.config.Environment2
import kotlinx.coroutines.CoroutineScope

/**
 * 协程块，通过包装类读取当前的环境设置
 */
class GetDelegateContinuation(
    private val owner: GetDelegateWrapper,
) : suspend (CoroutineScope) -> Environment2 {
    override suspend operator fun invoke(scope: CoroutineScope): Environment2 {
        return owner.function() // 调用包装的读取函数
    }
}
