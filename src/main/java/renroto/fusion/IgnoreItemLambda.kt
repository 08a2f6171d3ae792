/*
 * A callback for a DetectedFace that ignores it and does nothing.
 */
package renroto.fusion

import app.face2.DetectedFace

object IgnoreItemLambda : Function1<DetectedFace, Unit> {
    override fun invoke(p1: DetectedFace) {
    }
}
