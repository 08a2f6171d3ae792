/*
 * Moshi adapter that converts GenerateInstanceWire to and from a JSON object with face_url,
 * velsalia_url, velsalia_type and output keys. Reading collects each field into a nullable local
 * and builds the object only after the closing brace is consumed, so the keys may arrive in any
 * order. The three strings share one String adapter, and output goes to Moshi's MemeOutputWire
 * adapter; all four keys are required.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateInstanceWireJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateInstanceWire>() {
    /**
     * The index of each name here is the branch number selectName returns below, so reordering
     * this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("face_url", "velsalia_url",
            "velsalia_type", "output")

    /**
     * A key holding JSON null throws unexpectedNull at once, before later keys are read. A missing
     * key is detected only after endObject, checked in the order face_url, velsalia_url,
     * velsalia_type, output; for an object lacking both velsalia_url and output, the error names
     * velsalia_url.
     */
    public override fun fromJson(reader: JsonReader): GenerateInstanceWire {
        var faceUrl: kotlin.String? = null
        var velsaliaUrl: kotlin.String? = null
        var velsaliaType: kotlin.String? = null
        var output: MemeOutputWire? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    faceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("face_url",
                            "face_url", reader)
                }
                1 -> {
                    velsaliaUrl =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("velsalia_url",
                            "velsalia_url", reader)
                }
                2 -> {
                    velsaliaType =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("velsalia_type",
                            "velsalia_type", reader)
                }
                3 -> {
                    output =
                            outputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("output",
                            "output", reader)
                }
                -1 -> {
                    // Unrecognized keys are skipped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateInstanceWire(
                face_url = faceUrl ?: throw Util.missingProperty("face_url", "face_url", reader),
                velsalia_url = velsaliaUrl ?: throw Util.missingProperty("velsalia_url",
                "velsalia_url", reader),
                velsalia_type = velsaliaType ?: throw Util.missingProperty("velsalia_type",
                "velsalia_type", reader),
                output = output ?: throw Util.missingProperty("output", "output", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GenerateInstanceWire?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this fixed order: face_url, velsalia_url, velsalia_type,
        // then output.
        writer.name("face_url")
        stringAdapter.toJson(writer, value_.face_url)
        writer.name("velsalia_url")
        stringAdapter.toJson(writer, value_.velsalia_url)
        writer.name("velsalia_type")
        stringAdapter.toJson(writer, value_.velsalia_type)
        writer.name("output")
        outputAdapter.toJson(writer, value_.output)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("GenerateInstanceWire").append(')')
        }

    /**
     * Shared by face_url, velsalia_url and velsalia_type.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "face_url")

    /**
     * Handles output, which is nested under its own key, with whatever adapter Moshi resolves for
     * MemeOutputWire.
     */
    private val outputAdapter: JsonAdapter<MemeOutputWire> =
            moshi.adapter(MemeOutputWire::class.java, emptySet(), "output")
}
