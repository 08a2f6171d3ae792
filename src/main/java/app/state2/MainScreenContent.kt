/*
 * Composable holder that reads its four untyped parameters according to looperTag. Tag 0 treats
 * them as ViewModelState, CoroutineScope, Context and EventTracker. It draws an AnimatedSheet that
 * is visible while the drawer is open, plus a ListSectionRenderer wired with drawer, billing and
 * other actions. Any other tag treats them as a Meme and three click callbacks for
 * MemeActionSurface.
 */
package app.state2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.p_2
import app.core.callbacks.ActionLambda
import app.meme.ui.AnimatedSheet
import app.meme.ui.ListSectionRenderer
import app.meme.ui.MemeActionSurface
import app.search.LaunchAction
import kotlinx.coroutines.CoroutineScope
import meme.Meme
import serialization.EventTracker
import x1.DrawerValue
import x1.ViewModelState

class MainScreenContent(
    private val param0: Any,
    private val param1: Any,
    private val param2: Any,
    private val param3: Any,
    private val looperTag: Int
) {

    @Composable
    fun RenderContent() {
        when (looperTag) {
            0 -> {
                // This scope is remembered for this composition and given to the sheet's click
                // action. The list below uses the scope passed in as param1 instead.
                val coroutineScope = rememberCoroutineScope()
                val vms = param0 as ViewModelState
                AnimatedSheet(
                    isVisible = (vms.state.current.value == DrawerValue.Open),
                    onclick = LaunchAction(
                        coroutineScope,
                        vms,
                        looperTag = 1
                    )
                )
                val context = param2 as Context
                // The four p_2 actions share the context and differ only by their integer
                // argument, 2 to 5.
                ListSectionRenderer(
                    openDrawerListener = LaunchAction(
                        param1 as CoroutineScope,
                        param = vms,
                        looperTag = 2
                    ),
                    cancelBilling = ActionLambda(
                        looperTag = 24,
                        param1 = context,
                        param2 = param3 as EventTracker
                    ),
                    aimemeClicked = p_2(context, 2),
                    deleteClicked = p_2(context, 3),
                    trayDetailClicked = p_2(context, 4),
                    loadMoreClicked = p_2(context, 5)
                )
            }
            else -> {
                // Parameter types must match the tag; a wrong type throws ClassCastException
                // during composition.
                MemeActionSurface(
                    meme = param0 as Meme,
                    onEditClick = param1 as Function0<Unit>,
                    onShareClick = param2 as Function0<Unit>,
                    onBackClick = param3 as Function0<Unit>
                )
            }
        }
    }
}
