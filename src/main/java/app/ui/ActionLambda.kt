/*
 * Wraps one of several small actions in a no-argument function chosen by tag. Tags 0 to 2 run
 * execute and return Unit, and any other tag returns a new i_2 built from target and flag.
 */
package app.ui

import androidx.activity.p_2
import androidx.compose.ui.platform.AndroidComposeView

import ks.i_2

import ls.c0_2

class ActionLambda(
    val target: Any?,
    val flag: Boolean,
    val tag: Int
) : () -> Any? {

    /**
     * Builds the same fields, with flag and target given in the other order.
     */
    constructor(flag: Boolean, target: Any?, tag: Int) : this(target, flag, tag)

    fun execute() {
        when (tag) {
            0 -> {
                // a is set to flag before c is called, so c sees the new value.
                val callback: p_2 = target as OnBackCallback
                callback.a = flag
                val onEnabledChanged = callback.c
                onEnabledChanged?.invoke()
            }
            1 -> {
                val view = target as AndroidComposeView
                if (flag) view.clearFocus() else view.requestFocus()
            }
            else -> {
                // Reached for every tag other than 0 and 1; here the function runs only when flag
                // is false.
                if (!flag) {
                    (target as Function0<*>).invoke()
                }
            }
        }
    }

    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                execute()
                return Unit
            }
            1 -> {
                execute()
                return Unit
            }
            2 -> {
                execute()
                return Unit
            }
            else -> {
                return i_2(target as c0_2?, flag)
            }
        }
    }

}
