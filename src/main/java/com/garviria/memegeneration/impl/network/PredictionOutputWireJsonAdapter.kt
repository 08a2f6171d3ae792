/*
 * Converts PredictionOutputWire to and from JSON with four required keys. Strings share one
 * adapter and ints share another. Each key's value is collected into a nullable local, and unknown
 * keys are skipped. Construction then throws for any key that never appeared.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PredictionOutputWireJsonAdapter(moshi: Moshi) : JsonAdapter<PredictionOutputWire>() {
  /**
   * The order here fixes the when indices 0 to 3 below.
   */
  private val options: Options = Options.of("type", "url", "width", "height")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Because the adapter is primitive-backed, a JSON null cannot become an Int and is caught by the
   * elvis throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "width")

  public override fun fromJson(reader: JsonReader): PredictionOutputWire? {
    reader.beginObject()

    // These locals stay null until seen, so absence is only detected after endObject.
    var type: String? = null
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A null value throws unexpectedNull at once, whereas a missing key throws missingProperty
        // at construction.
        0 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

        1 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

        2 -> width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)

        3 -> height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)

        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so with several keys missing the error names the first,
    // "type".
    return PredictionOutputWire(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PredictionOutputWire?) {
    // Nulls are rejected unless the adapter is wrapped with nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.name("width")
    this.intAdapter.toJson(writer, value.width)
    writer.name("height")
    this.intAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PredictionOutputWire)"
}
