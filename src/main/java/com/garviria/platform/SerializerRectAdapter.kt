package com.garviria.platform

import android.graphics.Rect
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class SerializerRectAdapter : JsonAdapter<Rect>() {

  @FromJson
  override fun fromJson(reader: JsonReader): Rect {
    reader.beginObject()
    // Each value follows its name. Values are taken by position in left, top, right, bottom
    // order, the same order toJson writes.
    return Rect(
      reader.run { nextName(); nextInt() },
      reader.run { nextName(); nextInt() },
      reader.run { nextName(); nextInt() },
      reader.run { nextName(); nextInt() },
    ).also {
      reader.endObject()
    }
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: Rect?) {
    // A null Rect still writes an object, with each of its four values null.
    writer.beginObject()

    writer.name("left")
    writer.value(value?.left)

    writer.name("top")
    writer.value(value?.top)

    writer.name("right")
    writer.value(value?.right)

    writer.name("bottom")
    writer.value(value?.bottom)
    writer.endObject()
  }
}
