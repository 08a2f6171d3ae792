package config

import inappreview.InAppReviewComponent

/**
 * The in-app review component's interface.
 */
typealias ConfigDependencies = InAppReviewComponent
