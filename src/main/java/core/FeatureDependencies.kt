package core

/**
 * Dependencies of the features, provided by the app component's featureDependencies().
 */
interface FeatureDependencies
