/*
 * Picks one of three preview bodies from an integer variant and draws it: nothing, a list of six
 * sample categories, or a lone tab divider.
 */
package app.home2

import androidx.compose.runtime.Composable
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import app.render.VelsaliaCategoryList
import app.ui.components.TabDivider

class PreviewContent(val variant: Int) {

    @Composable
    fun render() {
        // The branch yields a composable lambda instead of drawing in place, so the case is chosen
        // here and invoked once below; any variant other than 0 or 1, negatives included, falls
        // through to the divider.
        val previewContent: @Composable () -> Unit = when(variant) {
            0 -> { // Empty
                {}
            }
            1 -> { // Filled
                {
                    // Six fixed categories share one placeholder image address, and each gets its
                    // item list from ir.y_2.c applied to Velsalia.source.items().
                    val movies = listOf(
                        VelsaliaCategory("1", "Laughing", "https://picsum.photos/200/300", ir.y_2.c(Velsalia.source.items())),
                        VelsaliaCategory("2", "Crying", "https://picsum.photos/200/300", ir.y_2.c(Velsalia.source.items())),
                        VelsaliaCategory("3", "Angry", "https://picsum.photos/200/300", ir.y_2.c(Velsalia.source.items())),
                        VelsaliaCategory("4", "Surprised", "https://picsum.photos/200/300", ir.y_2.c(Velsalia.source.items())),
                        VelsaliaCategory("5", "Happy", "https://picsum.photos/200/300", ir.y_2.c(Velsalia.source.items())),
                        VelsaliaCategory("6", "Sad", "https://picsum.photos/200/300", ir.y_2.c(Velsalia.source.items())),
                    )

                    VelsaliaCategoryList(movies, null)
                }
            }
            else -> {
                { TabDivider() }
            }
        }

        previewContent()
    }
}
