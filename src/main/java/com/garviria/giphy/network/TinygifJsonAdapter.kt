/*
 * Maps JSON objects to Tinygif and back with Moshi's streaming reader. Each recognised key's value
 * is decoded by a cached adapter into a nullable local, and the constructor runs only after
 * endObject. All five fields are required: a JSON null throws unexpectedNull as soon as it is
 * read, and a key that never appears throws missingProperty at the end. The preview and url fields
 * share one String adapter.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TinygifJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tinygif>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "dims", "size",
      "preview", "url")

  private val durationAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "duration")

  /**
   * javaObjectType yields java.lang.Long, because list elements are boxed; Long::class.java would
   * name the primitive long.
   */
  private val dimsAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "dims")

  private val sizeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "size")

  /**
   * This single non-null String adapter decodes both preview and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "preview")

  public override fun fromJson(reader: JsonReader): Tinygif {
    var duration: Double? = null
    var dims: List<Long>? = null
    var size: Long? = null
    var preview: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Later duplicates overwrite earlier ones. For example, "size":1 followed by "size":2 leaves
      // size = 2.
      when (reader.selectName(options)) {
        0 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        1 -> dims = dimsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dims", "dims", reader)
        2 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        3 -> preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
            "preview", reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"duration":1.5,"dims":[10,20],"size":3,"preview":"p"} gets through the loop but
    // throws missingProperty for url here.
    return Tinygif(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        dims = dims ?: throw Util.missingProperty("dims", "dims", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Writes all five names in the same order as options, each through its field's adapter. A null
   * Tinygif throws unless the adapter is wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Tinygif?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("dims")
    dimsAdapter.toJson(writer, value_.dims)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("preview")
    stringAdapter.toJson(writer, value_.preview)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Tinygif)"
}
