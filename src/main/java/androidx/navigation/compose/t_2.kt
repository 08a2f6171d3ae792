/*
 * Suspend lambda over four captured values. create builds a fresh instance with them and the given
 * completion, and invoke runs that instance's invokeSuspend with Unit straight away. The body has
 * no suspension point, so it finishes in a single pass.
 */
package androidx.navigation.compose

import e1.r1_2
import lu.g0_2
import ui.recomposer.m3_2

class t_2(
    val stateHolder: r1_2<*>,
    val entries: MutableMap<Any?, Any?>,
    val backStack: m3_2<*>,
    val navigator: i_2,
    completion: lr.a_2<Any?>?,
) : nr.i_2(2, completion), Function2<g0_2, lr.a_2<Any?>, Any?> {
    override fun create(value: Any?, completion: lr.a_2<*>): lr.a_2<Unit> =
        t_2(stateHolder, entries, backStack, navigator, completion as lr.a_2<Any?>)

    override fun invoke(scope: g0_2, continuation: lr.a_2<Any?>): Any? {
        return (this.create(scope, continuation) as t_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        hr.n_2.b(result)
        val stateHolder = this.stateHolder
        val target = stateHolder.c
        // Once the current state has reached the target, hand every back stack entry
        // to the navigator and keep only the stored value of the target entry.
        if (stateHolder.b() == target.value) {
            for (entry in this.backStack.value as List<*>) {
                this.navigator.b().b(entry as e8.l_2)
            }

            // Stale keys go into a separate map first, because removing from entries while
            // iterating its entry set would throw ConcurrentModificationException for the standard
            // maps.
            val stale = LinkedHashMap<Any?, Any?>()
            for (entry in this.entries.entries) {
                // With keys {a, b, c} and a target Z of b, only b is kept; if no key equals Z,
                // entries ends up empty.
                if (entry.key != (target.value as e8.l_2).Z) {
                    stale[entry.key] = entry.value
                }
            }

            for (entry in stale.entries) {
                this.entries.remove(entry.key)
            }
        }

        return Unit
    }
}
