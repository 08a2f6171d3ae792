/*
 * Immutable value pairing a scale factor with a packed Long transform origin and an optional
 * animation spec. It compares field by field, hashes to match and prints a readable string form.
 */
package app.ui2

import e1.FiniteAnimationSpec
import kotlin.jvm.internal.Intrinsics
import app.graphics.TransformOrigin

public class Scale(
    public final val scale: Float,
    transformOrigin: Long,
    animationSpec: FiniteAnimationSpec?
) {
    public final val transformOrigin: Long

    public final val animationSpec: FiniteAnimationSpec?

    init {
        this.transformOrigin = transformOrigin
        this.animationSpec = animationSpec
    }

    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (!(obj is Scale)) {
            return false
        } else {
            // The floats are compared with compareTo, so two NaN scales count as equal and 0.0
            // differs from -0.0. The spec is compared last and is null-safe.
            return if (this.scale.compareTo(obj.scale) != 0) false else if (this.transformOrigin != obj.transformOrigin) false else Intrinsics.areEqual(
                this.animationSpec,
                obj.animationSpec
            )
        }
    }

    public override fun hashCode(): Int {
        // The hash takes the fields in the same order that equals checks them, scale first, so
        // equal instances hash alike.
        val scaleHash = this.scale.hashCode() * 31
        val combined = com.google.android.material.datepicker.f_2.c(this.transformOrigin, scaleHash, 31)
        // A null animationSpec contributes 0 to the hash.
        return (this.animationSpec?.hashCode() ?: 0) + combined
    }

    public override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        builder.append("Scale(scale=")
        builder.append(this.scale)
        builder.append(", transformOrigin=")
        // The origin is printed through TransformOrigin.asString rather than as its raw packed
        // Long.
        builder.append(TransformOrigin.asString(this.transformOrigin))
        builder.append(", animationSpec=")
        builder.append(this.animationSpec)
        builder.append(')')
        return builder.toString()
    }
}
