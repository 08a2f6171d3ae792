/*
 * A share-target callback that ignores its argument and does nothing.
 */
package app.ui4

import app.sharing.targets.ShareTarget

object IgnoreItemAction : (ShareTarget) -> Unit {
    override fun invoke(it: ShareTarget) {
        // no-op
    }
}
