package memegenerator

import app.nav.route.FaceSelector
import app.nav.route.NavRoute

/**
 * Route of the meme generator: "meme-generator/{mi}", input MemeGeneratorInput (arg key and
 * NavType index 6).
 */
object MemeGeneratorDirections {
    val memeGenerator = NavRoute(FaceSelector(6, 0), "meme-generator", 6)
}
