/*
 * Maps any argument, including null, to null; INSTANCE is shared.
 */
package app.closures

class NullFunction : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullFunction()
    }
}
