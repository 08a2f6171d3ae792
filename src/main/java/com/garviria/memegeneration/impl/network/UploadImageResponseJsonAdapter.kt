/*
 * Converts UploadImageResponse to and from JSON through a single required gcp_url string, skipping
 * unknown keys when reading and always writing the key.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UploadImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadImageResponse>() {
  /**
   * Index 0 is what selectName returns for "gcp_url".
   */
  private val options: Options = Options.of("gcp_url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "gcp_url")

  public override fun fromJson(reader: JsonReader): UploadImageResponse? {
    reader.beginObject()

    // Remains null if the key never appears, which triggers missingProperty after endObject.
    var gcpUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A present but null gcp_url throws unexpectedNull here.
        0 -> gcpUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gcp_url", "gcp_url",
            reader)

        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after the whole JSON object is consumed.
    return UploadImageResponse(
        gcp_url = gcpUrl ?: throw Util.missingProperty("gcp_url", "gcp_url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UploadImageResponse?) {
    // Nulls are rejected unless the adapter is wrapped with nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("gcp_url")
    this.stringAdapter.toJson(writer, value.gcp_url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UploadImageResponse)"
}
