/*
 * Reads and writes TelvaToFeatureEntry.Input as a JSON object with one shouldOpenKeyboard field.
 * fromJson tracks in a bitmask whether that field appeared; if so it calls the constructor
 * directly, otherwise it calls a reflectively found defaults constructor, cached in
 * constructorRef, so the Kotlin default applies.
 */
package com.garviria.telvato.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TelvaToFeatureEntry_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelvaToFeatureEntry.Input>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("shouldOpenKeyboard")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldOpenKeyboard")

  @Volatile
  private var constructorRef: Constructor<TelvaToFeatureEntry.Input>? = null

  override fun fromJson(reader: JsonReader): TelvaToFeatureEntry.Input {
    // The false is only a placeholder: if the field is absent, mask bit 0 stays set and the
    // defaults constructor ignores it.
    var shouldOpenKeyboard: Boolean? = false
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shouldOpenKeyboard = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shouldOpenKeyboard", "shouldOpenKeyboard", reader)
          // Clearing bit 0 marks the field as supplied, turning -1 into 0xfffffffe, the value
          // tested after the loop.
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
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TelvaToFeatureEntry.Input(
          shouldOpenKeyboard = shouldOpenKeyboard as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TelvaToFeatureEntry.Input> = this.constructorRef ?:
          TelvaToFeatureEntry.Input::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each still-set mask bit makes the synthetic constructor use that parameter's declared
      // default, here true; the trailing null fills its marker parameter.
      localConstructor.newInstance(
          shouldOpenKeyboard,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TelvaToFeatureEntry.Input?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shouldOpenKeyboard")
    booleanAdapter.toJson(writer, value.shouldOpenKeyboard)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TelvaToFeatureEntry.Input").append(')') }
}
