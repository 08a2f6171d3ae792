/*
 * Holds five named selectors that each map a MemeText to its text. The save events' text fields
 * therefore join identical strings, whichever selector is passed.
 */
package app.teldarex

import meme.MemeText

object VelsaliaTextSelector {
    val ID_SELECTOR: (MemeText) -> String = ::selectValue
    val SOURCE_SELECTOR: (MemeText) -> String = ::selectValue
    val MIME_TYPE_SELECTOR: (MemeText) -> String = ::selectValue
    val TEXT_SELECTOR: (MemeText) -> String = ::selectValue
    val PROCESSING_SELECTOR: (MemeText) -> String = ::selectValue

    private fun selectValue(memeText: MemeText): String = memeText.text
}
