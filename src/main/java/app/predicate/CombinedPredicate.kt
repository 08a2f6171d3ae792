/*
 * Chains two predicates: fold runs first and then second through one accumulator, all needs both
 * halves to hold, and equality compares the halves in order.
 */
package app.predicate

import ui.recomposer.StringJoinerUtils

class CombinedPredicate(
    val first: Predicate,
    val second: Predicate
) : Predicate {
    override fun <R> fold(
        initial: R,
        operation: (R, Element) -> R
    ): R {
        val intermediate = first.fold(initial, operation)
        return second.fold(intermediate, operation)
    }

    /**
     * Short-circuits, so second is never asked once first fails.
     */
    override fun all(predicate: (Element) -> Boolean): Boolean =
        first.all(predicate) && second.all(predicate)

    /**
     * The two halves are weighted differently, so swapping them usually changes the hash, just as
     * it breaks equals.
     */
    override fun hashCode(): Int =
        31 * second.hashCode() + first.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other is CombinedPredicate) {
            return first == other.first && second == other.second
        }
        return false
    }

    override fun toString(): String =
        StringJoinerUtils.appendAndBuild(
            StringBuilder("["),
            fold("", JoinWithComma.joiner),
            ']'
        )
}
