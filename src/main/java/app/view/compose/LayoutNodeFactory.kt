/*
 * Defers building a node until it is invoked. Each call either constructs a fresh o_2 from the
 * stored context, block, composition context, view model, flags and owner and yields its
 * layoutNode, or, for any other kind, builds an item through a component reached from the stored
 * context and passes it to j0_2.j0.
 */
package app.view.compose

import android.content.Context
import androidx.compose.ui.node.Owner
import app.view.compose.o_2
import et.y0_2
import ir.j0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import xt.b0_2
import xt.x_2
import ui.recomposer.u_2

/** Function0 实现：kind 为 0 时创建视图持有者并返回其布局节点，否则加载并返回列表。 */
class LayoutNodeFactory(
    private val context: Any?,
    private val block: Any?,
    private val compositionContext: Any?,
    private val viewModel: Any?,
    private val flags: Int,
    private val view: Any?,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any = when (kind) {
        // Every argument is cast here, so mismatched values fail only when invoke runs.
        KIND_VIEW_HOLDER -> o_2(
            context as Context,
            block as Function1<*, *>,
            compositionContext as u_2,
            viewModel as i2.m_2,
            flags,
            view as Owner
        ).layoutNode
        else -> j0_2.j0(
            ((context as x_2).a.g as xt.m_2).e.k(
                block as b0_2,
                compositionContext as lt.a_2,
                viewModel as xt.b_2,
                flags,
                view as y0_2
            )
        )
    }
    private companion object {
        /** 视图持有者分支。 */
        private const val KIND_VIEW_HOLDER = 0
    }
}
