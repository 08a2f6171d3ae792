package analytics

/**
 * Analytics dependencies the app component provides to the screens.
 */
interface AnalyticsDependencies
