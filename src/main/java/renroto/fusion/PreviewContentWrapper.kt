/*
 * Passes the preview screen's data and callbacks straight through to VelsaliaContent, adding no
 * state or logic of its own, so every callback reaches the caller unchanged.
 */
package renroto.fusion

import androidx.compose.runtime.Composable
import app.face2.DetectedFace
import app.meme.ui.VelsaliaContent
import app.meme.compose.VelsaliaRepository

/**
 * Forwards to VelsaliaContent under new names: mediaState becomes destination, selectedPair
 * becomes item, mediaList becomes filteredVelsaliaList, and selectedIndex becomes
 * selectedPlaceHolder.
 */
@Composable
fun PreviewContentWrapper(
    items: List<DetectedFace>,
    mediaState: VelsaliaRepository,
    title: String,
    selectedPair: Pair<String, Number>,
    mediaList: List<VelsaliaRepository>,
    selectedIndex: Int?,
    onPageChanged: (Int, Int) -> Unit,
    onShare: () -> Unit,
    onDelete: (Int) -> Unit,
    onBack: () -> Unit,
    onDownload: () -> Unit,
    onSave: () -> Unit,
    onItemClick: (Int) -> Unit
) {
    // items, title and every callback keep their names, and because each argument is named,
    // reordering this wrapper's parameters cannot misroute values.
    VelsaliaContent(
        items = items,
        destination = mediaState,
        title = title,
        item = selectedPair,
        filteredVelsaliaList = mediaList,
        selectedPlaceHolder = selectedIndex,
        onPageChanged = onPageChanged,
        onShare = onShare,
        onDelete = onDelete,
        onBack = onBack,
        onDownload = onDownload,
        onSave = onSave,
        onItemClick = onItemClick
    )

}
