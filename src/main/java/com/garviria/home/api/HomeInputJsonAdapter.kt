/*
 * Reads and writes HomeInput as a JSON object with the keys initialFaceId, categoryToOpen and
 * memeToOpen, using one UUID adapter for both UUID fields. While reading, a bitmask records which
 * keys appeared, so that fields absent from the JSON take HomeInput's constructor defaults instead
 * of being forced to null.
 */
package com.garviria.home.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class HomeInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("initialFaceId", "categoryToOpen",
      "memeToOpen")

  private val uuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "initialFaceId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "categoryToOpen")

  @Volatile
  private var constructorRef: Constructor<HomeInput>? = null

  override fun fromJson(reader: JsonReader): HomeInput {
    var initialFaceId: UUID? = null
    var categoryToOpen: String? = null
    var memeToOpen: UUID? = null
    // Starts with every bit set, and clearing bit i marks property i as present; for example,
    // reading only categoryToOpen leaves 0xfffffffd.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          initialFaceId = uuidAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          categoryToOpen = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          memeToOpen = uuidAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared, so every property was present and the plain
    // constructor is enough.
    return if (mask == 0xfffffff8.toInt()) {
      HomeInput(
          initialFaceId = initialFaceId,
          categoryToOpen = categoryToOpen,
          memeToOpen = memeToOpen
      )
    }
    else {
      // Otherwise the defaults-aware constructor receives the mask, and each bit still set makes
      // it use that parameter's declared default.
      val localConstructor = constructorRef ?: HomeInput::class.java.getDeclaredConstructor(UUID::class.java,
          String::class.java, UUID::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          initialFaceId,
          categoryToOpen,
          memeToOpen,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomeInput?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(HomeInput)"
}
