package inappreview

import inappreviewapi.InAppReviewUseCase

/**
 * What the in-app review component gives the app component: the use case the save and share flows
 * call after a meme is saved or shared.
 */
interface InAppReviewComponent {
    fun triggerInAppReview(): InAppReviewUseCase
}
