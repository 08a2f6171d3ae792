package app.velsalia.recent

/**
 * Cross-reference entity linking categories to memeplates
 */
data class CategoryVelsaliaCrossRef(
    val categoryId: String,
    val velsaliaId: String
)
