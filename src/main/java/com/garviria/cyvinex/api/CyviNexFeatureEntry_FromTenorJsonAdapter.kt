/*
 * Converts a Tenor feature entry to and from a JSON object with the keys tenorId, encodedQuery and
 * index. Reading matches each key against the options table. It sends the two string keys through
 * one shared string adapter and index through an int adapter, and builds the entry only after the
 * object closes. Writing emits the same three keys in a fixed order.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CyviNexFeatureEntry_FromTenorJsonAdapter(moshi: Moshi) :
    JsonAdapter<CyviNexFeatureEntry.FromTenor>() {
    /**
     * The position in this table is the number selectName returns: tenorId 0, encodedQuery 1,
     * index 2, and -1 for any other key.
     */
    private val options: Options = Options.of("tenorId", "encodedQuery", "index")

    /**
     * One adapter serves both tenorId and encodedQuery.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tenorId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "index")

    public override fun fromJson(reader: JsonReader): CyviNexFeatureEntry.FromTenor {
        var tenorId: String? = null
        var encodedQuery: String? = null
        var index: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here at once. A key that never appears
                // fails only in the missingProperty checks after endObject. A repeated key
                // overwrites the earlier value.
                0 -> tenorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenorId",
                    "tenorId", reader)
                1 -> encodedQuery = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("encodedQuery", "encodedQuery", reader)
                2 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The entry is built only after the whole object is read, so keys may arrive in any order.
        return CyviNexFeatureEntry.FromTenor(
            tenorId = tenorId ?: throw Util.missingProperty("tenorId", "tenorId", reader),
            encodedQuery = encodedQuery ?: throw Util.missingProperty("encodedQuery", "encodedQuery",
                reader),
            index = index ?: throw Util.missingProperty("index", "index", reader)
        )
    }

    /**
     * A null value is refused outright, so callers that must write null need the nullSafe wrapper
     * of this adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: CyviNexFeatureEntry.FromTenor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tenorId")
        stringAdapter.toJson(writer, value_.tenorId)
        writer.name("encodedQuery")
        stringAdapter.toJson(writer, value_.encodedQuery)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("CyviNexFeatureEntry.FromTenor")
            append(')')
        }
}
