/*
 * Stores a colour as one Long and decodes it on demand. The low six bits pick a gamut from
 * Gamuts.byId, and that id also decides how the other bits are laid out. With id 0 the channels
 * are four 8-bit fields: alpha at the top, then red, green and blue. With any other id, red, green
 * and blue are half floats at bits 48, 32 and 16, and alpha is a 10-bit field at bit 6. The
 * channel readers feed describe, copyWithAlpha and convert, and convert passes all four channels
 * to a connector chosen for the source and target gamuts.
 */
package app.graphics

import androidx.compose.ui.graphics.a_2

import colorspaces.ColorGamut
import colorspaces.GamutConnector
import colorspaces.GamutModel
import colorspaces.Gamuts
import colorspaces.IdentityConnector
import colorspaces.RgbGamut
import colorspaces.RgbGamutConnector

import runtime.StringJoin

/** A colour packed into a long; the low six bits hold the colour space id. */
class Color2(@JvmField val packedValue: Long) {
    /**
     * Equality uses only the packed bits, so the same visible colour stored in two gamuts compares
     * unequal. hashCode uses the same bits to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is Color2) {
            if (this.packedValue == other.packedValue) {
                result = true
            }
        }
        return result
    }

    override fun hashCode(): Int {
        return packedValue.hashCode()
    }

    override fun toString(): String {
        return describe(packedValue)
    }

    companion object {
        @JvmField
        val Black: Long = a_2.c(4278190080L)

        init {
            a_2.c(4282664004L)
            a_2.c(4287137928L)
            a_2.c(4291611852L)
        }

        @JvmField
        val White: Long = a_2.c(4294967295L)

        @JvmField
        val Red: Long = a_2.c(4294901760L)

        init {
            a_2.c(4278255360L)
        }

        @JvmField
        val Blue: Long = a_2.c(4278190335L)

        init {
            a_2.c(4294967040L)
            a_2.c(4278255615L)
            a_2.c(4294902015L)
        }

        @JvmField
        val Transparent: Long = a_2.b(0)

        @JvmField
        val Unspecified: Long = a_2.a(0.0f, 0.0f, 0.0f, 0.0f, Gamuts.unspecified)

        @JvmStatic
        fun convert(value: Long, target: ColorGamut): Long {
            // The == check runs first, so a colour already in the target gamut is returned
            // bit-for-bit with no transform.
            val source = colorSpace(value)
            if (target == source) {
                return value
            }
            val srgb = Gamuts.srgb
            var connector: GamutConnector
            // Prebuilt connectors cover sRGB to the perceptual gamut and back. Every other pair
            // builds a new connector on each call below.
            if (source === srgb) {
                if (target === srgb) {
                    connector = GamutConnector.srgbIdentity
                    return connector.transform(red(value), green(value), blue(value), alpha(value))
                }
                if (target === Gamuts.perceptual) {
                    connector = GamutConnector.srgbToPerceptual
                    return connector.transform(red(value), green(value), blue(value), alpha(value))
                }
            } else if (source === Gamuts.perceptual && target === srgb) {
                connector = GamutConnector.perceptualToSrgb
                return connector.transform(red(value), green(value), blue(value), alpha(value))
            }
            if (source === target) {
                connector = IdentityConnector(source, source, 1)
            } else {
                // The RgbGamutConnector path casts both gamuts to RgbGamut, so it is taken only
                // when both share the RGB model. Any other mix falls back to the general
                // GamutConnector.
                val sourceModel = source.model
                val rgbModel = GamutModel.rgb
                connector = if (GamutModel.sameModel(sourceModel, rgbModel) && GamutModel.sameModel(target.model, rgbModel))
                    RgbGamutConnector(source as RgbGamut, target as RgbGamut, 0)
                else
                    GamutConnector(source, target, 0)
            }
            return connector.transform(red(value), green(value), blue(value), alpha(value))
        }

        @JvmStatic
        fun copyWithAlpha(value: Long, newAlpha: Float): Long {
            // Keeps the colour's gamut by passing colorSpace(value) back to a_2.a along with the
            // decoded red, green and blue.
            return a_2.a(red(value), green(value), blue(value), newAlpha, colorSpace(value))
        }

        @JvmStatic
        fun packedEquals(first: Long, second: Long): Boolean {
            return first == second
        }

        @JvmStatic
        fun alpha(value: Long): Float {
            val component: Float
            val max: Float
            // In the 8-bit layout, an alpha byte of 0x80 gives 128 / 255 ≈ 0.502. Otherwise alpha
            // is the 10-bit field, so 1023 gives 1.0 and 512 gives about 0.5.
            if ((0x3fL and value) == 0L) {
                component = ((value ushr 56) and 0xffL).toULong().toFloat()
                max = 255.0f
            } else {
                component = ((value ushr 6) and 0x3ffL).toULong().toFloat()
                max = 1023.0f
            }
            return component / max
        }

        @JvmStatic
        fun blue(value: Long): Float {
            // Blue is bits 32–39 scaled by 255 in the 8-bit layout. Otherwise bits 16–31 hold a
            // half float read by HalfFloats.toFloat.
            return if ((0x3fL and value) == 0L) ((value ushr 32) and 0xffL).toULong().toFloat() / 255.0f
            else HalfFloats.toFloat(((value ushr 16) and 0xffffL).toInt().toShort())
        }

        @JvmStatic
        fun colorSpace(value: Long): ColorGamut {
            return Gamuts.byId[(value and 0x3fL).toInt()]
        }

        @JvmStatic
        fun green(value: Long): Float {
            return if ((0x3fL and value) == 0L) ((value ushr 40) and 0xffL).toULong().toFloat() / 255.0f
            else HalfFloats.toFloat(((value ushr 32) and 0xffffL).toInt().toShort())
        }

        @JvmStatic
        fun red(value: Long): Float {
            // Red starts at bit 48 in both layouts, but it is either one byte divided by 255 or a
            // 16-bit half float.
            return if ((0x3fL and value) == 0L) ((value ushr 48) and 0xffL).toULong().toFloat() / 255.0f
            else HalfFloats.toFloat(((value ushr 48) and 0xffffL).toInt().toShort())
        }

        @JvmStatic
        fun describe(value: Long): String {
            // The builder holds "Color(" and the four channels. The gamut name and the closing
            // parenthesis are handed to StringJoin.finish.
            return StringJoin.finish(StringBuilder("Color(").append(red(value)).append(", ").append(green(value)).append(", ").append(blue(value))
                .append(", ").append(alpha(value)).append(", "), colorSpace(value).name, ')')
        }
    }
}
