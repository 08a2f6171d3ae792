/*
 * A predicate over Int that returns false for every value.
 */
package renroto.fusion

object AlwaysFalseIntPredicate : Function1<Int, Boolean> {
    override fun invoke(p1: Int): Boolean {
        return false
    }
}
