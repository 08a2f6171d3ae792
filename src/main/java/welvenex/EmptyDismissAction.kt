/*
 * A shared no-op () -> Unit; calling INSTANCE does nothing.
 */
package welvenex

class EmptyDismissAction private constructor() : () -> Unit {

    @Override
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyDismissAction()
    }
}
