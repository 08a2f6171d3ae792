/*
 * Reverse of ModeMapperContinuation: PRODUCTION is passed on as 0 and STAGING as 1, and the number
 * goes to whatever suspend (Int) -> Unit was supplied.
 */
package app.coroutine.bridge

import app.meme.config.Environment2

/**
 * 协程块，将环境设置转换为数值后写入
 */
class SetDelegateContinuation(
    private val function: suspend (Int) -> Unit,
) : suspend (Environment2) -> Unit {
    override suspend operator fun invoke(mode: Environment2) {
        when (mode) {
            Environment2.PRODUCTION -> function(0)    // 生产环境映射为0
            Environment2.STAGING -> function(1)       // 预发布环境映射为1
        }
    }
}
