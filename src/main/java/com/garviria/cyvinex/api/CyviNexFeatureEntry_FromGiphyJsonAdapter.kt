/*
 * Converts FromGiphy to and from a JSON object with the fields giphyId, encodedQuery and index.
 * Reading matches each name against a prebuilt options table and stores the value in a nullable
 * local. The object is built only after the whole JSON object has been consumed. Writing emits the
 * three fields in a fixed order. String and int values go through adapters taken once from the
 * supplied Moshi.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CyviNexFeatureEntry_FromGiphyJsonAdapter(moshi: Moshi) : JsonAdapter<CyviNexFeatureEntry.FromGiphy>() {

    /**
     * The order here fixes the indexes returned by selectName: 0 is giphyId, 1 is encodedQuery and
     * 2 is index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("giphyId", "encodedQuery", "index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "giphyId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "index")

    override fun fromJson(reader: JsonReader): CyviNexFeatureEntry.FromGiphy {
        var giphyId: String? = null
        var encodedQuery: String? = null
        var index: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one. An explicit
            // JSON null for any field throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> giphyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giphyId",
                    "giphyId", reader)

                1 -> encodedQuery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encodedQuery",
                    "encodedQuery", reader)

                2 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                    reader)

                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three fields never appeared, missingProperty throws. The constructor then
        // decodes encodedQuery, so a bad encoding fails here.
        return CyviNexFeatureEntry.FromGiphy(giphyId = giphyId ?: throw Util.missingProperty("giphyId",
            "giphyId", reader), encodedQuery = encodedQuery ?: throw Util.missingProperty("encodedQuery",
            "encodedQuery", reader), index = index ?: throw Util.missingProperty("index", "index", reader))
    }

    override fun toJson(writer: JsonWriter, value: CyviNexFeatureEntry.FromGiphy?) {
        // A null value is rejected rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // decodedQuery is not written; it is recomputed from encodedQuery when the object is read
        // back.
        writer.beginObject()
        writer.name("giphyId")
        stringAdapter.toJson(writer, value.giphyId)
        writer.name("encodedQuery")
        stringAdapter.toJson(writer, value.encodedQuery)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CyviNexFeatureEntry.FromGiphy)"
}
