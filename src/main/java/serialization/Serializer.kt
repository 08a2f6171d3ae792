package serialization

import android.graphics.Rect
import android.net.Uri
import com.garviria.platform.SerializerRectAdapter
import com.garviria.platform.SerializerUriAdapter
import com.garviria.platform.SerializerUuidAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.UUID

/**
 * The app's one Moshi: route inputs, results and stored JSON. UUID, Uri and Rect use the platform
 * adapters, dates (the memeplates' modified_at) are RFC 3339; Kotlin classes use their generated
 * adapter, or reflection where none exists.
 */
object Serializer {
    @JvmStatic
    val moshi: Moshi = Moshi.Builder()
        .add(UUID::class.java, SerializerUuidAdapter())
        .add(Uri::class.java, SerializerUriAdapter())
        .add(Rect::class.java, SerializerRectAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Decodes json as type; a null json, a JSON null or malformed JSON give null.
     */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? {
        if (json == null) return null
        return try {
            moshi.adapter(type).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
