/*
 * Converts CameraDirections.FaceSelector.Output to and from a JSON object with one selectedFaceId
 * field, which may be null or absent.
 */
package com.garviria.camera.impl.directions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class CameraDirections_FaceSelector_OutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CameraDirections.FaceSelector.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selectedFaceId")

  private val selectedFaceIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "selectedFaceId")

  override fun fromJson(reader: JsonReader): CameraDirections.FaceSelector.Output {
    var selectedFaceId: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike faceId in CameraFeatureEntry's adapter, a JSON null here is stored as it is. A
        // repeated name keeps the last value, and other names are skipped together with their
        // values.
        0 -> selectedFaceId = selectedFaceIdAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing selectedFaceId is not an error: {} decodes to Output(selectedFaceId = null), the
    // same result as {"selectedFaceId": null}.
    return CameraDirections.FaceSelector.Output(
        selectedFaceId = selectedFaceId
    )
  }

  override fun toJson(writer: JsonWriter, value_: CameraDirections.FaceSelector.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedFaceId")
    // selectedFaceId is written on every call, and a null id is passed straight to the UUID
    // adapter.
    selectedFaceIdAdapter.toJson(writer, value_.selectedFaceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CameraDirections.FaceSelector.Output)"
}
