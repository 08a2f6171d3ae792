/*
 * Converts between JSON objects and CategorizedMemeplatesResponse using Moshi's streaming reader
 * and writer. The key table and the two delegate adapters are built once per instance and reused
 * on every call. Nested categories decode through whatever adapter Moshi returns for
 * VelsaliaCategoryWire. Reading gathers fields into locals in any key order and builds the object
 * only after the closing brace; modified_at may be absent, but a missing or null data list throws.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import java.util.Date

internal class CategorizedMemeplatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategorizedMemeplatesResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 and 1
     * depend on this order.
     */
    private val options: Options = Options.of("modified_at", "data")
    /**
     * The Moshi instance must supply a Date adapter, because core Moshi has none built in.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "modified_at")
    private val dataAdapter: JsonAdapter<List<VelsaliaCategoryWire>> =
        moshi.adapter<List<VelsaliaCategoryWire>>(Types.newParameterizedType(List::class.java, VelsaliaCategoryWire::class.java), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CategorizedMemeplatesResponse)"

    override fun fromJson(reader: JsonReader): CategorizedMemeplatesResponse {
        var modifiedAt: Date? = null
        var data: List<VelsaliaCategoryWire>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> modifiedAt = dateAdapter.fromJson(reader)
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategorizedMemeplatesResponse(
            modifiedAt,
            data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Both keys are always written in a fixed order, and a null response throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CategorizedMemeplatesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("modified_at")
        dateAdapter.toJson(writer, value_.modified_at)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
