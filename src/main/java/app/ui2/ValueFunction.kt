/*
 * Kind 0 tests its argument for equality with value, and other kinds return value after casting
 * the argument to Number.
 */
package app.ui2

class ValueFunction(
    val kind: Int,
    val value: Any?
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> it == value
            else -> {
                (it as Number).toInt()
                value
            }
        }
    }
}
