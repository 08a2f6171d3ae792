/*
 * A function object whose invoke always returns 0, and ZERO shares one instance.
 */
package app.ui4

class ZeroProvider : () -> Int {
    override fun invoke(): Int = 0

    companion object {
        val ZERO = ZeroProvider()
    }
}
