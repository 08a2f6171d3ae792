package app.nav.route

import android.net.Uri
import app.navigation2.ArgValue
import app.navigation2.ConfirmAction
import app.navigation2.DefaultKeyed
import serialization.Serializer

/**
 * A route of [spec] filled with [input]: basePath/<JSON of input>, the JSON URI-encoded so it is
 * one path segment. Routes without an argument (kind 9) and the DefaultKeyed input leave the
 * path bare.
 */
class NavEntry(
    val spec: NavRoute,
    val input: ArgValue,
    val basePath: String,
) : ConfirmAction {

    val route: String = if (spec.kind == 9 || input === DefaultKeyed.instance) {
        basePath
    } else {
        val json = Serializer.moshi.adapter<ArgValue>(input.javaClass).toJson(input)
        "$basePath/${Uri.encode(json)}"
    }

    override fun toString(): String = "NavEntry($route)"
}
