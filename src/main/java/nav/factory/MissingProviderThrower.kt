package nav.factory

import androidx.lifecycle.z0_2
import cc.NavigatorRegistry
import app.navigation2.s_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.d0_2

// Default factories for composition locals that have no provider
class MissingProviderThrower(val kind: Int) : Lambda<Nothing>(0), Function0<Nothing> {

    /**
     * Always throws, which is why the return type is Nothing. The message is "Something No
     * provider found for " followed by the text from d0_2.a.b(...).c().
     */
    override operator fun invoke(): Nothing {
        // Kinds 0 to 6 each name one type. Kind 7 and any other value report fc.a_2.
        when (kind) {
            0 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(s_2::class.java).c()}"}")
            1 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(qf.b_2::class.java).c()}"}")
            2 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(z0_2::class.java).c()}"}")
            3 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(ig.c_2::class.java).c()}"}")
            4 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(cf.d_2::class.java).c()}"}")
            5 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(NavigatorRegistry::class.java).c()}"}")
            6 -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(ac.a_2::class.java).c()}"}")
            else -> throw IllegalStateException("Something ${"No provider found for ${d0_2.a.b(fc.a_2::class.java).c()}"}")
        }
    }

    /**
     * The mapping follows the kind numbers, not the field names: missingHgDependency reports s_2,
     * missingQfDependency reports qf.b_2, and missingSavedState reports z0_2.
     */
    companion object {
        @JvmField
        val missingHgDependency = MissingProviderThrower(0)

        @JvmField
        val missingQfDependency = MissingProviderThrower(1)

        @JvmField
        val missingSavedState = MissingProviderThrower(2)

        @JvmField
        val missingIgDependency = MissingProviderThrower(3)

        @JvmField
        val missingCfDependency = MissingProviderThrower(4)

        @JvmField
        val missingNavigatorRegistry = MissingProviderThrower(5)

        @JvmField
        val missingAcDependency = MissingProviderThrower(6)

        @JvmField
        val missingFcDependency = MissingProviderThrower(7)
    }
}
