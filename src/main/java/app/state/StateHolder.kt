/*
 * Holds one holder that starts Hidden; hide() sets its state back to Hidden.
 */
package app.state

class StateHolder {
    val holder = CreateMemeContinuation( CategoryVelsaliaRef.Hidden)

    fun hide() {
        holder.state.set(CategoryVelsaliaRef.Hidden)
    }
}
