/*
 * Converts CameraFeatureEntry.Output to and from a JSON object with one faceId field. The UUID
 * itself is handled by whatever UUID adapter the given Moshi instance supplies.
 */
package com.garviria.camera.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class CameraFeatureEntry_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<CameraFeatureEntry.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("faceId")

  /**
   * Looked up once per adapter with no qualifier annotations. This constructor throws if the Moshi
   * instance cannot supply a UUID adapter.
   */
  private val faceIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "faceId")

  override fun fromJson(reader: JsonReader): CameraFeatureEntry.Output {
    var faceId: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for faceId and -1 for any other name. Unknown fields are skipped
      // together with their values, and a repeated faceId keeps the last value read.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for faceId throws instead of being stored.
          faceId = faceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faceId", "faceId",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If faceId never appeared, a missing-property error is thrown, so every decoded Output has a
    // face id.
    return CameraFeatureEntry.Output(
        faceId = faceId ?: throw Util.missingProperty("faceId", "faceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CameraFeatureEntry.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("faceId")
    faceIdAdapter.toJson(writer, value_.faceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CameraFeatureEntry.Output)"
}
