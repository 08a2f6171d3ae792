/*
 * Reads and writes a Velsalia feature entry as a JSON object holding the two string keys
 * velsaliaId and categoryId. Both values pass through one string adapter. fromJson collects them
 * in local variables while scanning keys in any order, then requires both before building the
 * entry. toJson writes them back in the order velsaliaId, categoryId.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CyviNexFeatureEntry_FromVelsaliaJsonAdapter(moshi: Moshi) :
    JsonAdapter<CyviNexFeatureEntry.FromVelsalia>() {
    /**
     * selectName maps velsaliaId to 0, categoryId to 1 and any other key to -1.
     */
    private val options: Options = Options.of("velsaliaId", "categoryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "velsaliaId")

    public override fun fromJson(reader: JsonReader): CyviNexFeatureEntry.FromVelsalia {
        var velsaliaId: String? = null
        var categoryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> velsaliaId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("velsaliaId", "velsaliaId", reader)
                1 -> categoryId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryId", "categoryId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An empty object {} passes the loop but fails below on velsaliaId, the first check.
        reader.endObject()
        return CyviNexFeatureEntry.FromVelsalia(
            velsaliaId = velsaliaId ?: throw Util.missingProperty("velsaliaId", "velsaliaId",
                reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CyviNexFeatureEntry.FromVelsalia?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("velsaliaId")
        stringAdapter.toJson(writer, value_.velsaliaId)
        writer.name("categoryId")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(62) {
            append("GeneratedJsonAdapter(").append("CyviNexFeatureEntry.FromVelsalia")
            append(')')
        }
}
