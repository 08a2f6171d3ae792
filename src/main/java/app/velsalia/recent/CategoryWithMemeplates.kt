package app.velsalia.recent

/**
 * Data class for category with memeplates relationship
 */
data class CategoryWithMemeplates(
    val category: VelsaliaCategoryEntity,
    val memeplates: List<VelsaliaEntity>
)
