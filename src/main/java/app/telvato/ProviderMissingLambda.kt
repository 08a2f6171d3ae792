/*
 * A function object that always throws IllegalStateException when invoked, naming ProvidedValue as
 * having no provider.
 */
package app.telvato

import provided.ProvidedValue

class ProviderMissingLambda(
    private val kind: Int,
) : () -> Nothing {
    /**
     * Because error() throws, the Nothing return type holds for kind 0, 1 and any other value, and
     * each of them builds the same message.
     */
    override fun invoke(): Nothing = when (kind) {
        0 -> error("Something No provider found for ${ProvidedValue::class.simpleName}")
        1 -> error("Something No provider found for ${ProvidedValue::class.simpleName}")
        else -> error("Something No provider found for ${ProvidedValue::class.simpleName}")
    }

    /**
     * Keeps three ready-made instances, with kinds 0, 1 and 2, for reuse.
     */
    companion object {
        val firstMissingProvider = ProviderMissingLambda(0)

        val secondMissingProvider = ProviderMissingLambda(1)

        val thirdMissingProvider = ProviderMissingLambda(2)
    }
}
