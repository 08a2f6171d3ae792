/*
 * Holds a stroke width and brush as one value with data-class equality.
 */
package app.core.callbacks

data class BorderStroke(val width: z3.e_2, val brush: r2.g0_2)
