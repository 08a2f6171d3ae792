/*
 * Converts feature input objects to and from JSON strings so Jetpack Navigation can carry them as
 * one typed argument. The constructor's index selects an input class. parseValue, put and get each
 * branch on it with the same table: 0 through 7 name specific feature inputs, and any other value,
 * negatives included, falls to DefaultKeyed. put stores the JSON under the key as a plain String,
 * and get and parseValue read it back through the same Serializer.moshi instance. The three tables
 * must change together, or a value written by put is decoded as a different class by get.
 */
package app.nav.route

import android.os.Bundle
import androidx.navigation.NavType
import app.navigation2.DefaultKeyed
import com.garviria.camera.impl.directions.CameraDirections
import serialization.Serializer

// index picks the input type that is stored in the bundle as JSON
class FeatureInputNavType(
    private val index: Int,
    isNullableAllowed: Boolean
) : NavType<Any?>(isNullableAllowed) {

    /**
     * Decodes a raw argument string with the adapter for the class that index names; for example,
     * index 3 reads it as HomeFeatureEntry.Input. A null decode result, such as from the text
     * null, throws IllegalStateException with the text in its message. Malformed JSON makes Moshi
     * throw its own exception before that check is reached.
     */
    override fun parseValue(value: String): Any {
        return when (index) {
            0 -> {
                Serializer.moshi.adapter(CameraDirections.FaceSelector.Input::class.java).fromJson(value)
            }
            1 -> {
                Serializer.moshi.adapter(com.garviria.syritec.api.SyriTecInput::class.java).fromJson(value)
            }
            2 -> {
                Serializer.moshi.adapter(com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input::class.java).fromJson(value)
            }
            3 -> {
                Serializer.moshi.adapter(com.garviria.home.api.HomeFeatureEntry.Input::class.java).fromJson(value)
            }
            4 -> {
                Serializer.moshi.adapter(com.garviria.selnetor.api.SelneTorFeatureEntry.Input::class.java).fromJson(value)
            }
            5 -> {
                Serializer.moshi.adapter(com.garviria.cyvinex.api.CyviNexFeatureEntry.Input::class.java).fromJson(value)
            }
            6 -> {
                Serializer.moshi.adapter(com.garviria.memegenerator.api.MemeGeneratorInput::class.java).fromJson(value)
            }
            7 -> {
                Serializer.moshi.adapter(com.garviria.telvato.api.TelvaToFeatureEntry.Input::class.java).fromJson(value)
            }
            else -> {
                // Reached for any index outside 0 to 7, so an index of 8 or -1 decodes as
                // DefaultKeyed.
                Serializer.moshi.adapter(DefaultKeyed::class.java).fromJson(value)
            }
        } ?: throw IllegalStateException("Invalid JSON: $value")
    }

    /**
     * Every branch writes the value as a JSON string through putString, so get must decode it with
     * the matching branch. Each branch first casts to the nullable input class, so an object of
     * another class throws ClassCastException here before any JSON is produced.
     */
    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (index) {
            0 -> {
                val json = Serializer.moshi.adapter(CameraDirections.FaceSelector.Input::class.java).toJson(value as CameraDirections.FaceSelector.Input?)
                bundle.putString(key, json)
            }
            1 -> {
                val json = Serializer.moshi.adapter(com.garviria.syritec.api.SyriTecInput::class.java).toJson(value as com.garviria.syritec.api.SyriTecInput?)
                bundle.putString(key, json)
            }
            2 -> {
                val json = Serializer.moshi.adapter(com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input::class.java).toJson(value as com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input?)
                bundle.putString(key, json)
            }
            3 -> {
                val json = Serializer.moshi.adapter(com.garviria.home.api.HomeFeatureEntry.Input::class.java).toJson(value as com.garviria.home.api.HomeFeatureEntry.Input?)
                bundle.putString(key, json)
            }
            4 -> {
                val json = Serializer.moshi.adapter(com.garviria.selnetor.api.SelneTorFeatureEntry.Input::class.java).toJson(value as com.garviria.selnetor.api.SelneTorFeatureEntry.Input?)
                bundle.putString(key, json)
            }
            5 -> {
                val json = Serializer.moshi.adapter(com.garviria.cyvinex.api.CyviNexFeatureEntry.Input::class.java).toJson(value as com.garviria.cyvinex.api.CyviNexFeatureEntry.Input?)
                bundle.putString(key, json)
            }
            6 -> {
                val json = Serializer.moshi.adapter(com.garviria.memegenerator.api.MemeGeneratorInput::class.java).toJson(value as com.garviria.memegenerator.api.MemeGeneratorInput?)
                bundle.putString(key, json)
            }
            7 -> {
                val json = Serializer.moshi.adapter(com.garviria.telvato.api.TelvaToFeatureEntry.Input::class.java).toJson(value as com.garviria.telvato.api.TelvaToFeatureEntry.Input?)
                bundle.putString(key, json)
            }
            else -> {
                // The fallback writes with the DefaultKeyed adapter, matching the else branches of
                // parseValue and get.
                val json = Serializer.moshi.adapter(DefaultKeyed::class.java).toJson(value as DefaultKeyed?)
                bundle.putString(key, json)
            }
        }
    }

    /**
     * Returns null when the key is absent or does not hold a String, so an unset nullable argument
     * reads back as null instead of failing. Otherwise it decodes like parseValue and throws the
     * same exception when the decode result is null.
     */
    override fun get(bundle: Bundle, key: String): Any? {

        return when (index) {
            0 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                // Because of the early return above, this throw only covers stored text that
                // decodes to null, such as the string null.
                Serializer.moshi.adapter(CameraDirections.FaceSelector.Input::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            1 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.syritec.api.SyriTecInput::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            2 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            3 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.home.api.HomeFeatureEntry.Input::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            4 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.selnetor.api.SelneTorFeatureEntry.Input::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            5 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.cyvinex.api.CyviNexFeatureEntry.Input::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            6 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.memegenerator.api.MemeGeneratorInput::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            7 -> {
                val json = bundle.getString(key)
                if(json == null) return null
                Serializer.moshi.adapter(com.garviria.telvato.api.TelvaToFeatureEntry.Input::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
            else -> {
                val json = bundle.getString(key)
                if(json == null) return null
                // Same null handling as the numbered branches, so a missing key still yields null
                // for DefaultKeyed arguments.
                Serializer.moshi.adapter(DefaultKeyed::class.java).fromJson(json) ?: throw IllegalStateException("Invalid JSON: $json")
            }
        }

    }

}
