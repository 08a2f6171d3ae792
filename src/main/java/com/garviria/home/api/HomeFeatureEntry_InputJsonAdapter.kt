/*
 * Reads and writes HomeFeatureEntry.Input, whose fields are all optional and have defaults.
 * fromJson records which keys appeared by clearing bits in a mask. If all three keys appeared, it
 * calls the normal constructor. Otherwise it calls the synthetic defaults constructor, looked up
 * by reflection and cached, which fills in the absent fields. JSON nulls are accepted for every
 * key.
 */
package com.garviria.home.api

import com.garviria.home.api.HomeFeatureEntry.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

public class HomeFeatureEntry_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("initialFaceId", "categoryToOpen",
      "memeToOpen")

  private val uuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
      emptySet(), "initialFaceId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryToOpen")

  /**
   * Cached after the first lookup. Concurrent first calls may each look it up, but every lookup
   * yields an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Input>? = null

  public override fun fromJson(reader: JsonReader): Input {
    var initialFaceId: UUID? = null
    var categoryToOpen: String? = null
    var memeToOpen: UUID? = null
    // Starts with all bits set. Bits 0, 1 and 2 stand for initialFaceId, categoryToOpen and
    // memeToOpen; a bit still set means that parameter takes its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          initialFaceId = uuidAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          categoryToOpen = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          memeToOpen = uuidAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 is -1 with the low three bits cleared, so all keys were seen. If only
    // categoryToOpen appeared, the mask is -1 and 2.inv() = 0xFFFFFFFD, which falls through to the
    // defaults constructor.
    if (mask == 0xFFFFFFF8.toInt()) {
      return Input(
          initialFaceId = initialFaceId,
          categoryToOpen = categoryToOpen,
          memeToOpen = memeToOpen
      )
    }
    val localConstructor: Constructor<Input>? = constructorRef
    val constructor: Constructor<Input> = if (localConstructor ==
        null) {
      Input::class.java.getDeclaredConstructor(UUID::class.java, String::class.java, UUID::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    } else {
      localConstructor
    }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return constructor.newInstance(initialFaceId, categoryToOpen, memeToOpen, mask, null)
  }

  /**
   * Writes all three names in a fixed order. Null fields are passed to the nullable adapters as
   * null rather than skipped here.
   */
  public override fun toJson(writer: JsonWriter, value_: Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initialFaceId")
    uuidAdapter.toJson(writer, value_.initialFaceId)
    writer.name("categoryToOpen")
    stringAdapter.toJson(writer, value_.categoryToOpen)
    writer.name("memeToOpen")
    uuidAdapter.toJson(writer, value_.memeToOpen)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(HomeFeatureEntry.Input)"
}
