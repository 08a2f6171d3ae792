/*
 * Converts FaceSelectorOutput to and from a JSON object with the single key selectedFaceId,
 * passing the value to a UUID adapter taken from the given Moshi. When reading, unknown keys are
 * skipped and a missing key leaves the field null; if the key repeats, the last value wins.
 */
package com.garviria.camera.impl.faceselector

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class FaceSelectorOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FaceSelectorOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selectedFaceId")

  private val uuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "selectedFaceId")

  override fun fromJson(reader: JsonReader): FaceSelectorOutput {
    var selectedFaceId: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> selectedFaceId = uuidAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FaceSelectorOutput(
        selectedFaceId = selectedFaceId
    )
  }

  override fun toJson(writer: JsonWriter, value_: FaceSelectorOutput?) {
    // Only a null object is rejected; a null selectedFaceId is handed to the UUID adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedFaceId")
    uuidAdapter.toJson(writer, value_.selectedFaceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FaceSelectorOutput)"
}
