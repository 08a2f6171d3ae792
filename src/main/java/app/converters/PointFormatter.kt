/*
 * Turns a value into text by mode: mode 0 writes a PointF as "x,y", and any other mode
 * Base64-encodes a string's UTF-8 bytes.
 */
package app.converters

import android.graphics.PointF
import kotlin.text.Charsets
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class PointFormatter(
    val type: Int
) : (Any?) -> Any {

    companion object {
        val pointInstance = PointFormatter(0)
        val bytesInstance = PointFormatter(1)
    }

    @OptIn(ExperimentalEncodingApi::class)
    override operator fun invoke(value: Any?): Any {
        return when (type) {
            0 -> {
                // A null or non-PointF value throws here; PointF(1.5, 2) gives "1.5,2.0".
                val point = value as PointF
                "${point.x},${point.y}"
            }
            else -> {
                val bytes = (value as String).toByteArray(Charsets.UTF_8)
                Base64.Default.encode(bytes)
            }
        }
    }
}
