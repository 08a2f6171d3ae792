package inappreviewapi

/**
 * Where a review request comes from. A Share request waits 10 s before it is posted.
 */
enum class InAppReviewTrigger {
    Share,
    Save,
}
