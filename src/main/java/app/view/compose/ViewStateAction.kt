/*
 * Wraps one action on an o_2 holder, chosen by kind: saving the view hierarchy state into a new
 * SparseArray, or running the holder's release, reset or update callback on T0.
 */
package app.view.compose

import android.os.Parcelable
import android.util.SparseArray
import app.view.compose.o_2
import kotlin.jvm.functions.Function0

/** Function0 实现：保存视图层级状态，或调用释放、重置、更新回调。 */
class ViewStateAction(
    private val holder: o_2,
    private val kind: Int
) : Function0<Any?> {

    fun invokeBlock() {
        when (kind) {
            KIND_RELEASE -> {
                holder.releaseBlock.invoke(holder.T0)
                o_2.l(holder)
            }
            KIND_RESET -> {
                holder.resetBlock.invoke(holder.T0)
            }
            else -> {
                // Any kind other than 1 or 2 runs updateBlock here, including 0 when invokeBlock
                // is called directly.
                holder.updateBlock.invoke(holder.T0)
            }
        }
    }

    override fun invoke(): Any = when (kind) {
        KIND_SAVE_HIERARCHY_STATE -> {
            // A fresh array is created on each call, so each save returns its own array.
            android.util.SparseArray<Parcelable>().also { array ->
                holder.T0.saveHierarchyState(array)
            }
        }
        else -> {
            invokeBlock()
            Unit
        }
    }
    private companion object {
        /** 调用 saveHierarchyState。 */
        private const val KIND_SAVE_HIERARCHY_STATE = 0

        /** 调用 releaseBlock 并执行 l。 */
        private const val KIND_RELEASE = 1

        /** 调用 resetBlock。 */
        private const val KIND_RESET = 2
    }
}
