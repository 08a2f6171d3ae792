/*
 * Holds a media item identified only by its URL; the metadata, MIME type and DRM fields are fixed
 * at creation to `v0_2.b1`, an empty string and null. Equality, hashing and the text form all
 * cover these same four fields.
 */
package app.media

import app.media3.j0_2
import app.media3.v0_2

class NetworkMediaItem(val url: String) : MediaItem {
    val mediaMetadata: v0_2 = v0_2.b1
    val mimeType: String = ""
    val drmConfiguration: j0_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkMediaItem) {
            return false
        }
        // Fields are compared in the same order that `hashCode` folds them, so two items that are
        // equal always produce the same hash.
        if (url != other.url) {
            return false
        }
        if (mediaMetadata != other.mediaMetadata) {
            return false
        }
        if (mimeType != other.mimeType) {
            return false
        }
        if (drmConfiguration != other.drmConfiguration) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 and then adds the next field's hash, giving
        // ((url·31 + metadata)·31 + mimeType)·31 + drm.
        val urlPart = url.hashCode() * 31
        val metadataPart = (mediaMetadata.hashCode() + urlPart) * 31
        val mimeTypePart = (mimeType.hashCode() + metadataPart) * 31
        val drm = drmConfiguration
        // A null DRM configuration adds 0, so two items that differ only in holding null there
        // hash alike.
        return mimeTypePart + (drm?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "NetworkMediaItem(url=" + url + ", mediaMetadata=" + mediaMetadata + ", mimeType=" + mimeType + ", drmConfiguration=" + drmConfiguration + ")"
    }
}
