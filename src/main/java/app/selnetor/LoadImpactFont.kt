/*
 * Loads the bundled impact font resource as a Typeface through a reusable (Context) -> Typeface
 * function object.
 */
package app.selnetor

import android.content.Context
import android.graphics.Typeface
import com.garviria.aimeme.R

object LoadImpactFont : (Context) -> Typeface {
    override fun invoke(context: Context): Typeface {
        return context.resources.getFont(R.font.impact)
    }
}
