/*
 * Moshi adapter for HopterOutputsWire that reads and writes an object with one required outputs
 * array, whose elements go through Moshi's adapter for PredictionOutputWire. Keys other than
 * outputs are skipped when reading.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class HopterOutputsWireJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HopterOutputsWire>() {

    private val options: JsonReader.Options = JsonReader.Options.of("outputs")

    /**
     * outputs:[] yields an empty list, a missing outputs key throws missingProperty after
     * endObject, and outputs:null throws unexpectedNull at once.
     */
    public override fun fromJson(reader: JsonReader): HopterOutputsWire {
        var outputs: kotlin.collections.List<PredictionOutputWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    outputs = outputsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outputs",
                            "outputs", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HopterOutputsWire(
                outputs = outputs ?: throw Util.missingProperty("outputs", "outputs", reader)
        )
    }

    /**
     * The list is written as given, in its element order; a null value throws instead of writing
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: HopterOutputsWire?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("outputs")
        outputsAdapter.toJson(writer, value_.outputs)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("HopterOutputsWire").append(')')
        }

    /**
     * Built from a parameterized List type, so Moshi decodes each element with its
     * PredictionOutputWire adapter.
     */
    private val outputsAdapter: JsonAdapter<kotlin.collections.List<PredictionOutputWire>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
            PredictionOutputWire::class.java), emptySet(), "outputs")
}
