/*
 * Switches between two bodies inside an AnimatedContentScope: category chips when showPlaceholder
 * is set, and search-platform tabs otherwise. The coroutine scope, click callback and chip list
 * state are used only by the chip branch.
 */
package app.telvato

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import app.ui.ChipListState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedContentScope.AnimatedSearchContent(
    showPlaceholder: Boolean,
    categories: List<VelsaliaCategory>,
    query: String,
    searchPlatform: SearchPlatform,
    onPlatformSwitch: (SearchPlatform) -> Unit,
    scope: CoroutineScope,
    onVelsaliaClick: (Velsalia) -> Unit,
    listState: ChipListState
) {
    if (showPlaceholder) {
        // Chip clicks go through ChipClickHandler with the scope and list state instead of calling
        // onVelsaliaClick directly.
        CategoryChips(
            categories,
            query,
            { velsalia -> ChipClickHandler(scope, onVelsaliaClick, listState, velsalia) },
            modifier = Modifier.height(50.dp).padding(4.dp),
        )
    } else {
        // Kotlin allows positional arguments after a named one only if every argument sits in its
        // own position, so modifier must be the first parameter of SearchPlatformTabs.
        SearchPlatformTabs(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            searchPlatform,
            onPlatformSwitch,
        )
    }
}
