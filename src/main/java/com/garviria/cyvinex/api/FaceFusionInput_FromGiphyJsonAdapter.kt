/*
 * Reads and writes a FromGiphy record as a JSON object with giphyId, encodedQuery and index, all
 * of them required. Values are gathered into nullables while scanning, and the record is built
 * only after the object closes. Because of this, keys may appear in any order, and a repeated key
 * keeps its last value.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaceFusionInput_FromGiphyJsonAdapter(moshi: Moshi) :
  JsonAdapter<FaceFusionInput.FromGiphy>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("giphyId", "encodedQuery", "index")

  private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "giphyId")

  private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "index")

  override fun fromJson(reader: JsonReader): FaceFusionInput.FromGiphy {
    var giphyId: String? = null
    var encodedQuery: String? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here at once. An absent key is reported only after the
        // object ends.
        0 -> giphyId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("giphyId", "giphyId", reader)
        1 -> encodedQuery = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("encodedQuery", "encodedQuery", reader)
        2 -> index = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("index", "index", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Building the record decodes encodedQuery, so invalid URL-safe Base64 fails here even when
    // every key is present.
    return FaceFusionInput.FromGiphy(
      giphyId = giphyId ?: throw Util.missingProperty(
        "giphyId", "giphyId", reader
      ),
      encodedQuery = encodedQuery ?: throw Util.missingProperty(
        "encodedQuery", "encodedQuery", reader
      ),
      index = index ?: throw Util.missingProperty(
      "index", "index", reader
    ))
  }

  /**
   * Writes all three keys in a fixed order. A null record throws rather than being written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: FaceFusionInput.FromGiphy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("giphyId")
    stringAdapter.toJson(writer, value.giphyId)
    writer.name("encodedQuery")
    stringAdapter.toJson(writer, value.encodedQuery)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(FaceFusionInput.FromGiphy)"
  }
}
