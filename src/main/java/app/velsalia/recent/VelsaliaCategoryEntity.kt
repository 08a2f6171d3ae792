package app.velsalia.recent

/**
 * Entity class representing a velsalia category
 */
data class VelsaliaCategoryEntity(
    val categoryId: String,
    val title: String,
    val thumbnail: String?,
    val ordinal: Int
)
