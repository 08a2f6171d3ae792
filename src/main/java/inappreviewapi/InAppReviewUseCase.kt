package inappreviewapi

/**
 * Asks for an in-app review after a save or share; implemented by InAppReviewRepository.
 */
interface InAppReviewUseCase {
    suspend operator fun invoke(trigger: InAppReviewTrigger): InAppReviewResult
}
