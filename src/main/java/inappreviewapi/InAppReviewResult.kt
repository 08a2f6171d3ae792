package inappreviewapi

/**
 * Shown when the request was posted to the presenter, Ignored when the count skipped it.
 */
enum class InAppReviewResult {
    Ignored,
    Shown,
}
