/*
 * A shared no-op (DetectedFace) -> Unit; INSTANCE ignores the face it receives.
 */
package welvenex

import app.face2.DetectedFace

class ItemActionHandler private constructor() : (DetectedFace) -> Unit {

    @Override
    override fun invoke(face: DetectedFace) {
    }

    companion object {
        @JvmField
        val INSTANCE = ItemActionHandler()
    }
}
