package app.velsalia.recent

import android.net.Uri
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Type converters of velsalia_db: Uri columns hold Uri.toString(), and list columns hold the items
 * Base64-encoded and joined by ';' (the writer is VelsaliaInsertAdapter with PointFormatter).
 */
object RoomConverters {
    @JvmStatic
    fun stringToUri(value: String?): Uri? = value?.let { Uri.parse(it) }

    @JvmStatic
    fun uriToString(uri: Uri?): String? = uri?.toString()

    /** An empty string gives an empty list and null gives null. */
    @OptIn(ExperimentalEncodingApi::class)
    @JvmStatic
    fun stringToList(value: String?): List<String>? {
        if (value == null) {
            return null
        }
        if (value.isEmpty()) {
            return emptyList()
        }
        return value.split(";").map { String(Base64.Default.decode(it), Charsets.UTF_8) }
    }
}
