package app.meme.model

/**
 * thumbnail is nullable, unlike the URLs on each Velsalia.
 */
data class VelsaliaCategory(
    val id: String,
    val title: String,
    val thumbnail: String?,
    val memeplates: List<Velsalia>
)
