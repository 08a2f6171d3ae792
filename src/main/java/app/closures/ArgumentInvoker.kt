/*
 * Defers calling action on the stored DetectedFace until invoke runs; all kind values make the
 * same call.
 */
package app.closures

import app.face2.DetectedFace

class ArgumentInvoker(
    private val action: Function1<DetectedFace, Unit>,
    private val item: DetectedFace,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> action(item)
            1 -> action(item)
            else -> action(item)
        }
    }
}
