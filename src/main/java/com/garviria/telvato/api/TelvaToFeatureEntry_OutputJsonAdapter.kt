/*
 * Reads and writes TelvaToFeatureEntry.Output as a JSON object holding one generatedVelsaliaId,
 * delegating the UUID to the adapter the given Moshi supplies. fromJson fails on an explicit null
 * value and, after the object ends, when the field never appeared.
 */
package com.garviria.telvato.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class TelvaToFeatureEntry_OutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelvaToFeatureEntry.Output>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("generatedVelsaliaId")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "generatedVelsaliaId")

  override fun fromJson(reader: JsonReader): TelvaToFeatureEntry.Output {
    // Stays null until the field is read; it is checked only after endObject, so absence is
    // reported as a missing property.
    var generatedVelsaliaId: UUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value.
        0 -> generatedVelsaliaId = uuidAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("generatedVelsaliaId", "generatedVelsaliaId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than generatedVelsaliaId are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TelvaToFeatureEntry.Output(
        generatedVelsaliaId = generatedVelsaliaId ?: throw
            Util.missingProperty("generatedVelsaliaId", "generatedVelsaliaId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TelvaToFeatureEntry.Output?) {
    // Null values need the nullSafe() wrapper; this adapter rejects them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("generatedVelsaliaId")
    uuidAdapter.toJson(writer, value.generatedVelsaliaId)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TelvaToFeatureEntry.Output").append(')') }
}
