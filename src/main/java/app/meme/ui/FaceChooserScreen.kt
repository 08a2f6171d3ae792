/*
 * Lets the user pick one of several detected faces and confirm the choice. MemeCreateRoute
 * collects the faces and the selected id from the view model. Once faces is non-null, it hands
 * them to NorvaTecScreen along with the view model's back, select and confirm handlers.
 * NorvaTecScreen stacks a back icon, texts, a face picker and a confirm button; up to three faces
 * sit in a fixed centred row, and more go in a horizontally scrolling row. Selection lives only in
 * the view model, so a clicked face is marked by FaceChoice only after the view model changes
 * selectedFaceId.
 */
package app.meme.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.face2.DetectedFace
import app.norvatec.NorvaTecViewModel
import app.theme.AppTextStyles
import app.theme.DarkPrimary
import com.garviria.aimeme.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.util.UUID

/*
 * "Choose One Face" (plain Compose form of NorvaTecScreen and MemeCreateRoute in MemeScreens2.kt,
 * which stays out of the build for its other parts).
 */

/**
 * Screen for choosing one face when several faces were detected in the selected photo.
 *
 * @param faces The detected faces.
 * @param selectedFaceId The id of the currently selected face.
 * @param onBack Callback for the back button and system back.
 * @param onFaceSelected Callback for a face click.
 * @param onConfirm Callback for the confirm button.
 */
@Composable
fun NorvaTecScreen(
    faces: List<DetectedFace>,
    selectedFaceId: UUID,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onFaceSelected: (DetectedFace) -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    // remember(onBack) keeps one wrapper lambda until onBack changes. System back then calls
    // onBack, as the back icon does.
    val onBackPressed = remember(onBack) { { onBack() } }
    BackHandler(onBack = onBackPressed)

    // Start alignment puts the back icon at the top left. The weighted Box below takes the rest of
    // the height.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        // Back button
        val onBackIconClick = remember(onBack) { { onBack() } }
        // Padding comes before clickable, so the touch area is the icon itself and not the 16 dp
        // margin around it.
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .clickable(onClick = onBackIconClick)
        )

        // weight(1F) gives this Box all the height left below the icon, and the content is centred
        // vertically in that space.
        Box(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = "Choose One Face",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTextStyles.title,
                )

                // Body
                Text(
                    text = "Jackpot! We found multiple faces in the photo you selected. Select the face you want to continue.\n",
                    modifier = Modifier.width(312.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5F),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.body,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Face selection view
                if (faces.size <= 3) {
                    // Three or fewer faces fit a fixed centred row: three 80 dp faces with two 13
                    // dp gaps take 266 dp. An empty list gives an empty row.
                    FaceRow(
                        faces = faces,
                        selectedFaceId = selectedFaceId,
                        onFaceClick = onFaceSelected,
                    )
                } else {
                    // More than 3 faces scroll horizontally
                    FaceGrid(
                        faces = faces,
                        selectedFaceId = selectedFaceId,
                        onFaceClick = onFaceSelected,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                Spacer(modifier = Modifier.height(40.dp))

                // Confirm button
                Box(
                    modifier = Modifier
                        .width(280.dp)
                        .height(56.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(DarkPrimary)
                        .clickable(onClick = onConfirm),
                    contentAlignment = Alignment.Center,
                ) {
                    // Confirm stays clickable whatever the selection and calls onConfirm with no
                    // argument.
                    Text(text = "Confirm", color = MaterialTheme.colorScheme.onPrimary, style = AppTextStyles.body)
                }
            }
        }
    }
}

/**
 * Route
 */
@Composable
fun MemeCreateRoute(
    viewModel: NorvaTecViewModel,
    modifier: Modifier = Modifier
) {
    // Both flows are collected as state, so a change in the faces or the selected id recomposes
    // the route.
    val facesNullable = viewModel.faces.collectAsState().value
    val selectedFaceId = viewModel.selectedFaceId.collectAsState().value

    // Empty placeholder while faces is null
    if (facesNullable == null) {
        // The caller's modifier applies here too, so the placeholder fills the same space as the
        // screen.
        Box(modifier = modifier.fillMaxSize())
    } else {
        val faces = facesNullable

        NorvaTecScreen(
            faces = faces,
            selectedFaceId = selectedFaceId,
            modifier = modifier,
            onBack = viewModel::onBackClick,
            onFaceSelected = viewModel::onFaceSelected,
            onConfirm = viewModel::onConfirm,
        )
    }
}

/**
 * Composes every face at once without scrolling, 13 dp apart and centred. A selected id that
 * matches no face leaves every face unmarked.
 */
@Composable
fun FaceRow(
    faces: List<DetectedFace>,
    selectedFaceId: UUID,
    onFaceClick: (DetectedFace) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(13.dp, Alignment.CenterHorizontally)
    ) {
        // Each face gets its own clickable, which passes that face to onFaceClick.
        faces.forEach { face ->
            FaceChoice(
                face = face,
                selected = face.faceId == selectedFaceId,
                modifier = Modifier.clickable { onFaceClick(face) }
            )
        }
    }
}

/**
 * Lays the faces out in one horizontally scrolling row and composes them as they scroll in. The 24
 * dp content padding insets the first and last face.
 */
@Composable
fun FaceGrid(
    faces: List<DetectedFace>,
    selectedFaceId: UUID,
    onFaceClick: (DetectedFace) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 24.dp)
    ) {
        // The items have no key, so each face is identified by its position in the list.
        items(faces) { face ->
            FaceChoice(
                face = face,
                selected = face.faceId == selectedFaceId,
                modifier = Modifier.clickable { onFaceClick(face) }
            )
        }
    }
}

/**
 * One found face, cut out round; the selected one sits on a ring. Tagged "face-<id>" (and
 * "selected" while selected) so the choice can be told apart.
 */
@Composable
private fun FaceChoice(face: DetectedFace, selected: Boolean, modifier: Modifier = Modifier) {
    // The size is fixed at 80 dp. The selected face carries only the tag selected, in place of its
    // face-id tag.
    Box(
        modifier = modifier
            .size(80.dp)
            .testTag(if (selected) "selected" else "face-${face.faceId}")
    ) {
        if (selected) {
            // The ring is a full 80 dp DarkPrimary disc drawn first. The face on top of it is 80
            // minus 2 x 10, that is 60 dp, across.
            Box(modifier = Modifier.fillMaxSize().clip(CircleShape).background(DarkPrimary))
        }
        // The 10 dp padding leaves the ring visible around the face.
        GlideImage(
            imageModel = { face.faceUri },
            modifier = Modifier
                .padding(10.dp)
                .clip(CircleShape)
                .aspectRatio(1f),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        )
    }
}
