/*
 * Reducer for folds that builds a comma-separated string: the first element starts it, and each
 * later element is appended after ", ".
 */
package app.predicate

import kotlin.jvm.internal.Lambda

class JoinWithComma(arity: Int) : Lambda<String>(arity), (String, Element) -> String {
    override fun invoke(acc: String, element: Element): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"

    companion object {
        val joiner = JoinWithComma(2)
    }
}
