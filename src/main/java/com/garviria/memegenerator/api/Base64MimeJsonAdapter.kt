/*
 * Converts Base64Mime to and from a JSON object whose only key is "base64Mime", handing the string
 * value to Moshi's String adapter. Reading matches each name against a prebuilt options table,
 * skips unknown keys and builds the object only after the closing brace.
 */
package com.garviria.memegenerator.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class Base64MimeJsonAdapter(moshi: Moshi) : JsonAdapter<Base64Mime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base64Mime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "base64Mime")

  public override fun fromJson(reader: JsonReader): Base64Mime {
    var base64Mime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "base64Mime" and -1 for any other name; if the key appears twice,
      // the last value wins.
      when (reader.selectName(options)) {
        0 -> base64Mime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base64Mime",
            "base64Mime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, while an explicit JSON null has already thrown
    // unexpectedNull inside the loop.
    return Base64Mime(
        base64Mime = base64Mime ?: throw Util.missingProperty("base64Mime", "base64Mime", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Base64Mime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base64Mime")
    stringAdapter.toJson(writer, value_.base64Mime)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Base64Mime)"
}
