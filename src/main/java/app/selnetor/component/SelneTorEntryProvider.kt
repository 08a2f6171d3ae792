package app.selnetor.component

/**
 * What the text editor destination's view model factory reads from the graph: its dependencies,
 * whose factory builds the text editor's view model.
 */
interface SelneTorEntryProvider {
    val dependencies: TextEditorComponent
}
