/*
 * Image template data with sized URLs, pixel dimensions and category ids.
 */
package app.meme.model

data class Velsalia(
    val id: String,
    val type: String,
    val fullSizeUrl: String,
    val largeUrl: String,
    val mediumUrl: String,
    val smallUrl: String,
    val width: Int,
    val height: Int,
    val categoryIds: List<String>,
) {
    /**
     * Float division: 400 by 200 gives 2.0; zero height gives Infinity or NaN, not an exception.
     */
    val aspectRatio: Float
        get() = width.toFloat() / height

    companion object
}
