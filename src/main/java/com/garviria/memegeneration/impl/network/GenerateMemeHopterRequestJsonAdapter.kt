/*
 * Moshi adapter for GenerateMemeHopterRequest that reads and writes a JSON object whose single
 * required input key holds a GenerateInstanceWire, handled by Moshi's adapter for that type. Extra
 * keys are skipped on read.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateMemeHopterRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateMemeHopterRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("input")

    /**
     * Errors inside the nested object are thrown by inputAdapter during the input branch; after
     * endObject, only absence of input itself is checked.
     */
    public override fun fromJson(reader: JsonReader): GenerateMemeHopterRequest {
        var input: GenerateInstanceWire? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    input = inputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("input", "input",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateMemeHopterRequest(
                input = input ?: throw Util.missingProperty("input", "input", reader)
        )
    }

    /**
     * Produces {"input":{...}}, with the inner object written by inputAdapter in its own key
     * order.
     */
    public override fun toJson(writer: JsonWriter, value_: GenerateMemeHopterRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        inputAdapter.toJson(writer, value_.input)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GenerateMemeHopterRequest").append(')')
        }

    /**
     * Resolved from the Moshi instance at construction, so the nested adapter comes from whatever
     * that instance has registered.
     */
    private val inputAdapter: JsonAdapter<GenerateInstanceWire> =
            moshi.adapter(GenerateInstanceWire::class.java, emptySet(), "input")
}
