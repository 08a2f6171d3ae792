/*
 * Reads and writes GenerateMemeResponse as a JSON object with a single "predictions" array. Each
 * element is parsed by a list adapter that Moshi supplies for MemePredictionWire, so nested
 * parsing is delegated rather than done here. Keys other than "predictions" are consumed and
 * ignored, so extra fields in a response do not break parsing.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

@Suppress("NullableBooleanElvis", "DEPRECATION")
internal class GenerateMemeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateMemeResponse>() {
    /**
     * Matched key index 0 maps to predictions; unknown keys come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("predictions")

    private val listOfMemePredictionWireAdapter: JsonAdapter<List<MemePredictionWire>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MemePredictionWire::class.java),
        emptySet(), "predictions")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GenerateMemeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GenerateMemeResponse {
        var predictions: List<MemePredictionWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A literal null array throws unexpectedNull. An empty array [] is accepted as an
                // empty list.
                0 -> predictions = listOfMemePredictionWireAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("predictions",
                            "predictions", reader)
            }
        }
        reader.endObject()
        // For example, {"other":1} leaves predictions null and fails here with missingProperty.
        return GenerateMemeResponse(
            predictions =
            predictions ?: throw Util.missingProperty("predictions",
                "predictions", reader)
        )
    }

    /**
     * Null values are rejected; writing nullable responses needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: GenerateMemeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("predictions")
        listOfMemePredictionWireAdapter.toJson(writer, value.predictions)
        writer.endObject()
    }
}
