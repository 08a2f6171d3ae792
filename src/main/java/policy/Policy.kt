package policy

import androidx.navigation.NavType

/**
 * The NavType a route argument is stored with (FeatureInputNavType for feature inputs).
 */
typealias Policy = NavType<*>
