/*
 * Builds the route string that a navigation call targets, with one NavRoute class per feature
 * input class. Each class computes its route once, at construction, from a base route and an
 * ArgValue. It compares the input with DefaultKeyed by equality to decide whether an argument
 * segment is added. It encodes through the shared Serializer.moshi, using the same input classes
 * that FeatureInputNavType decodes.
 */
package app.nav.route

import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.nav.route.NavRoute
import com.garviria.camera.impl.directions.CameraDirections
import com.garviria.syritec.api.SyriTecInput
import com.garviria.syritec.impl.directions.SyriTecDirections
import com.garviria.home.api.HomeFeatureEntry
import com.garviria.selnetor.api.SelneTorFeatureEntry
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.garviria.telvato.api.TelvaToFeatureEntry
import serialization.Serializer

// Each route appends its JSON-encoded input to the base route, unless the input is DefaultKeyed

class CameraRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    /**
     * For example, a base route of camera with a FaceSelector input yields camera, a slash and the
     * JSON object, while DefaultKeyed yields camera alone.
     */
    val route: String = if (input != DefaultKeyed) {
        // The adapter is typed as ArgValue, so the compiler accepts any ArgValue here and does not
        // check that the input is a FaceSelector.Input.
        val json = Serializer.moshi.adapter<ArgValue>(CameraDirections.FaceSelector.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class SyriTecRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(SyriTecInput::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class SyriTecDirectionsRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(SyriTecDirections.SelectInitialMemes.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class HomeRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(HomeFeatureEntry.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class SelneTorRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(SelneTorFeatureEntry.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class CyviNexRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(CyviNexFeatureEntry.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class DefaultRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(DefaultKeyed::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class MemeGeneratorRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    /**
     * Same pattern as the routes above; only the class handed to the adapter differs.
     */
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(MemeGeneratorInput::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class SelneTorEntryRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    /**
     * Encodes with the same class as SelneTorRoute, so both routes produce identical segments
     * for the same input.
     */
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(SelneTorFeatureEntry.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}

class TelvaToRoute(routes: FeatureRoutes, input: ArgValue, route: String) : NavRoute {
    /**
     * The route is computed only once, when the object is built, so it does not track later
     * changes to the input.
     */
    val route: String = if (input != DefaultKeyed) {
        val json = Serializer.moshi.adapter<ArgValue>(TelvaToFeatureEntry.Input::class.java).toJson(input)
        "$route/$json"
    } else {
        route
    }
}
