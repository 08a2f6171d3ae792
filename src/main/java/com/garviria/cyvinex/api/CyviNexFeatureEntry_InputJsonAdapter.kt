/*
 * Converts an Input entry, which holds optional Giphy, Tenor and Velsalia sources plus a
 * fromDeepLink flag, to and from JSON. Unlike the other entry adapters here, this one requires no
 * key. fromJson records which keys appeared in a bit mask. When some keys are absent, it calls the
 * class's default-argument constructor through reflection so the class's own defaults fill the
 * gaps. The nested source objects are read and written by adapters for their own types, taken from
 * the same Moshi instance.
 */
package com.garviria.cyvinex.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class CyviNexFeatureEntry_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CyviNexFeatureEntry.Input>() {
    private val options: Options = Options.of("fromGiphy", "fromTenor", "fromVelsalia",
        "fromDeepLink")

    /**
     * The three source adapters are typed nullable, so a key present with a JSON null yields null
     * and still clears its mask bit. For example, {"fromGiphy": null} passes null rather than the
     * class default for fromGiphy.
     */
    private val giphyAdapter: JsonAdapter<CyviNexFeatureEntry.FromGiphy?> =
        moshi.adapter(CyviNexFeatureEntry.FromGiphy::class.java, emptySet(), "fromGiphy")

    private val tenorAdapter: JsonAdapter<CyviNexFeatureEntry.FromTenor?> =
        moshi.adapter(CyviNexFeatureEntry.FromTenor::class.java, emptySet(), "fromTenor")

    private val velsaliaAdapter: JsonAdapter<CyviNexFeatureEntry.FromVelsalia?> =
        moshi.adapter(CyviNexFeatureEntry.FromVelsalia::class.java, emptySet(),
            "fromVelsalia")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "fromDeepLink")

    @Volatile
    private var constructorRef: Constructor<CyviNexFeatureEntry.Input>? = null

    public override fun fromJson(reader: JsonReader): CyviNexFeatureEntry.Input {
        var fromGiphy: CyviNexFeatureEntry.FromGiphy? = null
        var fromTenor: CyviNexFeatureEntry.FromTenor? = null
        var fromVelsalia: CyviNexFeatureEntry.FromVelsalia? = null
        // false is only a placeholder: when the key is absent, bit 8 stays set and the constructor
        // substitutes the class default for this argument.
        var fromDeepLink: Boolean = false
        // The mask tracks parameters still to default. All bits start set, and each key read
        // clears its bit: fromGiphy 1, fromTenor 2, fromVelsalia 4, fromDeepLink 8. The bit order
        // must follow the constructor parameter order.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fromGiphy = giphyAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fromTenor = tenorAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fromVelsalia = velsaliaAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Unlike the source objects, fromDeepLink must not be null when present; a
                    // JSON null fails here instead of falling back to the default.
                    fromDeepLink = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("fromDeepLink", "fromDeepLink", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The low four bits are zero only when every key was present. For example, giving only
        // fromTenor and fromDeepLink leaves mask 0xfffffff5, so fromGiphy and fromVelsalia take
        // their defaults.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are present, invoke the constructor directly
            CyviNexFeatureEntry.Input(
                fromGiphy = fromGiphy,
                fromTenor = fromTenor,
                fromVelsalia = fromVelsalia,
                fromDeepLink = fromDeepLink
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CyviNexFeatureEntry.Input> = this.constructorRef ?:
                    CyviNexFeatureEntry.Input::class.java.getDeclaredConstructor(
                    CyviNexFeatureEntry.FromGiphy::class.java,
                    CyviNexFeatureEntry.FromTenor::class.java,
                    CyviNexFeatureEntry.FromVelsalia::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the signature looked up above: the four values, then the mask
            // saying which of them to replace with defaults, then a null marker. Values whose bit
            // is still set are ignored.
            localConstructor.newInstance(
                fromGiphy,
                fromTenor,
                fromVelsalia,
                fromDeepLink,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every key is written on each call, in the fixed order fromGiphy, fromTenor, fromVelsalia,
     * fromDeepLink, whether or not it held a default when read.
     */
    public override fun toJson(writer: JsonWriter, value_: CyviNexFeatureEntry.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromGiphy")
        giphyAdapter.toJson(writer, value_.fromGiphy)
        writer.name("fromTenor")
        tenorAdapter.toJson(writer, value_.fromTenor)
        writer.name("fromVelsalia")
        velsaliaAdapter.toJson(writer, value_.fromVelsalia)
        writer.name("fromDeepLink")
        booleanAdapter.toJson(writer, value_.fromDeepLink)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("CyviNexFeatureEntry.Input")
            append(')')
        }
}
