/*
 * Converts between JSON objects and TenorSearchResponse with Moshi's streaming API. fromJson
 * matches each key against options by index, hands its value to the adapter cached for that field,
 * and builds the response only once the object is closed. Keys other than "results" and "next" are
 * skipped. toJson writes both fields in a fixed order.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TenorSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenorSearchResponse>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the branch
   * numbers below: 0 for results, 1 for next.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next")

  private val resultsAdapter: JsonAdapter<List<Result>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
      emptySet(), "results")

  private val nextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  public override fun fromJson(reader: JsonReader): TenorSearchResponse {
    var results: List<Result>? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either key throws unexpectedNull at once, because both properties are
      // non-null. If a key repeats, its last value wins.
      when (reader.selectName(options)) {
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        1 -> next = nextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object has been read, so a key that never appears
    // raises missingProperty naming that field.
    return TenorSearchResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next ?: throw Util.missingProperty("next", "next", reader)
    )
  }

  /**
   * A null response is rejected here; callers must wrap the adapter with nullSafe to write one.
   */
  public override fun toJson(writer: JsonWriter, value_: TenorSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results as List<Result>)
    writer.name("next")
    nextAdapter.toJson(writer, value_.next)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TenorSearchResponse)"
}
