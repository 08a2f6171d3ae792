/*
 * Parses and writes MemePredictionWire as an object whose only recognised field is "outputs".
 * fromJson delegates each array element to a PredictionOutputWire list adapter taken from the
 * Moshi instance. It drops unrecognised fields and requires "outputs" to be present and non-null.
 * toJson mirrors this with a single-key object.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

@Suppress("NullableBooleanElvis", "DEPRECATION")
internal class MemePredictionWireJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemePredictionWire>() {
    /**
     * The position in this table is what the when branch matches on, so 0 means "outputs".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("outputs")

    private val listOfPredictionOutputWireAdapter: JsonAdapter<List<PredictionOutputWire>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PredictionOutputWire::class.java),
        emptySet(), "outputs")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MemePredictionWire").append(')')
    }

    override fun fromJson(reader: JsonReader): MemePredictionWire {
        var outputs: List<PredictionOutputWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be skipped to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null array fails immediately with unexpectedNull; the last occurrence of a
                // duplicated key wins.
                0 -> outputs = listOfPredictionOutputWireAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("outputs",
                            "outputs", reader)
            }
        }
        reader.endObject()
        // For example, {} reaches here with outputs null and throws missingProperty.
        return MemePredictionWire(
            outputs =
            outputs ?: throw Util.missingProperty("outputs",
                "outputs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MemePredictionWire?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("outputs")
        listOfPredictionOutputWireAdapter.toJson(writer, value.outputs)
        writer.endObject()
    }
}
