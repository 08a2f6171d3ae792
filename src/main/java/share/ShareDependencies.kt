package share

import editor.EditorComponent

/**
 * Memes, their rendering and sharing: the editor component's interface.
 */
typealias ShareDependencies = EditorComponent
