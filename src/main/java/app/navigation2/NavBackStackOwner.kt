package app.navigation2

/**
 * The navigation manager given to view models: open a route entry, go back, and hand a result
 * (Moshi JSON) back to the previous destination under a result key.
 */
interface NavBackStackOwner {
    /**
     * The default options neither clear the back stack nor reuse a single top.
     */
    fun navigate(command: NavCommand, options: NavigationOptions = NavigationOptions(false, false, 3))

    fun navigateBack()

    /**
     * The previous destination observes its SavedStateHandle under key as a Pair of a fresh UUID
     * and the JSON, so an equal result sent twice is still seen twice.
     */
    fun setResult(key: String, json: String)
}
