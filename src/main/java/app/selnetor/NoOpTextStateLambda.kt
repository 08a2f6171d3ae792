/*
 * A shared callback that takes a MemeTextState and ignores it.
 */
package app.selnetor

object NoOpTextStateLambda : (MemeTextState) -> Unit {
    override fun invoke(it: MemeTextState) {
    }
}
