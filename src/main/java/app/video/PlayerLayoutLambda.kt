/*
 * Calls a text composable again with a full stored set of text parameters when it is invoked with
 * a composer and a changed mask. caseId 0 targets TextComposables.text and any other value targets
 * MaterialText.text, and both receive the same arguments in the same order. changedFlags, with its
 * lowest bit set, and trailing both pass through updateChangedFlags, while defaultFlags is passed
 * unchanged.
 */
package app.video

import font.FontFamily
import font.FontStyle
import font.FontWeight
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import material.MaterialText
import modifier.Modifier
import style.TextAlign
import style.TextDecoration
import text.TextStyle
import ui.recomposer.Composer
import ui.recomposer.ComposerUtils

/**
 * Implements Function2; uses renderContent(...) logic.
 */
class PlayerLayoutLambda(
    val title: String,
    val style: Modifier?,
    val fontSize: Long,
    val lineHeight: Long,
    val fontStyle: FontStyle?,
    val fontWeight: FontWeight?,
    val fontFamily: FontFamily?,
    val letterSpacing: Long,
    val textDecoration: TextDecoration?,
    val textAlign: TextAlign?,
    val lineSpacing: Long,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val onTextLayout: Function1<Any?, Any?>?,
    val textStyle: TextStyle?,
    val changedFlags: Int,
    val trailing: Int,
    val defaultFlags: Int,
    val caseId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The boxed mask is read as an Int and passed on to renderContent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val mask = (p2 as Number).toInt()

        renderContent(composer, mask)

        return Unit
    }

    /**
     * Only caseId decides the target; the argument list is shared, so a parameter change has to be
     * made in both calls.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (caseId) {
            0 -> {
                TextComposables.text(
                    title, style, fontSize, lineHeight, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineSpacing, overflow, softWrap, maxLines, minLines, onTextLayout,
                    textStyle, composer, ComposerUtils.updateChangedFlags(changedFlags or 1),
                    ComposerUtils.updateChangedFlags(trailing), defaultFlags
                )
            }

            else -> {
                // Any caseId other than 0 ends up here.
                MaterialText.text(
                    title, style, fontSize, lineHeight, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineSpacing, overflow, softWrap, maxLines, minLines, onTextLayout,
                    textStyle, composer, ComposerUtils.updateChangedFlags(changedFlags or 1),
                    ComposerUtils.updateChangedFlags(trailing), defaultFlags
                )
            }
        }
    }
}
