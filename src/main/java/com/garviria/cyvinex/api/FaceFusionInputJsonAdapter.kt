/*
 * Reads and writes FaceFusionInput as a JSON object with four keys, handing each nested source
 * record to its own adapter from the Moshi instance. While reading, a bit mask records which keys
 * appeared. When all four appear, the primary constructor is called; otherwise a reflected
 * default-argument constructor fills in defaults for the missing ones. That constructor is looked
 * up once and then cached.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FaceFusionInputJsonAdapter(moshi: Moshi) : JsonAdapter<FaceFusionInput>(){
  override fun fromJson(reader: JsonReader): FaceFusionInput {
    var fromGiphy: FaceFusionInput.FromGiphy? = null
    var fromTenor: FaceFusionInput.FromTenor? = null
    var fromVelsalia: FaceFusionInput.FromVelsalia? = null
    var fromDeepLink: Boolean = false

    reader.beginObject()
    // Starts with every bit set. Reading key i clears bit i (0 fromGiphy, 1 fromTenor, 2
    // fromVelsalia, 3 fromDeepLink), so a bit still set means that property was absent and its
    // default applies.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fromGiphy = giphyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fromTenor = tenorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fromVelsalia = velsaliaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null for the flag is rejected instead of falling back to false.
          fromDeepLink = deepLinkAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "fromDeepLink", "fromDeepLink", reader
            )
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four keys read, -1 with its low four bits cleared is 0xfffffff0, so no defaults are
    // needed. If only fromDeepLink is present, the mask is 0xfffffff7 and the reflective path is
    // taken.
    return if (mask0 == 0xfffffff0.toInt()) {
      FaceFusionInput(
        fromGiphy = fromGiphy,
        fromTenor = fromTenor,
        fromVelsalia = fromVelsalia,
        fromDeepLink = fromDeepLink
      )
    } else {
      // Kotlin's default-argument constructor takes the four declared parameters, then the mask
      // and a marker argument, which is passed as null below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FaceFusionInput> =
        this.constructorRef ?:
        FaceFusionInput::class.java.getDeclaredConstructor(
          FaceFusionInput.FromGiphy::class.java, FaceFusionInput.FromTenor::class.java,
          FaceFusionInput.FromVelsalia::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
              fromGiphy,
              fromTenor,
              fromVelsalia,
              fromDeepLink,
              mask0,
              null)
    }
  }

  /**
   * Volatile, so a constructor cached by one thread is seen by other threads. Concurrent first
   * calls may each perform the lookup, which only repeats the work.
   */
  @Volatile private var constructorRef:
      Constructor<FaceFusionInput>? = null

  override fun toJson(writer: JsonWriter, value: FaceFusionInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fromGiphy")
    giphyAdapter.toJson(writer, value.fromGiphy)
    writer.name("fromTenor")
    tenorAdapter.toJson(writer, value.fromTenor)
    writer.name("fromVelsalia")
    velsaliaAdapter.toJson(writer, value.fromVelsalia)
    writer.name("fromDeepLink")
    deepLinkAdapter.toJson(writer, value.fromDeepLink)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(FaceFusionInput)"
  }

  /**
   * The name order here fixes the when-branch indices 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "fromGiphy", "fromTenor", "fromVelsalia", "fromDeepLink")

  private val giphyAdapter: JsonAdapter<FaceFusionInput.FromGiphy?> =
      moshi.adapter(FaceFusionInput.FromGiphy::class.java, emptySet(),"fromGiphy")

  private val tenorAdapter: JsonAdapter<FaceFusionInput.FromTenor?> =
      moshi.adapter(FaceFusionInput.FromTenor::class.java, emptySet(),"fromTenor")

  private val velsaliaAdapter: JsonAdapter<FaceFusionInput.FromVelsalia?> =
    moshi.adapter(FaceFusionInput.FromVelsalia::class.java, emptySet(),"fromVelsalia")

  private val deepLinkAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(),"fromDeepLink")
}
