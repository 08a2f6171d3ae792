package nav.factory

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import editor.EditorComponent
import kotlin.jvm.internal.Lambda
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

// Default factories for composition locals that have no provider
class MissingProviderThrower(val kind: Int) : Lambda<Nothing>(0), Function0<Nothing> {

    /**
     * Always throws, which is why the return type is Nothing. The message is "Something No
     * provider found for " followed by the type's qualified name.
     */
    override operator fun invoke(): Nothing {
        // Kinds 0 to 6 each name one type. Kind 7 and any other value report TemplateComponent.
        when (kind) {
            0 -> throw IllegalStateException("Something ${"No provider found for ${NavBackStackOwner::class.qualifiedName}"}")
            1 -> throw IllegalStateException("Something ${"No provider found for ${MemeGeneratorComponent::class.qualifiedName}"}")
            2 -> throw IllegalStateException("Something ${"No provider found for ${SavedStateHandle::class.qualifiedName}"}")
            3 -> throw IllegalStateException("Something ${"No provider found for ${NavEntryRepository::class.qualifiedName}"}")
            4 -> throw IllegalStateException("Something ${"No provider found for ${EditorComponent::class.qualifiedName}"}")
            5 -> throw IllegalStateException("Something ${"No provider found for ${MediaComponent::class.qualifiedName}"}")
            6 -> throw IllegalStateException("Something ${"No provider found for ${SnackbarState::class.qualifiedName}"}")
            else -> throw IllegalStateException("Something ${"No provider found for ${TemplateComponent::class.qualifiedName}"}")
        }
    }

    /**
     * The mapping follows the kind numbers, not the field names: missingHgDependency reports
     * NavBackStackOwner, missingQfDependency reports MemeGeneratorComponent, and missingSavedState
     * reports SavedStateHandle.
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
