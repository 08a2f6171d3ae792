package premium

/**
 * Premium (rewarded-ad) dependencies the app component provides to the screens.
 */
interface PremiumDependencies
