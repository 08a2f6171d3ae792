/*
 * Maps a list item to a key: kind 0 casts it to DetectedFace and returns faceId, so a null or
 * other item throws; any other kind returns null.
 */
package welvenex

import app.face2.DetectedFace

class ItemFieldSelector(val kind: Int) : (Any?) -> Any? {

    @Override
    override fun invoke(item: Any?) = when(kind) {
        0 -> (item as DetectedFace).faceId
        else -> null
    }

    companion object {
        @JvmField
        val FACE_ID = ItemFieldSelector(0)

        @JvmField
        val NO_VALUE = ItemFieldSelector(1)
    }
}
