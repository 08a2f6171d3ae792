/*
 * Offers the add-face choice of camera or gallery in a modal bottom sheet driven by a photo picker
 * view model. ImagePickerScreen collects the sheet state and registers the camera and gallery
 * launchers outside the visibility check, so both stay registered whether or not the sheet is
 * shown. It passes their launch actions down through AddFaceBottomSheet to AddFaceOptions and its
 * two option cards. Results go back to the view model: a taken photo through onImageTaken, and a
 * picked uri, or null, through onImagePicked. Dismissing the sheet calls hide on the view model's
 * sheet-state holder.
 */
package app.meme.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.photo.PhotoPickerLauncher
import app.photo.PhotoPickerViewModel
import app.photo2.TakePhotoHelper
import app.state.CategoryVelsaliaRef
import app.theme.AppTextStyles
import com.garviria.aimeme.R

/**
 * ComposeUtils.ImagePickerScreen over the add-face view model: the system camera's and the
 * gallery's launchers, and the add-face sheet while the sheet's state is not Hidden. The camera
 * writes to the handler's pending uri; the gallery hands back the picked uri (null: cancelled).
 */
@Composable
fun ImagePickerScreen(viewModel: PhotoPickerViewModel) {
    // Because the sheet state is collected as Compose state, any change to it recomposes this
    // function, which shows or removes the sheet.
    val bottomSheetState by viewModel.bottomSheetState.collectAsState()

    // launch take image launcher
    val takePhotoLauncher = TakePhotoHelper.rememberTakePhotoLauncher(viewModel.takePhotoHandler, onPhotoTaken = viewModel::onImageTaken)

    // launch file picker launcher
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { result -> viewModel.onImagePicked(result) },
    )

    // The sheet is shown in every state except Hidden.
    if (bottomSheetState != CategoryVelsaliaRef.Hidden) {
        // PhotoPickerLauncher wraps the camera launcher and goes where a () -> Unit is expected.
        // The gallery asks GetContent for content of any image type.
        AddFaceBottomSheet(
            onTakeSelfieClick = PhotoPickerLauncher(takePhotoLauncher),
            onGalleryClick = { launcher.launch("image/*") },
            onDismissRequest = { viewModel.bottomSheetStateHolder.hide() },
        )
    }
}

/**
 * Every callback defaults to a no-op, so a caller can leave any of them out. The navigation-bar
 * padding keeps the content clear of the system navigation bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddFaceBottomSheet(
    modifier: Modifier = Modifier,
    onTakeSelfieClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // skipPartiallyExpanded makes the sheet open fully.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.navigationBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // Only the two option actions go in. The sheet handles dismissal itself through
        // onDismissRequest.
        AddFaceOptions(onTakeSelfieClick = onTakeSelfieClick, onGalleryClick = onGalleryClick)
    }
}

/**
 * Stacks a dimmed title above the camera and gallery cards, with 16, 8 and 24 dp of space after
 * the title, the first card and the second card.
 */
@Composable
fun AddFaceOptions(
    modifier: Modifier = Modifier,
    onTakeSelfieClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {},
) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "Find Your Face!",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            style = AppTextStyles.title,
        )
        Spacer(Modifier.height(16.dp))
        AddFaceOptionItem(R.drawable.icon_camera, "Take A Selfie", "Open the camera to get started", onTakeSelfieClick)
        Spacer(Modifier.height(8.dp))
        // The explicit newline sets where the gallery subtitle wraps.
        AddFaceOptionItem(R.drawable.icon_media, "Gallery", "Select a face from photos on\nyour device", onGalleryClick)
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
fun AddFaceOptionItem(
    icon: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 24 dp horizontal padding comes before clickable and before the Card's own surface, so
    // both the drawn card and its touch area are inset from the edges. The height stays fixed at
    // 77 dp.
    Card(
        modifier = modifier
            .height(77.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable { onClick() },
        colors = CardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Color.Unspecified,
        ),
    ) {
        // A Card lays out its content as a column, so the icon, title and subtitle stack
        // vertically in that order.
        Icon(painterResource(icon), contentDescription = null)
        Text(title)
        Text(subtitle)
    }
}
