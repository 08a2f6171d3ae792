/*
 * Converts the response wrapper to and from JSON through one required "output" key, handing the
 * nested object to a Moshi adapter for HopterOutputsWire. Reading skips unknown keys and fails if
 * "output" is null or absent.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HopterResponseWireJsonAdapter(moshi: Moshi) : JsonAdapter<HopterResponseWire>() {
  /**
   * Index 0 here is what selectName returns for "output" in the when below.
   */
  private val options: Options = Options.of("output")

  private val outputAdapter: JsonAdapter<HopterOutputsWire> =
      moshi.adapter(HopterOutputsWire::class.java, emptySet(), "output")

  public override fun fromJson(reader: JsonReader): HopterResponseWire? {
    reader.beginObject()

    // Stays null until the key is read, so a missing key reaches the missingProperty throw at
    // construction.
    var output: HopterOutputsWire? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws here, which is distinct from the key being absent.
        0 -> output = this.outputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("output", "output",
            reader)

        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HopterResponseWire(
        output = output ?: throw Util.missingProperty("output", "output", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HopterResponseWire?) {
    // Nulls are rejected unless the adapter is wrapped with nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("output")
    this.outputAdapter.toJson(writer, value.output)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(HopterResponseWire)"
}
