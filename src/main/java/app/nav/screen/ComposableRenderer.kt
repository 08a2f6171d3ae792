/*
 * A Compose content lambda that draws one of eleven screens, chosen by a fixed index and fed a
 * view model cast to that screen's type. Compose calls invoke with the current composer and change
 * flags, and invoke only forwards to render. Render first checks whether the composer can skip
 * this group and, if so, jumps past it without drawing anything. Otherwise it dispatches on index,
 * so each instance always shows the same screen.
 */
package app.nav.screen

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import backgrounds.BackgroundsViewModel
import capture.CaptureViewModel
import export.ExportViewModel
import faceselector.FaceSelectorViewModel
import filters.FiltersViewModel
import host.ScreenHost
import kotlin.jvm.internal.Lambda
import layouts.LayoutsViewModel
import permissions.PermissionsViewModel
import preview.PreviewViewModel
import previewui.PreviewScreen
import purchase.PurchaseViewModel
import purchaseui.PurchaseScreen
import stickers.StickersViewModel
import text.TextEditorViewModel
import textui.TextEditorScreen
import app.image.BackgroundsScreen
import app.image.CaptureScreen
import app.image.ExportScreen
import app.image.FaceSelectorScreen
import app.image.FiltersScreen
import app.image.LayoutsScreen
import app.image.PermissionsScreen
import app.image.StickersScreen

/**
 * The view model passed in must match the screen its index selects, or the cast in render throws
 * ClassCastException.
 */
internal class ComposableRenderer(
    host: ScreenHost,
    private val viewModel: ViewModel,
    private val index: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    fun render(composer: Composer, changed: Int) {
        // Nothing to redraw while the composer skips this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Even when skipping, the composer has to be moved past this group's stored content
            // before returning.
            composer.skipToGroupEnd()
            return
        }
        // Indexes 0 to 9 each map to one screen; 10 and any other value, negatives included, fall
        // to the purchase screen.
        when (index) {
            0 -> CaptureScreen(viewModel as CaptureViewModel, composer, 8)
            1 -> FaceSelectorScreen(viewModel as FaceSelectorViewModel, null, composer, 8, 2)
            2 -> PreviewScreen(viewModel as PreviewViewModel, composer, 8)
            3 -> FiltersScreen(viewModel as FiltersViewModel, null, composer, 8, 2)
            4 -> StickersScreen(viewModel as StickersViewModel, null, composer, 8, 2)
            5 -> LayoutsScreen(viewModel as LayoutsViewModel, composer, 8)
            6 -> TextEditorScreen(viewModel as TextEditorViewModel, composer, 8)
            7 -> BackgroundsScreen(viewModel as BackgroundsViewModel, composer, 8)
            8 -> ExportScreen(viewModel as ExportViewModel, composer, 8)
            9 -> PermissionsScreen(viewModel as PermissionsViewModel, composer, 8)
            else -> PurchaseScreen(viewModel as PurchaseViewModel, composer, 8)
        }
    }

    /**
     * This is the entry point Compose uses. It keeps no state of its own and delegates to render.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
