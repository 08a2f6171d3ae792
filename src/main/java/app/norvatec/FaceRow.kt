package app.norvatec

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.face2.Face
import com.skydoves.landscapist.glide.GlideImage
import vd.FaceEventHandler
import vd.HomeAction

/**
 * The saved faces above My memes: "+" opens the camera to add a face; a tap selects a face (the
 * stored selection is outlined); a long tap makes the face the delete candidate, shown in the
 * delete section below the row until it is deleted or dismissed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FaceRow(viewModel: RenroToViewModel, modifier: Modifier = Modifier) {
    val faces by viewModel.selectedFaces.collectAsState()
    val selectedFaceId by viewModel.selectedFaceId.collectAsState()
    val deleteCandidate by viewModel.selectedFace.collectAsState()
    val onSelect = remember(viewModel) { FaceEventHandler.createSelectFaceHandler(viewModel) }
    val onLongPress = remember(viewModel) { FaceEventHandler.createLongPressFaceHandler(viewModel) }
    val onAdd = remember(viewModel) { HomeAction.createAddFaceAction(viewModel) }
    Column(modifier = modifier.fillMaxWidth()) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            item {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color(0x33FFFFFF))
                        .clickable(onClick = onAdd),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Default.Add, contentDescription = "Add face", tint = Color.White)
                }
            }
            items(faces.orEmpty(), key = { it.id }) { face ->
                // The cell (size, outline, tag, taps) is a box of its own: the image draws nothing until it loads.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .border(2.dp, if (face.id == selectedFaceId) Color.White else Color.Transparent, CircleShape)
                        .testTag("face:" + face.id)
                        .combinedClickable(onClick = { onSelect(face) }, onLongClick = { onLongPress(face) }),
                ) {
                    GlideImage(imageModel = { face.faceUri }, modifier = Modifier.fillMaxSize())
                }
            }
        }
        deleteCandidate?.let { DeleteFaceSection(it, viewModel) }
    }
}

/** Delete or keep the long-tapped face. */
@Composable
private fun DeleteFaceSection(face: Face, viewModel: RenroToViewModel) {
    val onDelete = remember(viewModel) { HomeAction.createDeleteFaceAction(viewModel) }
    val onDismiss = remember(viewModel) { HomeAction.createDismissFaceAction(viewModel) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color(0x33FFFFFF), RoundedCornerShape(12.dp))
            .padding(12.dp)
            .testTag("delete-face:" + face.id),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "Delete Face", color = Color.Red, modifier = Modifier.clickable(onClick = onDelete))
        Text(text = "Cancel", color = Color.White, modifier = Modifier.clickable(onClick = onDismiss))
    }
}
