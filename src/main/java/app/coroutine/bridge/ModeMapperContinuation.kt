/*
 * Turns the stored Int into an Environment2: 1 gives STAGING, while 0 and every other value, such
 * as 7 or -1, give PRODUCTION.
 */
package app.coroutine.bridge

import app.meme.config.Environment2

/**
 * 模式映射器类，将数值转换为对应的环境枚举值
 */
class ModeMapperContinuation(
    private val function: suspend () -> Int,
) : suspend () -> Environment2 {
    override suspend operator fun invoke(): Environment2 {
        val value = function() // 获取存储的环境值
        return when (value) {
            0 -> Environment2.PRODUCTION        // 生产环境
            1 -> Environment2.STAGING           // 预发布环境
            else -> Environment2.PRODUCTION     // 默认生产环境
        }
    }
}
