/*
 * Holds the text editor destination's dependencies as javax.inject Providers and builds
 * SelneTorViewModelFactory over itself. The loading state and navigation owner are captured once.
 * The other providers call into EditorComponent or CoreComponent each time get() is invoked. The
 * component also serves as its own SelneTorEntryProvider.
 */
package app.selnetor.component

import app.bitmap.SaveBitmapToAppLocalFiles
import app.export.api.GifMemeRendererContract
import app.export.api.MemeRendererContract
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.selnetor.SelneTorViewModelFactory
import core.CoreComponent
import editor.EditorComponent
import javax.inject.Provider
import meme.contract.GetMemeById
import meme.contract.MemeImageRepositoryContract
import meme.contract.MemeTextRepositoryContract

/**
 * The text editor's part of the meme details graph: the providers app.selnetor's
 * SelneTorViewModelFactory reads, in the text editor view model's order (loading, render, render
 * animated, texts, meme by id, bitmap saver, share image, navigation).
 */
class TextEditorComponent(
    core: CoreComponent,
    editor: EditorComponent,
    loading: LoadingState,
    navigationManager: NavBackStackOwner,
    @JvmField val snackbar: SnackbarState,
) : SelneTorEntryProvider {

    /**
     * Returning this lets code that only knows SelneTorEntryProvider reach the providers and
     * factory below.
     */
    override val dependencies: TextEditorComponent get() = this

    /**
     * These two providers return the same captured instance on every get(). The ones below defer
     * to a component getter per call, so nothing is fetched until the factory asks.
     */
    @JvmField val appProvider: Provider<LoadingState> = Provider { loading }
    /**
     * Each get() calls editor.getRenderMeme() again. Whether the instance is shared between calls
     * is decided inside EditorComponent.
     */
    @JvmField val databaseProvider: Provider<MemeRendererContract> = Provider { editor.getRenderMeme() }
    @JvmField val repositoryProvider: Provider<GifMemeRendererContract> = Provider { editor.getRenderGifMeme() }
    @JvmField val apiProvider: Provider<MemeTextRepositoryContract> = Provider { editor.getMemeTextRepositoryContract() }
    @JvmField val assetProvider: Provider<GetMemeById> = Provider { editor.getGetMemeById() }
    @JvmField val clientProvider: Provider<SaveBitmapToAppLocalFiles> = Provider { core.getSaveBitmapToAppLocalFiles() }
    @JvmField val prefsProvider: Provider<MemeImageRepositoryContract> = Provider { editor.getMemeImageRepositoryContract() }
    @JvmField val storageProvider: Provider<NavBackStackOwner> = Provider { navigationManager }

    /**
     * This must stay after the providers. Kotlin runs property initializers in declaration order,
     * so a factory declared earlier would be handed this while those fields were still null.
     */
    val factory = SelneTorViewModelFactory(this)
}
