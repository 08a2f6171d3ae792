/*
 * Converts an Android Uri to and from a JSON string: toJson Base64-encodes the Uri's text behind a
 * "base64;" prefix, while fromJson decodes that form and also accepts a plain, unprefixed Uri
 * string.
 */
package com.garviria.platform

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
class SerializerUriAdapter : JsonAdapter<Uri>() {

  @FromJson
  override fun fromJson(reader: JsonReader): Uri {
    // A JSON null here fails rather than yielding null.
    val uriString = reader.nextString()!!
    return if (uriString.startsWith("base64;")) {
      Uri.parse(Base64.Default.decode(uriString.removePrefix("base64;")).decodeToString())
    } else {
      Uri.parse(uriString)
    }
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: Uri?): Unit = with(Base64.Default) {
    writer.value("base64;${encode(value.toString().toByteArray())}")
  }
}
