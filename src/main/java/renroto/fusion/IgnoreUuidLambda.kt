/*
 * A callback taking a UUID that ignores it and does nothing.
 */
package renroto.fusion

import java.util.UUID

object IgnoreUuidLambda : Function1<UUID, Unit> {
    override fun invoke(it: UUID) {
    }
}
