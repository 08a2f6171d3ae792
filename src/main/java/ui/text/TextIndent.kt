/*
 * Pairs a first-line length with one for later lines. Data-class equality compares both, and ZERO
 * is a single shared instance.
 */
package ui.text

import ui.unit.TextLength

data class TextIndent(
    val firstLine: TextLength,
    val restLine: TextLength
) {
    companion object {
        val ZERO = TextIndent(kotlin.jvm.internal.l_2.q(0), kotlin.jvm.internal.l_2.q(0))
    }

    override fun toString() = "TextIndent(firstLine=$firstLine, restLine=$restLine)"
}
