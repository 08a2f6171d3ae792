/*
 * Kind 0 yields the spec's alpha; any other kind yields the spec itself.
 */
package ui.text

class AlphaLambda(
    val style: BrushSpec,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> style.alpha
        else -> style
    }
}
