/*
 * Converts GifWire to and from a JSON object with the three required keys id, title and images,
 * delegating the nested images object to the ImagesWire adapter from the same Moshi instance.
 * Unknown keys are skipped, and a missing key or a null value throws.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GifWireJsonAdapter(moshi: Moshi) : JsonAdapter<GifWire>() {
    /**
     * selectName returns the index in this list: id 0, title 1, images 2.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "title", "images")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Resolved at construction, so the Moshi instance must already be able to supply an ImagesWire
     * adapter.
     */
    private val imagesAdapter: JsonAdapter<ImagesWire> =
        moshi.adapter(ImagesWire::class.java, emptySet(), "images")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("GifWire").append(')')
    }

    override fun fromJson(reader: JsonReader): GifWire {
        var id: String? = null
        var title: String? = null
        var images: ImagesWire? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id and title share one String adapter; an empty string is accepted, and only
                // null is rejected.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> images =
                    imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
            }
        }
        reader.endObject()
        // Each required property is checked after endObject, so a missing one throws only once the
        // whole object has been read.
        return GifWire(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GifWire?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
