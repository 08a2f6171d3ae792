package app.facedata

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import java.util.UUID

/**
 * Room type converters of saved_faces_db (the same conversions as the TypedWrapper companion):
 * UUIDs and Uris as their strings, a Rect as "left,top,right,bottom", contour points as
 * ';'-separated "x,y" pairs.
 */
object FaceConverters {

    @JvmStatic
    fun parseRect(str: String?): Rect? {
        // Expects "left,top,right,bottom", e.g. "0,0,10,20". Fewer than four parts throws.
        if (str == null) return null
        val list = str.split(",")
        return Rect(list[0].toInt(), list[1].toInt(), list[2].toInt(), list[3].toInt())
    }

    @JvmStatic
    fun parsePointList(str: String?): List<PointF>? {
        // "1,2;3.5,4" gives two points. An empty string gives an empty list.
        if (str == null) return null
        if (str.isEmpty()) return emptyList()
        return str.split(";").map {
            val parts = it.split(",")
            PointF(parts[0].toFloat(), parts[1].toFloat())
        }
    }

    @JvmStatic
    fun parseUuid(str: String?): UUID? = if (str != null) UUID.fromString(str) else null

    @JvmStatic
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()

    @JvmStatic
    fun parseUri(str: String?): Uri? = if (str != null) Uri.parse(str) else null

    @JvmStatic
    fun uriToString(uri: Uri?): String? = uri?.toString()
}
