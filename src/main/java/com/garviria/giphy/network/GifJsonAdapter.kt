/*
 * Reads and writes Gif objects as JSON objects with Moshi. fromJson matches each key against a
 * fixed name list, parses the value with a per-type adapter and builds a Gif only after the object
 * closes, while toJson writes all five fields in a fixed order. All five properties are required
 * and non-null on read, and unknown keys are skipped.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GifJsonAdapter(moshi: Moshi) : JsonAdapter<Gif>() {
    /**
     * Positions in this list are the indices selectName returns and fromJson switches on: duration
     * 0, dims 1, preview 2, url 3, size 4.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("duration", "dims", "preview", "url", "size")

    private val durationAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "duration")

    private val dimsAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
            "dims")

    /**
     * One String adapter serves both preview and url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "preview")

    private val sizeAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "size")

    /**
     * Capacity 25 is exactly the length of "GeneratedJsonAdapter(Gif)".
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Gif").append(')')
    }

    override fun fromJson(reader: JsonReader): Gif {
        var duration: Double? = null
        var dims: List<Long>? = null
        var preview: String? = null
        var url: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, since each case just reassigns its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so an extra field such as
                    // "title" does not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a present key throws at once, for example "size": null, rather
                // than being treated as missing.
                0 -> duration =
                    durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
                        reader)
                1 -> dims =
                    dimsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dims", "dims",
                        reader)
                2 -> preview =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview", "preview",
                        reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                4 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                    reader)
            }
        }
        reader.endObject()
        // A key absent from the object throws here, naming the first missing property in argument
        // order.
        return Gif(
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            dims = dims ?: throw Util.missingProperty("dims", "dims", reader),
            preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Gif?) {
        // A null value is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("dims")
        dimsAdapter.toJson(writer, value.dims)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
