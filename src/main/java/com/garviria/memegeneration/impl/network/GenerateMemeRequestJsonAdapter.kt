/*
 * Converts GenerateMemeRequest to and from JSON with Moshi. fromJson walks the object's keys and
 * hands the instances array to a list adapter obtained from the Moshi instance passed in. It skips
 * every other key. toJson writes only that one key. A null or absent instances value throws rather
 * than becoming an empty list.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

@Suppress("NullableBooleanElvis", "DEPRECATION")
internal class GenerateMemeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateMemeRequest>() {
    /**
     * Only "instances" is in this table, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instances")

    private val listOfGenerateInstanceWireAdapter: JsonAdapter<List<GenerateInstanceWire>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenerateInstanceWire::class.java),
        emptySet(), "instances")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenerateMemeRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GenerateMemeRequest {
        var instances: List<GenerateInstanceWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If "instances" appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once, before the missing-property check
                // below.
                0 -> instances = listOfGenerateInstanceWireAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instances","instances", reader)
            }
        }
        reader.endObject()
        // Still null here means the key never appeared. For example, input {} throws a
        // missing-property error.
        return GenerateMemeRequest(
            instances =
            instances ?: throw Util.missingProperty("instances","instances", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateMemeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instances")
        listOfGenerateInstanceWireAdapter.toJson(writer, value.instances)
        writer.endObject()
    }
}
