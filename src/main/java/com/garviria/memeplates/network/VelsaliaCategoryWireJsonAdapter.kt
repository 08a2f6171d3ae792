/*
 * Converts between a JSON object and VelsaliaCategoryWire by matching the four known keys against
 * options and handing each value to a per-type adapter taken from the supplied Moshi. fromJson
 * gathers values into local nullables, so keys may come in any order, and it builds the object
 * only after the whole JSON object is read. toJson always writes the four keys in the same order.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VelsaliaCategoryWireJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VelsaliaCategoryWire>() {
  /**
   * selectName returns a position in this list, so the numbered branches in fromJson rely on this
   * exact order.
   */
  private val options: Options = Options.of(
      "id",
      "title",
      "thumbnail",
      "memeplates",
      )

  /**
   * Used for both id and title, since both are non-null strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val thumbnailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

  // Adapter for a List<VelsaliaWire>.
  private val memeplatesAdapter: JsonAdapter<List<VelsaliaWire>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VelsaliaWire::class.java), emptySet(), "memeplates")

  override fun toString(): String = "GeneratedJsonAdapter(${"VelsaliaCategoryWire"})"
  /**
   * An explicit JSON null for id, title or memeplates throws unexpectedNull at once, while a
   * missing key throws missingProperty after endObject. Thumbnail accepts both. A repeated key
   * keeps its last value. Example: {"id":"a","title":"b","memeplates":[]} gives thumbnail = null.
   */
  override fun fromJson(reader: JsonReader): VelsaliaCategoryWire {
    var id: String? = null
    var title: String? = null
    var thumbnail: String? = null
    var memeplates: List<VelsaliaWire>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> thumbnail = thumbnailAdapter.fromJson(reader)
        3 -> memeplates = memeplatesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("memeplates", "memeplates", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VelsaliaCategoryWire(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        thumbnail = thumbnail,
        memeplates = memeplates ?: throw Util.missingProperty("memeplates", "memeplates", reader),
        )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: VelsaliaCategoryWire?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    idAdapter.toJson(writer, value.title)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value.thumbnail)
    writer.name("memeplates")
    memeplatesAdapter.toJson(writer, value.memeplates)
    writer.endObject()
  }
}
