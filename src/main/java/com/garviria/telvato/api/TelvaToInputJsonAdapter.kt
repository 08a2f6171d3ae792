/*
 * Converts TelvaToInput to and from a JSON object with the single key shouldOpenKeyboard. When
 * that key is absent, the class's default of true is kept. fromJson records in a bit mask whether
 * the key was seen, then uses either the plain constructor or Kotlin's default-arguments
 * constructor. toJson always writes the key.
 */
package com.garviria.telvato.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TelvaToInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelvaToInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shouldOpenKeyboard")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldOpenKeyboard")

  /**
   * Looked up on the first use of the default-arguments path and reused afterwards. Volatile lets
   * other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<TelvaToInput>? = null

  override fun fromJson(reader: JsonReader): TelvaToInput {
    // Only a placeholder: if the key is absent, the mask's low bit makes the constructor ignore
    // this false.
    var shouldOpenKeyboard: Boolean? = false
    // While bit 0 is set, shouldOpenKeyboard takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shouldOpenKeyboard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldOpenKeyboard", "shouldOpenKeyboard", reader)
          // Clear the default bit: the value was present in the JSON.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so the JSON supplied the value; for example,
    // {"shouldOpenKeyboard":false} builds false directly.
    return if (mask0 == -2) {
      TelvaToInput(
          shouldOpenKeyboard = shouldOpenKeyboard!!
      )
    } else {
      // For input such as {}, mask0 stays -1, so the constructor applies the default true. The
      // trailing null fills the marker parameter.
      val localConstructorRef = constructorRef
      val constructor: Constructor<TelvaToInput> = localConstructorRef ?: TelvaToInput::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      constructor.newInstance(
          shouldOpenKeyboard,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TelvaToInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shouldOpenKeyboard")
    booleanAdapter.toJson(writer, value.shouldOpenKeyboard)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"TelvaToInput"})"
}
