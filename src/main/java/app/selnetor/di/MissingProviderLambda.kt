/*
 * Supplies the default factories for dependency composition locals, one per type index. When
 * Compose reads a local that has no provider, it calls that local's instance, which maps its index
 * to a class and throws IllegalStateException naming that class, so a missing dependency fails at
 * the read instead of yielding null.
 */
package app.selnetor.di

import account.AccountComponent
import androidx.lifecycle.SavedStateHandle
import app.ads.result.ResultSource
import app.navigation2.LoadingState
import app.navigation2.SnackbarState
import app.selnetor.component.SelneTorComponent
import app.selnetor.component.SecondaryEntryProvider
import app.navigation2.NavBackStackOwner
import core.CoreComponent
import editor.EditorComponent
import inappreview.InAppReviewComponent
import media.MediaComponent
import serialization.NavEntryRepository
import template.TemplateComponent

// Default value of a composition local: fails when no value was provided for the type.
class MissingProviderLambda private constructor(val index: Int) : () -> Nothing {
    /**
     * Returning Nothing lets one instance serve as the default factory of a local of any type,
     * since Nothing is a subtype of every type.
     */
    override fun invoke(): Nothing {
        // Indices 0 and 3 both name NavBackStackOwner, and 2 and 5 both name SavedStateHandle. Any index above
        // 13, or a negative one, falls through to AccountComponent; 15 names SnackbarState.
        val m = when (index) {
            0 -> NavBackStackOwner::class
            1 -> SelneTorComponent::class
            2 -> SavedStateHandle::class
            3 -> NavBackStackOwner::class
            4 -> SecondaryEntryProvider::class
            5 -> SavedStateHandle::class
            6 -> NavEntryRepository::class
            7 -> CoreComponent::class
            8 -> MediaComponent::class
            9 -> EditorComponent::class
            10 -> TemplateComponent::class
            11 -> LoadingState::class
            12 -> ResultSource::class
            13 -> InAppReviewComponent::class
            15 -> SnackbarState::class
            else -> AccountComponent::class
        }
        // The message ends with the class's simple name; for example ENTRY_FOR_TYPE_6 ends it with
        // NavEntryRepository, and ENTRY_FOR_TYPE_14, through the else branch, with
        // AccountComponent.
        throw IllegalStateException("Something No provider found for " + m.simpleName)
    }

    /**
     * The constructor is private, so these sixteen values are the only instances. The number in
     * each name must stay equal to its argument, because callers pick an entry by the type that
     * index maps to in invoke.
     */
    companion object {
        val ENTRY_FOR_TYPE_0: MissingProviderLambda = MissingProviderLambda(0)
        val ENTRY_FOR_TYPE_1: MissingProviderLambda = MissingProviderLambda(1)
        val ENTRY_FOR_TYPE_2: MissingProviderLambda = MissingProviderLambda(2)
        val ENTRY_FOR_TYPE_3: MissingProviderLambda = MissingProviderLambda(3)
        val ENTRY_FOR_TYPE_4: MissingProviderLambda = MissingProviderLambda(4)
        val ENTRY_FOR_TYPE_5: MissingProviderLambda = MissingProviderLambda(5)
        val ENTRY_FOR_TYPE_6: MissingProviderLambda = MissingProviderLambda(6)
        val ENTRY_FOR_TYPE_7: MissingProviderLambda = MissingProviderLambda(7)
        val ENTRY_FOR_TYPE_8: MissingProviderLambda = MissingProviderLambda(8)
        val ENTRY_FOR_TYPE_9: MissingProviderLambda = MissingProviderLambda(9)
        val ENTRY_FOR_TYPE_10: MissingProviderLambda = MissingProviderLambda(10)
        val ENTRY_FOR_TYPE_11: MissingProviderLambda = MissingProviderLambda(11)
        val ENTRY_FOR_TYPE_12: MissingProviderLambda = MissingProviderLambda(12)
        val ENTRY_FOR_TYPE_13: MissingProviderLambda = MissingProviderLambda(13)
        val ENTRY_FOR_TYPE_14: MissingProviderLambda = MissingProviderLambda(14)
        val ENTRY_FOR_TYPE_15: MissingProviderLambda = MissingProviderLambda(15)
    }
}
