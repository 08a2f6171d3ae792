/*
 * Converts SyriTecDirections.SelectInitialMemes.Output to and from JSON with Moshi. fromJson
 * collects faceId, selectedVelsaliaIds and backNavigation into nullable locals while walking the
 * object's keys, then builds the Output once the object ends, throwing if any key was missing or
 * null. toJson writes the same three keys in the same order, and unknown input keys are skipped.
 */
package com.garviria.syritec.impl.directions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Output
import java.util.UUID

class SyriTecDirections_SelectInitialMemes_OutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<Output>() {
    /**
     * List position sets the selectName result handled in fromJson (faceId 0, selectedVelsaliaIds
     * 1, backNavigation 2), so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("faceId", "selectedVelsaliaIds", "backNavigation")

    /**
     * The Moshi instance passed in must be able to supply an adapter for UUID, or construction of
     * this adapter fails.
     */
    private val faceIdAdapter: JsonAdapter<UUID> =
        moshi.adapter(UUID::class.java, emptySet(), "faceId")

    private val selectedVelsaliaIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "selectedVelsaliaIds")

    /**
     * backNavigation uses the primitive boolean adapter and has no default, so input without it
     * fails instead of reading as false.
     */
    private val backNavigationAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "backNavigation")

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("SyriTecDirections.SelectInitialMemes.Output").append(')')
    }

    override fun fromJson(reader: JsonReader): Output {
        var faceId: UUID? = null
        var selectedVelsaliaIds: List<String>? = null
        var backNavigation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> faceId =
                    faceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faceId", "faceId", reader)
                // An empty array is accepted as an empty list; only a JSON null for the whole
                // field throws.
                1 -> selectedVelsaliaIds =
                    selectedVelsaliaIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedVelsaliaIds",
                        "selectedVelsaliaIds", reader)
                2 -> backNavigation =
                    backNavigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backNavigation",
                        "backNavigation", reader)
            }
        }
        reader.endObject()

        // Properties are checked in constructor order, so when several are missing, the exception
        // names faceId first.
        return Output(
            faceId = faceId ?: throw Util.missingProperty("faceId", "faceId", reader),
            selectedVelsaliaIds = selectedVelsaliaIds ?: throw Util.missingProperty("selectedVelsaliaIds",
                "selectedVelsaliaIds", reader),
            backNavigation = backNavigation ?: throw Util.missingProperty("backNavigation", "backNavigation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Output?) {
        // A null Output throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faceId")
        faceIdAdapter.toJson(writer, value.faceId)
        writer.name("selectedVelsaliaIds")
        selectedVelsaliaIdsAdapter.toJson(writer, value.selectedVelsaliaIds)
        writer.name("backNavigation")
        backNavigationAdapter.toJson(writer, value.backNavigation)
        writer.endObject()
    }
}
