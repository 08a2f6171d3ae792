/*
 * Wraps a callback and its MemeTextState argument as a no-argument function. The constructor used
 * sets looperTag, which decides whether a null argument still reaches the callback.
 */
package app.selnetor

class NullableCallbackRunner private constructor(
    private val looperTag: Int,
    private val param: MemeTextState?,
    private val callback: ((MemeTextState?) -> Unit)
) : Function0<Unit> {

    constructor(callback: ((MemeTextState?) -> Unit), param: MemeTextState?) : this(
        looperTag = 0,
        param = param,
        callback = callback
    )

    /**
     * Same parameter types as the constructor above; only the argument order picks the tag.
     */
    constructor(param: MemeTextState?, callback: ((MemeTextState?) -> Unit)) : this(
        looperTag = 1,
        param = param,
        callback = callback
    )

    override fun invoke() {
        // Tag 0 always calls back, even with a null param; any other tag calls only for a non-null
        // param.
        when (looperTag) {
            0 -> {
                callback(param)
            }
            else -> {
                if (param != null) {
                    callback(param)
                }
            }
        }
    }
}
