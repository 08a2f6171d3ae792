/*
 * Accepts a DetectedFace and ignores it; INSTANCE provides a shared object.
 */
package app.closures

import app.face2.DetectedFace

class NoOpConsumer : Function1<DetectedFace, Unit> {

    override fun invoke(it: DetectedFace) {
        // No-op
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpConsumer()
    }
}
