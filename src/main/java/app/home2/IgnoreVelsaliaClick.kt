package app.home2

import app.meme.model.Velsalia

// Click handler that does nothing
internal object IgnoreVelsaliaClick : Function1<Velsalia, Unit> {
    /**
     * As an object, one stateless instance serves every caller.
     */
    override fun invoke(arg: Velsalia) {
    }
}
