/*
 * A brush-backed spec whose color is always Unspecified; equality uses only value and alpha.
 */
package ui.text

import app.graphics.Color2
import app.graphics.j0_2

data class BrushStyle(
    val value: j0_2,
    override val alpha: Float
) : BrushSpec {
    override val color get() = Color2.Unspecified

    override val brush get() = value
}
