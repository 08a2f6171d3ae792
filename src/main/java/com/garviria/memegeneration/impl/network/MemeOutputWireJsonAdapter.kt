/*
 * Converts MemeOutputWire to and from JSON. Reading records which defaulted properties appeared by
 * clearing bits in an int mask. If all three appeared, the primary constructor is called directly.
 * Otherwise a reflected defaults constructor, looked up once and cached, is given the mask so that
 * Kotlin fills in the missing defaults. Writing always emits all four keys, including null maxDim
 * and fps.
 */
package com.garviria.memegeneration.impl.network

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MemeOutputWireJsonAdapter(moshi: Moshi) : JsonAdapter<MemeOutputWire>() {
  /**
   * Positions 0 to 3 match the when branches, so reordering these names breaks decoding.
   */
  private val options: Options = Options.of("types", "maxDim", "fps", "restore_face")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "types")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxDim")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "restore_face")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a racing duplicate lookup
   * only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<MemeOutputWire>? = null

  public override fun fromJson(reader: JsonReader): MemeOutputWire? {
    var types: List<String>? = null
    var maxDim: Int? = null
    var fps: Int? = null
    var restoreFace: Boolean? = false
    // All bits start set; bit 1 stands for maxDim, bit 2 for fps and bit 3 for restore_face, and
    // each is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // types has no default, so an explicit null throws and an absent key throws later as a
          // missing property.
          types = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types",
              reader)
        }

        1 -> {
          maxDim = this.nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when JSON gives null, so an explicit null counts as present.
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          fps = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          // restore_face is non-nullable, so a JSON null throws instead of falling back to false.
          restoreFace = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restore_face",
              "restore_face", reader)
          mask0 = mask0 and 8.inv()
        }

        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present, so the primary constructor can be used.
    if (mask0 == 0xfffffff1.toInt()) {
      return MemeOutputWire(
          types = types ?: throw Util.missingProperty("types_", "types", reader),
          maxDim = maxDim,
          fps = fps,
          restore_face = restoreFace!!
      )
    }
    // Otherwise let the synthetic defaults constructor fill in the missing properties from the mask.
    val constructorRef = this.constructorRef ?: MemeOutputWire::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
          this.constructorRef = it }
    // With only types present the mask stays -1, so maxDim, fps and restore_face all take their
    // declared defaults. The trailing null fills the marker parameter.
    return constructorRef.newInstance(
        types ?: throw Util.missingProperty("types_", "types", reader),
        maxDim,
        fps,
        restoreFace,
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: MemeOutputWire?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("types")
    this.listOfStringAdapter.toJson(writer, value.types)
    writer.name("maxDim")
    this.nullableIntAdapter.toJson(writer, value.maxDim)
    writer.name("fps")
    this.nullableIntAdapter.toJson(writer, value.fps)
    writer.name("restore_face")
    this.booleanAdapter.toJson(writer, value.restore_face)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(MemeOutputWire)"
}
