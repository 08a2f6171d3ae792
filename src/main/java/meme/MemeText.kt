/*
 * One text overlay of a meme: its string, x and y position, and size.
 */
package meme

data class MemeText(
    val text: String,
    val x: Float,
    val y: Float,
    val size: Float,
)
