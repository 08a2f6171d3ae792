/*
 * Reads and writes a Tenor-sourced face fusion input with Moshi, as a JSON object with the keys
 * tenorId, encodedQuery and index. fromJson gathers each known key into a nullable local and skips
 * unknown keys. It builds the value only after the object closes. toJson writes all three keys in
 * a fixed order. Both string fields share one String adapter.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FaceFusionInput_FromTenorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceFusionInput.FromTenor>() {
  /**
   * selectName in fromJson returns positions in this list, so reordering these names means
   * changing the when branches to match.
   */
  private val options: JsonReader.Options = 
    JsonReader.Options.of("tenorId", "encodedQuery", "index")

  private val tenorIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tenorId")

  private val indexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "index")

  override fun fromJson(reader: JsonReader): FaceFusionInput.FromTenor {
    var tenorId: String? = null
    var encodedQuery: String? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its last value wins. An explicit JSON null fails at once as
      // unexpectedNull, not as a missing property.
      when (reader.selectName(options)) {
        0 -> tenorId = tenorIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenorId",
            "tenorId", reader)
        1 -> encodedQuery = tenorIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encodedQuery",
            "encodedQuery", reader)
        2 -> index = indexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any absent key throws missingProperty; for example, {"tenorId":"a","index":0} fails on
    // encodedQuery.
    return FaceFusionInput.FromTenor(
        tenorId = tenorId ?: throw Util.missingProperty("tenorId", "tenorId", reader),
        encodedQuery = encodedQuery ?: throw Util.missingProperty("encodedQuery", "encodedQuery",
            reader),
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FaceFusionInput.FromTenor?) {
    // Null is rejected, so nullable values need the adapter wrapped in nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tenorId")
    tenorIdAdapter.toJson(writer, value.tenorId)
    writer.name("encodedQuery")
    tenorIdAdapter.toJson(writer, value.encodedQuery)
    writer.name("index")
    indexAdapter.toJson(writer, value.index)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"FaceFusionInput.FromTenor"})"
}
