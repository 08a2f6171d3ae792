/*
 * Reads and writes an Output entry: a JSON object with one required key, generateMemeId, whose
 * value is converted by the Moshi adapter for UUID. Unknown keys are skipped, and the entry is
 * built only after the object ends.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.UUID

public class CyviNexFeatureEntry_OutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CyviNexFeatureEntry.Output>() {
    private val options: Options = Options.of("generateMemeId")

    /**
     * Moshi has no built-in UUID adapter, so the Moshi instance passed in must be able to supply
     * one, or constructing this adapter fails.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
        "generateMemeId")

    public override fun fromJson(reader: JsonReader): CyviNexFeatureEntry.Output {
        var generateMemeId: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> generateMemeId = uuidAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("generateMemeId", "generateMemeId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {}, or one holding only unknown keys, reaches here with generateMemeId
        // still null and throws missingProperty.
        return CyviNexFeatureEntry.Output(
            generateMemeId = generateMemeId ?: throw Util.missingProperty("generateMemeId",
                "generateMemeId", reader)
        )
    }

    /**
     * A null value is refused, so callers that must write null need the nullSafe wrapper of this
     * adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: CyviNexFeatureEntry.Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generateMemeId")
        uuidAdapter.toJson(writer, value_.generateMemeId)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(").append("CyviNexFeatureEntry.Output")
            append(')')
        }
}
