/*
 * Supplies values without holding state: kind 0 yields null, kind 1 yields the shared
 * ProviderValue.instance, and any other kind builds a new Recomposer on each call. The three
 * companion fields fix kinds 0, 1 and 2.
 */
package app.core.callbacks

import kotlin.jvm.internal.Lambda

/**
 * Stateless provider lambda; [kind] selects the value it returns.
 */
class ProviderLambda(
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            0 -> null
            1 -> ProviderValue.instance
            else -> Recomposer()
        }

    companion object {
        @JvmField
        val NULL_PROVIDER = ProviderLambda(kind = 0)
        @JvmField
        val DEFAULT_PROVIDER = ProviderLambda(kind = 1)
        @JvmField
        val NEW_INSTANCE_PROVIDER = ProviderLambda(kind = 2)
    }
}
