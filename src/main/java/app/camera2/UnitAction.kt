/*
 * A no-op function type whose instances differ only by a variant that invoke ignores.
 */
package app.camera2

class UnitAction(
    private val variant: Int,
) : () -> Unit {

    override operator fun invoke() = Unit

    companion object {
        val NO_OP_FIRST = UnitAction(0)
        val NO_OP_SECOND = UnitAction(1)
        val NO_OP_THIRD = UnitAction(2)
    }
}
