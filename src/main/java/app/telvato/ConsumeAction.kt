package app.telvato

import app.meme.model.Velsalia

/**
 * Takes a Velsalia and drops it, for places that require a callback that should do nothing.
 */
object ConsumeAction : (Velsalia) -> Unit {
    override fun invoke(template: Velsalia) {
        // 空实现，忽略传入的模板
    }
}
