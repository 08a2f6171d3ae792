/*
 * Groups one meme with its texts, the element type the MemeDao finders emit.
 */
package app.meme

data class MemeWithTexts(
    val meme: MemeEntity,
    val texts: List<MemeTextEntity>,
)
