/*
 * Serializes GeneratedApi.GeneratedIdRequest, the body sent to the generate endpoint, and can also
 * parse it back. Three delegate adapters are resolved once from Moshi: a string list for faces, a
 * VelsaliaWire list for memeplates, and the FaceSwapOutput adapter Moshi returns. Parsing accepts
 * keys in any order, skips unknown ones, and requires all three fields to be non-null.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

internal class GeneratedApi_GeneratedIdRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneratedApi.GeneratedIdRequest>() {

    /**
     * This order fixes the indexes 0, 1 and 2 that fromJson matches.
     */
    private val options: Options =
        Options.of("faces", "memeplates", "output")

    private val listStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "faces")

    private val listWireAdapter: JsonAdapter<List<VelsaliaWire>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VelsaliaWire::class.java), emptySet(), "memeplates")

    private val outputAdapter: JsonAdapter<GeneratedApi.FaceSwapOutput> =
        moshi.adapter(GeneratedApi.FaceSwapOutput::class.java, emptySet(), "output")

    override fun toString(): String = "GeneratedJsonAdapter(GeneratedApi.GeneratedIdRequest)"
    /**
     * Each local stays null until its key is seen, and the object is built only after endObject,
     * so the reader must be positioned at the start of an object.
     */
    override fun fromJson(reader: JsonReader): GeneratedApi.GeneratedIdRequest {
        var faces: List<String>? = null
        var memeplates: List<VelsaliaWire>? = null
        var output: GeneratedApi.FaceSwapOutput? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> faces = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "faces",
                    "faces",
                    reader
                )
                1 -> memeplates = listWireAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memeplates",
                    "memeplates",
                    reader
                )
                2 -> output = outputAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "output",
                    "output",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws missingProperty with the reader's path; for example,
        // {"faces":[],"output":{...}} fails on memeplates.
        return GeneratedApi.GeneratedIdRequest(
            faces = faces ?: throw Util.missingProperty("faces", "faces", reader),
            memeplates = memeplates ?: throw Util.missingProperty(
                "memeplates",
                "memeplates",
                reader
            ),
            output = output ?: throw Util.missingProperty("output", "output", reader)
        )
    }

    /**
     * Writes faces, memeplates and output in that order, delegating each nested value to its
     * adapter; a null request throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: GeneratedApi.GeneratedIdRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faces")
        listStringAdapter.toJson(writer, value.faces)
        writer.name("memeplates")
        listWireAdapter.toJson(writer, value.memeplates)
        writer.name("output")
        outputAdapter.toJson(writer, value.output)
        writer.endObject()
    }

}
