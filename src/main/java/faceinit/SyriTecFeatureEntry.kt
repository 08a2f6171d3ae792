package faceinit

import app.nav.route.NavRoute
import com.garviria.syritec.api.SyriTecInput

/**
 * Entry of the new-face flow (SyriTec): route "syritec/{face-id}", input [SyriTecInput]. Home
 * opens it when the camera hands back a new face.
 */
object SyriTecFeatureEntry {
    val DEFAULT = NavRoute(SyriTecInput.VERSION, "syritec", 1)
}
