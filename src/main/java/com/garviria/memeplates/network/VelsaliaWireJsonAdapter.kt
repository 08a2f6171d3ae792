/*
 * Converts between a JSON object and VelsaliaWire, keeping key names such as url_md exactly as
 * they appear in JSON. Three Moshi adapters do the value work: one for required strings, one for
 * optional strings and one for the size list, whose element type is the boxed Integer class so
 * that a List can hold it. fromJson fills local nullables in any key order and checks required
 * fields only when building the result, while toJson writes all eight keys in a fixed order.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VelsaliaWireJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VelsaliaWire>() {
  /**
   * The branch numbers 0 to 7 in fromJson follow this order, so adding or reordering keys means
   * renumbering those branches.
   */
  private val options: Options = Options.of(
      "id",
      "url",
      "url_md",
      "url_sm",
      "url_md_webp",
      "url_sm_webp",
      "type",
      "size",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by url_md, url_md_webp and url_sm_webp; "url_md" is only the label passed to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url_md")

  // Adapter for a List<Int>.
  private val sizeAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "size")

  override fun toString(): String = "GeneratedJsonAdapter(${"VelsaliaWire"})"
  /**
   * Required keys are id, url, url_sm, type and size. Each one throws unexpectedNull when its
   * value is an explicit null and missingProperty when the key is absent. The three optional URLs
   * become null in either case. Unknown keys are skipped whole, including nested objects, and a
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): VelsaliaWire {
    var id: String? = null
    var url: String? = null
    var urlMd: String? = null
    var urlSm: String? = null
    var urlMdWebp: String? = null
    var urlSmWebp: String? = null
    var type: String? = null
    var size: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> urlMd = nullableStringAdapter.fromJson(reader)
        3 -> urlSm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_sm", "url_sm", reader)
        4 -> urlMdWebp = nullableStringAdapter.fromJson(reader)
        5 -> urlSmWebp = nullableStringAdapter.fromJson(reader)
        6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // An empty array [] is accepted as an empty list; only null or a missing key is rejected.
        7 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"x","url":"u","url_sm":"s","type":"t","size":[1,2]} builds an object whose
    // url_md, url_md_webp and url_sm_webp are null.
    return VelsaliaWire(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        url_md = urlMd,
        url_sm = urlSm ?: throw Util.missingProperty("url_sm", "url_sm", reader),
        url_md_webp = urlMdWebp,
        url_sm_webp = urlSmWebp,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        )
  }

  /**
   * A null value throws; nullable URL fields still go through nullableStringAdapter, so their null
   * values are handed to the writer like any other value.
   */
  override fun toJson(writer: JsonWriter, value: VelsaliaWire?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("url_md")
    nullableStringAdapter.toJson(writer, value.url_md)
    writer.name("url_sm")
    stringAdapter.toJson(writer, value.url_sm)
    writer.name("url_md_webp")
    nullableStringAdapter.toJson(writer, value.url_md_webp)
    writer.name("url_sm_webp")
    nullableStringAdapter.toJson(writer, value.url_sm_webp)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.endObject()
  }
}
