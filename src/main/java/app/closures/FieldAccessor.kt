/*
 * Returns the stored face's faceUri whenever invoked; every kind value reads the same field.
 */
package app.closures

import app.face2.DetectedFace

class FieldAccessor(
    private val target: DetectedFace,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> target.faceUri
        1 -> target.faceUri
        else -> target.faceUri
    }
}
