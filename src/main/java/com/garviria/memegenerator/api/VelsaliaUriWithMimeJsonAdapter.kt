/*
 * Reads and writes VelsaliaUriWithMime as a JSON object with the keys uri, mime and velsaliaId,
 * handing each value to a Moshi adapter for its type. While reading, a bit mask records which
 * optional keys appeared. If both appeared, the public constructor is called directly; otherwise a
 * default-argument constructor, found by reflection once and then cached, fills in the missing
 * ones.
 */
package com.garviria.memegenerator.api

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class VelsaliaUriWithMimeJsonAdapter(moshi: Moshi) : JsonAdapter<VelsaliaUriWithMime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "mime", "velsaliaId")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "uri")

  private val mimeAdapter: JsonAdapter<Base64Mime?> = moshi.adapter(Base64Mime::class.java,
      emptySet(), "mime")

  private val velsaliaIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "velsaliaId")

  /**
   * Holds the reflectively found constructor and is volatile so a cached value is seen by other
   * threads; two concurrent first calls only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VelsaliaUriWithMime>? = null

  public override fun fromJson(reader: JsonReader): VelsaliaUriWithMime {
    var uri: Uri? = null
    var mime: Base64Mime? = null
    var velsaliaId: String? = null
    // Every set bit marks a parameter to default. Bit 1 is mime and bit 2 is velsaliaId, and the
    // adapter clears each bit when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // uri rejects an explicit null, while mime and velsaliaId accept one.
          uri = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        }
        1 -> {
          // An explicit null is stored and still clears the bit, so it counts as present rather
          // than defaulted.
          mime = mimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          velsaliaId = velsaliaIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both optional keys takes -1 to 0xfffffffd after mime and to 0xfffffff9 after
    // velsaliaId. Only that exact value takes this direct path; with velsaliaId absent, the mask
    // stays 0xfffffffd and the else branch runs.
    return if (mask0 == 0xfffffff9.toInt()) {
      VelsaliaUriWithMime(
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
        , mime = mime
        , velsaliaId = velsaliaId
      )
    } else {
      // Defaults were used, so go through the synthetic constructor with the default mask.
      val localConstructor = constructorRef ?: VelsaliaUriWithMime::class.java.getDeclaredConstructor(Uri::class.java,
          Base64Mime::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      localConstructor.newInstance(
          uri ?: throw Util.missingProperty("uri", "uri", reader),
          mime,
          velsaliaId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three names in a fixed order, passing a null mime or velsaliaId on to their
   * nullable adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: VelsaliaUriWithMime?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    uriAdapter.toJson(writer, value_.uri)
    writer.name("mime")
    mimeAdapter.toJson(writer, value_.mime)
    writer.name("velsaliaId")
    velsaliaIdAdapter.toJson(writer, value_.velsaliaId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(VelsaliaUriWithMime)"
}
