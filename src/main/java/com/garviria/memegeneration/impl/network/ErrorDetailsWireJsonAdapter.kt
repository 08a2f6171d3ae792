/*
 * Moshi adapter that reads and writes ErrorDetailsWire as a JSON object with one detail array,
 * handing each element to the adapter Moshi supplies for List of ErrorMessageWire. Unknown keys
 * are skipped, while a missing or null detail fails the read.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ErrorDetailsWireJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDetailsWire>() {

    private val options: JsonReader.Options = JsonReader.Options.of("detail")

    /**
     * If detail appears twice, the later value wins; a JSON null throws unexpectedNull, and an
     * empty array yields an empty list.
     */
    public override fun fromJson(reader: JsonReader): ErrorDetailsWire {
        var detail: kotlin.collections.List<ErrorMessageWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    detail =
                            detailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
                            "detail", reader)
                }
                -1 -> {
                    // Both the name and its value are skipped so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorDetailsWire(
                detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorDetailsWire?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detail")
        detailAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ErrorDetailsWire").append(')')
        }

    /**
     * Declared last but initialized during construction, before any fromJson or toJson call can
     * use it.
     */
    private val detailAdapter: JsonAdapter<kotlin.collections.List<ErrorMessageWire>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
            ErrorMessageWire::class.java), emptySet(), "detail")
}
