/*
 * Renders one face card through FaceCards: kind 0 calls PrimaryCard and any other kind calls
 * SecondaryCard. Both calls receive the same stored resource, texts, click callback, modifier and
 * flags, plus the composer given to invoke.
 */
package welvenex

import components.FaceCards
import ui.recomposer.n_2
import ui.recomposer.s_2

class CardLayoutComposable(val resId: Int, val title: String?, val subtitle: String?, val onClick: () -> Unit, val modifier: l2.p_2, val changedFlags: Int, val defaultFlags: Int, val kind: Int) : (n_2, Int) -> Unit {
    /**
     * The changed argument of invoke is ignored. Instead, changedFlags with bit 0x1 set goes
     * through s_2.m, so 6 becomes 7 and 7 stays 7.
     */
    override fun invoke(
        composer: n_2,
        changed: Int
    ) = when(kind) {
        0 -> {
            FaceCards.PrimaryCard(
                resId,
                title,
                subtitle,
                onClick,
                modifier,
                composer,
                s_2.m(changedFlags or 0x1),
                defaultFlags
            )
        }
        else -> {
            FaceCards.SecondaryCard(
                resId,
                title,
                subtitle,
                onClick,
                modifier,
                composer,
                s_2.m(changedFlags or 0x1),
                defaultFlags
            )
        }
    }
}
