/*
 * A two-argument callback taking a Uri and a String that does nothing.
 */
package renroto.fusion

import android.net.Uri

object EmptyUriStringLambda : Function2<Uri, String, Unit> {
    override fun invoke(p1: Uri, p2: String) {
    }
}
