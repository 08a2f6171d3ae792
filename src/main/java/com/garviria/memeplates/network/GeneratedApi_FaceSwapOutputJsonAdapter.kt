/*
 * Reads and writes GeneratedApi.FaceSwapOutput as a JSON object with the keys url, type and size.
 * One string adapter serves both text fields and a list adapter handles size; both are taken from
 * the Moshi instance at construction. Decoding fills nullable locals as keys arrive, then requires
 * all three once the object closes.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

internal class GeneratedApi_FaceSwapOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneratedApi.FaceSwapOutput>() {

    /**
     * For {"url":"a","x":1,"type":"b","size":[2]}, selectName returns 0, -1, 1 and 2 in turn.
     */
    private val options: Options = Options.of("url", "type", "size")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Integer::class.java gives the boxed element type that a List<Int> holds at runtime.
     */
    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "size")

    override fun toString(): String = "GeneratedJsonAdapter(GeneratedApi.FaceSwapOutput)"
    override fun fromJson(reader: JsonReader): GeneratedApi.FaceSwapOutput {
        var url: String? = null
        var type: String? = null
        var size: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // An explicit JSON null for any field throws at once, before the end-of-object
                // check is reached.
                2 -> size = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "size",
                    "size",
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
        return GeneratedApi.FaceSwapOutput(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    /**
     * Keys are always written in the fixed order url, type, size, whatever order they were read
     * in.
     */
    override fun toJson(writer: JsonWriter, value: GeneratedApi.FaceSwapOutput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("size")
        listAdapter.toJson(writer, value.size)
        writer.endObject()
    }

}
