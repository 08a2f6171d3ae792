/*
 * A single-argument lambda whose behaviour is chosen by a variant number, with each fixed instance
 * in the companion doing one job for animation setup. Some variants convert values to and from
 * animation vectors, such as colors and transform origins. One builds a color converter for a
 * given color space. The rest ignore their argument and return a fixed value such as a spring
 * spec, a zero offset or zero.
 */
package app.ui2

import b1.ColorSpaceFunction
import cq.packInts
import e1.AnimationVector2D
import e1.AnimationVector4D
import e1.TwoWayConverter
import e1.spring
import kotlin.jvm.internal.Lambda
import app.graphics.Color
import app.graphics.TransformOrigin
import s2.ColorSpace
import s2.ColorSpaces
import z3.IntOffset

class VectorConverters constructor(variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    val variant: Int

    init {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        val zeroOffset = packInts(0, 0)
        val zero: Int = 0
        when (this.variant) {
            0 -> {
                // Variants 0 and 1 return their argument cast to Boolean and throw if it is
                // anything else.
                return p1 as Boolean
            }

            1 -> {
                return p1 as Boolean
            }

            2 -> {
                // The color is first moved into the interpolation color space, and the vector
                // lists alpha before red, green and blue.
                val converted = Color.convert((p1 as Color).value, ColorSpaces.interpolationSpace)
                val red = Color.red(converted)
                val green = Color.green(converted)
                val blue = Color.blue(converted)
                val alpha = Color.alpha(converted)
                return AnimationVector4D(alpha, red, green, blue)
            }

            3 -> {
                // Puts COLOR_TO_VECTOR first and ColorSpaceFunction(2, space) second, which ties
                // the converter to the given color space.
                val space = p1 as ColorSpace?
                return TwoWayConverter(COLOR_TO_VECTOR, ColorSpaceFunction(2, space))
            }

            4 -> {
                val packed = (p1 as TransformOrigin).packedValue
                // Unpacks the origin's packed Long into pivot X and pivot Y, which is the inverse
                // of variant 5.
                return AnimationVector2D(TransformOrigin.pivotX(packed), TransformOrigin.pivotY(packed))
            }

            5 -> {
                val vector = p1 as AnimationVector2D
                val x = vector.x
                val y = vector.y
                // both floats packed into one long: x in the high 32 bits, y in the low 32 bits
                val bits = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                // For x = 0.5 and y = 1.0, the raw bits 0x3F000000 and 0x3F800000 give
                // 0x3F0000003F800000.
                return TransformOrigin(bits)
            }

            6 -> {
                return spring(0.0F, null, 7)
            }

            7 -> {
                // Variants 7 and 9 both return an offset of 0, 0, and variants 8 and 10 both
                // return 0.
                return IntOffset(zeroOffset)
            }

            8 -> {
                return zero
            }

            9 -> {
                return IntOffset(zeroOffset)
            }

            10 -> {
                return zero
            }

            else -> {
                return androidx.compose.animation.a_2.c
            }
        }
    }

    /**
     * Each constant fixes one variant, and any variant above 10 falls to the else branch.
     */
    companion object {
        @JvmField
        val BOOLEAN_CONVERTER: VectorConverters = VectorConverters(0)

        @JvmField
        val BOOLEAN_VALUE_CONVERTER: VectorConverters = VectorConverters(1)

        @JvmField
        val COLOR_TO_VECTOR: VectorConverters = VectorConverters(2)

        @JvmField
        val COLOR_CONVERTER_FACTORY: VectorConverters = VectorConverters(3)

        @JvmField
        val TRANSFORM_ORIGIN_TO_VECTOR: VectorConverters = VectorConverters(4)

        @JvmField
        val VECTOR_TO_TRANSFORM_ORIGIN: VectorConverters = VectorConverters(5)

        @JvmField
        val SPRING_SPEC: VectorConverters = VectorConverters(6)

        @JvmField
        val ZERO_OFFSET: VectorConverters = VectorConverters(7)

        @JvmField
        val ZERO_INT: VectorConverters = VectorConverters(8)

        @JvmField
        val ZERO_OFFSET_SECONDARY: VectorConverters = VectorConverters(9)

        @JvmField
        val ZERO_INT_SECONDARY: VectorConverters = VectorConverters(10)

        @JvmField
        val DEFAULT_SPEC: VectorConverters = VectorConverters(11)
    }
}
