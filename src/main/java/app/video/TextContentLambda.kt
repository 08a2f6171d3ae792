/*
 * Calls the legacy text composable again with the arguments captured at construction. The fields
 * are passed on purely by position in the constructor's order, so the field types and not their
 * names must match legacyText's parameters; for example, fontFamily holds a TextAlign.
 */
package app.video

import font.FontFamily
import font.FontStyle
import font.FontWeight
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import modifier.Modifier
import style.TextAlign
import style.TextDecoration
import text.TextLayoutResult
import text.TextStyle
import ui.recomposer.Composer
import ui.recomposer.ComposerUtils

/**
 * Implements Function2; recomposes the text with its stored arguments.
 */
class TextContentLambda(
    val title: String,
    val modifier: Modifier?,
    val fontSize: Long,
    val lineHeight: Long,
    val style: FontStyle?,
    val spanStyle: FontWeight?,
    val paragraphStyle: FontFamily?,
    val letterSpacing: Long,
    val textStyle: TextDecoration?,
    val fontFamily: TextAlign,
    val textDecoration: Long,
    val textAlign: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val overflow: TextStyle?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val lastFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The changed mask in the second argument is not read; changedFlags with its lowest bit set
     * and changedFlags2 pass through updateChangedFlags, and lastFlags is passed as is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer

        TextComposables.legacyText(
            title, modifier, fontSize, lineHeight, style, spanStyle, paragraphStyle, letterSpacing,
            textStyle, fontFamily, textDecoration, textAlign, softWrap, maxLines, onTextLayout,
            overflow, composer, ComposerUtils.updateChangedFlags(changedFlags or 1),
            ComposerUtils.updateChangedFlags(changedFlags2), lastFlags
        )

        return Unit
    }
}
