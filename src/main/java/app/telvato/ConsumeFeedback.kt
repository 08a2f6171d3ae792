/*
 * Gif callback that does nothing, for slots that require a handler.
 */
package app.telvato

import gif.Gif

// 空实现，忽略传入的GIF
object ConsumeFeedback : (Gif) -> Unit {
    override fun invoke(gif: Gif) {
    }
}
