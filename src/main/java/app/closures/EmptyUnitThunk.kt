/*
 * Does nothing when invoked; INSTANCE lets callers share one object.
 */
package app.closures

class EmptyUnitThunk : Function0<Unit> {

    override fun invoke() {
        // No-op
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyUnitThunk()
    }
}
