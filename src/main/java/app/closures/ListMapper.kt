/*
 * For every kind except 3, applies transform to the element of results at the given index. For
 * kind 3, it transforms a Bitmap and appends an immutable copy of the result to results.
 */
package app.closures

import android.graphics.Bitmap

class ListMapper(
    private val kind: Int,
    private val results: MutableList<Any?>,
    private val transform: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> mapAt((o as Number).toInt())
        1 -> mapAt((o as Number).toInt())
        2 -> mapAt((o as Number).toInt())
        3 -> { val bitmap = transform(o as Bitmap) as Bitmap
        // config!! throws when the transformed bitmap reports no config.
        val copy = bitmap.copy(bitmap.config!!, false)
        results.add(copy)
        bitmap }
        4 -> mapAt((o as Number).toInt())
        else -> mapAt((o as Number).toInt())
    }

    /**
     * An index outside results throws IndexOutOfBoundsException; for example, o = 2 yields
     * transform(results[2]).
     */
    private fun mapAt(i: Int): Any? = transform(results[i])
}
