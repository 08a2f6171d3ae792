/*
 * Reads and writes a FromVelsalia record as a JSON object whose two string keys, velsaliaId and
 * categoryId, are both required. One string adapter serves both fields. The record is built only
 * after the object closes, so key order is free and a repeated key keeps its last value.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaceFusionInput_FromVelsaliaJsonAdapter(moshi: Moshi): JsonAdapter<FaceFusionInput.FromVelsalia>(){
  override fun fromJson(reader: JsonReader): FaceFusionInput.FromVelsalia {
    var velsaliaId: String? = null
    var categoryId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either id throws at once. A missing key throws only after endObject,
        // when the constructor arguments are checked.
        0 -> velsaliaId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("velsaliaId", "velsaliaId", reader)
        1 -> categoryId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FaceFusionInput.FromVelsalia(
      velsaliaId = velsaliaId ?: throw Util.missingProperty(
        "velsaliaId", "velsaliaId", reader
      ),
      categoryId =
      categoryId ?: throw Util.missingProperty(
      "categoryId", "categoryId", reader
    ))
  }

  override fun toJson(writer: JsonWriter, value: FaceFusionInput.FromVelsalia?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("velsaliaId")
    stringAdapter.toJson(writer, value.velsaliaId)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value.categoryId)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(FaceFusionInput.FromVelsalia)"
  }

  /**
   * The name order here is what the 0 and 1 branches in fromJson rely on.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("velsaliaId", "categoryId")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(),"velsaliaId")
}
