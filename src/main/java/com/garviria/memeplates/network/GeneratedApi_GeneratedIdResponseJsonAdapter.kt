/*
 * Reads and writes GeneratedApi.GeneratedIdResponse, the single-id reply of the generate call.
 * Only the id key is recognized and any other key is skipped; the string adapter is resolved once
 * at construction.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class GeneratedApi_GeneratedIdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneratedApi.GeneratedIdResponse>() {

    private val options: Options = Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(GeneratedApi.GeneratedIdResponse)"
    override fun fromJson(reader: JsonReader): GeneratedApi.GeneratedIdResponse {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for id and -1 for anything else, so {"id":"x","extra":true}
            // keeps only id.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without id, such as {}, throws here after the closing brace has been read.
        return GeneratedApi.GeneratedIdResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * As in the other adapters, a null value throws; callers that need nullable output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GeneratedApi.GeneratedIdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

}
