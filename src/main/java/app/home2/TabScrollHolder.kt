/*
 * Bundles a tab row's ScrollState with a CoroutineScope, plus a nullable cachedIndex that starts
 * at null.
 */
package app.home2

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class TabScrollHolder(
        val scrollState: ScrollState,
        val coroutineScope: CoroutineScope
) {
    public var cachedIndex: Int? = null
}
