package app.velsalia.recent

import o8.z_2

/**
 * A callback that ignores its argument; use the shared INSTANCE rather than creating new ones.
 */
class UnitLambda : Function1<z_2, Unit> {
    override fun invoke(target: z_2) {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = UnitLambda()
    }
}
