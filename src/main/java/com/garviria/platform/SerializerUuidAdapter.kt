/*
 * Maps UUID to and from a JSON string; fromJson returns null for the text "null" or when the
 * reader has no next element.
 */
package com.garviria.platform

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.util.UUID

class SerializerUuidAdapter : JsonAdapter<UUID?>() {

  @FromJson
  override fun fromJson(reader: JsonReader): UUID? =
    if (reader.hasNext()) {
      val string = reader.nextString()
      if (string != "null") {
        UUID.fromString(string)
      } else {
        null
      }
    } else {
      null
    }

  @ToJson
  override fun toJson(writer: JsonWriter, value: UUID?) {
    // So null is written as the string "null", which is read back as null.
    writer.value("$value")
  }
}
