/*
 * Converts Result to and from JSON by hand. A fixed option table turns each key into an index, and
 * one shared sub-adapter per value type is taken from the Moshi instance once. fromJson collects
 * every field into a nullable local, then checks that each required one is present. toJson writes
 * all seventeen keys back in a fixed order, using the same names that fromJson reads.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Result>() {

  /**
   * The position of each name here is the index that selectName returns, so branches 0 to 16 in
   * fromJson depend on this order. Inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "content_description", "content_rating", "h1_title", "media", "bg_color",
      "created", "itemurl", "url", "tags", "flags", "shares", "hasaudio", "hascaption",
      "source_id", "composite")

  /**
   * One adapter serves all nine string fields, even though it is created with the "id" label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val mediaListAdapter: JsonAdapter<List<Medum>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Medum::class.java), emptySet(),
      "media")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "created")

  /**
   * Element type Any, so tags and flags decode into plain maps, lists, strings, numbers or
   * booleans rather than typed objects.
   */
  private val objectListAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "tags")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "shares")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasaudio")

  /**
   * The only sub-adapter whose result is not null-checked, because composite is the one nullable
   * property.
   */
  private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "composite")

  /**
   * Nulls are rejected in two places. A JSON null for a required key throws unexpectedNull at
   * once, and a key absent from the whole object throws missingProperty after the loop. For
   * example, {"title":null,...} reaches branch 1, gets null back and fails naming title. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Result? {
    var id: String? = null
    var title: String? = null
    var contentDescription: String? = null
    var contentRating: String? = null
    var h1Title: String? = null
    var media: List<Medum>? = null
    var bgColor: String? = null
    var created: Double? = null
    var itemurl: String? = null
    var url: String? = null
    var tags: List<Any>? = null
    var flags: List<Any>? = null
    var shares: Long? = null
    var hasaudio: Boolean? = null
    var hascaption: Boolean? = null
    var sourceId: String? = null
    var composite: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Matches the current key against options and returns its index, or -1 for an unknown key.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
        }
        2 -> {
          contentDescription = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentDescription", "content_description",
              reader)
        }
        3 -> {
          contentRating = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentRating", "content_rating", reader)
        }
        4 -> {
          h1Title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h1Title",
              "h1_title", reader)
        }
        5 -> {
          media = mediaListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media",
              "media", reader)
        }
        6 -> {
          bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bgColor", "bg_color", reader)
        }
        7 -> {
          created = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
              "created", reader)
        }
        8 -> {
          itemurl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemurl",
              "itemurl", reader)
        }
        9 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
              reader)
        }
        10 -> {
          tags = objectListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
              "tags", reader)
        }
        11 -> {
          flags = objectListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flags",
              "flags", reader)
        }
        12 -> {
          shares = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shares",
              "shares", reader)
        }
        13 -> {
          hasaudio = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hasaudio", "hasaudio", reader)
        }
        14 -> {
          hascaption = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hascaption", "hascaption", reader)
        }
        15 -> {
          sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "sourceId", "source_id", reader)
        }
        16 -> {
          // A JSON null or a missing key both leave composite as null, and neither case throws.
          composite = objectAdapter.fromJson(reader)
        }
        else -> {
          // An unmatched name is left unconsumed, so the name must be skipped before its value.
          // Skipping both keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Must run only after hasNext returns false. It closes the object before any missing required
    // field is reported.
    reader.endObject()
    // Each elvis either unwraps a collected value or throws naming both the Kotlin property and
    // its JSON key. Every property except composite is treated this way.
    return Result(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        contentDescription = contentDescription ?:
            throw Util.missingProperty("contentDescription", "content_description",
            reader),
        contentRating = contentRating ?: throw Util.missingProperty("contentRating",
            "content_rating", reader),
        h1Title = h1Title ?: throw Util.missingProperty("h1Title", "h1_title", reader),
        media = media ?: throw Util.missingProperty("media", "media", reader),
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        itemurl = itemurl ?: throw Util.missingProperty("itemurl", "itemurl", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        flags = flags ?: throw Util.missingProperty("flags", "flags", reader),
        shares = shares ?: throw Util.missingProperty("shares", "shares", reader),
        hasaudio = hasaudio ?: throw Util.missingProperty("hasaudio", "hasaudio",
            reader),
        hascaption = hascaption ?: throw Util.missingProperty("hascaption", "hascaption",
            reader),
        sourceId = sourceId ?: throw Util.missingProperty("sourceId", "source_id",
            reader),
        composite = composite
    )
  }

  /**
   * Every property is written, with no key omitted or reordered. Because the key names match the
   * option table, output from this method can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      // A null Result is refused here. Callers that need to write null must use the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content_description")
    stringAdapter.toJson(writer, value_.contentDescription)
    writer.name("content_rating")
    stringAdapter.toJson(writer, value_.contentRating)
    writer.name("h1_title")
    stringAdapter.toJson(writer, value_.h1Title)
    writer.name("media")
    mediaListAdapter.toJson(writer, value_.media)
    writer.name("bg_color")
    stringAdapter.toJson(writer, value_.bgColor)
    writer.name("created")
    doubleAdapter.toJson(writer, value_.created)
    writer.name("itemurl")
    stringAdapter.toJson(writer, value_.itemurl)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("tags")
    objectListAdapter.toJson(writer, value_.tags)
    writer.name("flags")
    objectListAdapter.toJson(writer, value_.flags)
    writer.name("shares")
    longAdapter.toJson(writer, value_.shares)
    writer.name("hasaudio")
    booleanAdapter.toJson(writer, value_.hasaudio)
    writer.name("hascaption")
    booleanAdapter.toJson(writer, value_.hascaption)
    writer.name("source_id")
    stringAdapter.toJson(writer, value_.sourceId)
    writer.name("composite")
    objectAdapter.toJson(writer, value_.composite)
    writer.endObject()
  }

  /**
   * The capacity 28 is exactly the length of the text appended: "GeneratedJsonAdapter" is 20
   * characters and "(Result)" is 8.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(Result)") }
}
