/*
 * Keeps a PoolingListenerHolder on each View as a tag and creates it the first time it is asked
 * for. clearPoolingListeners uses this to reach the listeners on a view and all its descendants.
 */
package app.meme.ui

import android.view.View
import androidx.core.view.allViews
import com.garviria.aimeme.R
import pooling.PoolingListenerHolder

object PoolingContainers {
    @JvmStatic
    fun getPoolingListenerHolder(view: View): PoolingListenerHolder {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
        if (holder == null) {
            holder = PoolingListenerHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    @JvmStatic
    fun clearPoolingListeners(view: View) {
        // allViews includes the view itself. Descendants without a holder get an empty one
        // attached as a side effect.
        view.allViews.forEach { descendant ->
            val listeners = getPoolingListenerHolder(descendant).listeners
            // Listeners are released in reverse order of registration.
            for (i in listeners.lastIndex downTo 0) {
                listeners[i].a.c()
            }
        }
    }
}
