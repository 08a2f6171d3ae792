/*
 * Converts SelneTor Output to and from a JSON object with memeId and deleted. Reading collects
 * each matched field into a nullable local, skips unknown names and builds the Output once the
 * object ends. Writing emits both fields in a fixed order. The UUID and boolean conversions come
 * from adapters that the supplied Moshi resolves at construction.
 */
package com.garviria.selnetor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class SelneTorFeatureEntry_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<SelneTorFeatureEntry.Output>() {

    /**
     * selectName returns 0 for memeId and 1 for deleted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memeId", "deleted")

    private val memeIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet<Annotation>(),
        "memeId")

    private val deletedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "deleted")

    override fun fromJson(reader: JsonReader): SelneTorFeatureEntry.Output {
        var memeId: UUID? = null
        var deleted: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name keeps its last value, and an explicit JSON null throws
                // unexpectedNull.
                0 -> memeId = memeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memeId",
                    "memeId", reader)

                1 -> deleted =
                    deletedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted",
                        reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either field never appeared, missingProperty throws, so both fields are required.
        return SelneTorFeatureEntry.Output(memeId ?: throw Util.missingProperty("memeId",
            "memeId", reader), deleted ?: throw Util.missingProperty("deleted", "deleted", reader))
    }

    override fun toJson(writer: JsonWriter, value: SelneTorFeatureEntry.Output?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Only memeId and deleted are written; the companionObject property is not part of the
        // JSON.
        writer.beginObject()
        writer.name("memeId")
        memeIdAdapter.toJson(writer, value.memeId)
        writer.name("deleted")
        deletedAdapter.toJson(writer, value.deleted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelneTorFeatureEntry.Output)"
}
