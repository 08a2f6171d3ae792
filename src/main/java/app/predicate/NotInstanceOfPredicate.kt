/*
 * Shared one-argument test that is true for every element that is not an ElementMatcher.
 */
package app.predicate

import kotlin.jvm.internal.Lambda

class NotInstanceOfPredicate(arity: Int) : Lambda<Boolean>(arity), (Element) -> Boolean {
    override fun invoke(obj: Element): Boolean = obj !is ElementMatcher

    companion object {
        val isNotInstance = NotInstanceOfPredicate(1)
    }
}
