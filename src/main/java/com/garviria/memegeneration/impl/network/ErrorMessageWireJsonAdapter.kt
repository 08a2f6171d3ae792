/*
 * Moshi adapter that maps ErrorMessageWire to and from a JSON object with a single msg string,
 * using the String adapter obtained from Moshi. Other keys are skipped; a missing or null msg
 * makes fromJson throw.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorMessageWireJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorMessageWire>() {

    private val options: JsonReader.Options = JsonReader.Options.of("msg")

    /**
     * For {"msg":"x","code":1} the code key is skipped and the result holds msg "x"; a repeated
     * msg keeps the last value read.
     */
    public override fun fromJson(reader: JsonReader): ErrorMessageWire {
        var msg: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    msg =
                            msgAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorMessageWire(
                msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
        )
    }

    /**
     * Always writes exactly one key, msg, through the String adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: ErrorMessageWire?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        msgAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ErrorMessageWire").append(')')
        }

    private val msgAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "msg")
}
