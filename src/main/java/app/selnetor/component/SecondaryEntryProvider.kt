package app.selnetor.component

/**
 * What the details destination's view model factory reads from the graph's component: its
 * dependencies, whose factory builds the "Save or Share" view model.
 */
interface SecondaryEntryProvider {
    val dependencies: SelneTorComponent
}
