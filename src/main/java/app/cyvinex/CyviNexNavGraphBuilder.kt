/*
 * Registers the CyviNex screen in a navigation graph and builds the graph's CyviNexHandler.
 * registerDestination adds a composable with a deep link. createContent looks up each dependency
 * through a composition local kept in the shared dependencyLocals map and reads its current value.
 * It then hands those values and the nav controller to a CyviNexViewModelCreator given to
 * rememberScoped. The handler it returns is the type that CyviNexInputViewModelFactory casts its
 * graph to.
 */
package app.cyvinex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import core.dependencyLocals
import util.rememberScoped
import cyvinex.CyviNexFeature
import serialization.NavEntryRepository
import media.MediaComponent
import app.navigation2.LoadingState
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import account.AccountComponent
import template.TemplateComponent
import app.navigation2.SnackbarState
import cyvinex.VelsaliaConstants

/**
 * Both nav-set strings go unchanged to BaseNavGraph.
 */
class CyviNexNavGraphBuilder(
    navSet1: String,
    navSetB: String,
) : BaseNavGraph(
    navSet1,
    navSetB,
),
VelsaliaConstants {

    override fun ActionHandler.registerDestination() {
        val screenDestination = CyviNexFeature.entry
        // The app://app.example/ deep link, as the other graphs register it (MainActivity's push links).
        context.composable(screenDestination.route, screenDestination.args, listOf(navDeepLink { uriPattern = "app://app.example/" + screenDestination.route })) { entry ->
            // ScreenDestination index 8: the graph's component on this entry, then the screen.
            CyviNexScreenDestination(this@CyviNexNavGraphBuilder, this@registerDestination, screenDestination, entry)
        }
    }

    // Every dependency is read from a composition local registered per type; a local is created on first
    // lookup and fails when read without a provider.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun createContent(
        rootEntry: NavBackStackEntry,
        navController: NavHostController
    ): Any {
        // One map serves every lookup, so a local created here is the one that any later lookup of
        // the same class finds. A provider must use that same instance for current to see its
        // value, because Compose matches locals by instance, not by type.
        val locals = dependencyLocals

        var serializationRepoLocal = locals[NavEntryRepository::class] as CompositionLocal<NavEntryRepository>?
        if (serializationRepoLocal == null) {
            // With no provider above, reading current calls this factory, which throws naming
            // NavEntryRepository. Each type below works the same way with its own constant.
            val local = compositionLocalOf<NavEntryRepository>(defaultFactory = ProviderNotFoundFactory.NAV_ENTRY_REPOSITORY)
            locals[NavEntryRepository::class] = local
            serializationRepoLocal = local
        }
        // The reads run in this order, so when several providers are missing, the exception names
        // the first one reached, here NavEntryRepository.
        val serializationRepo = serializationRepoLocal.current

        var coreProviderLocal = locals[MediaComponent::class] as CompositionLocal<MediaComponent>?
        if (coreProviderLocal == null) {
            val local = compositionLocalOf<MediaComponent>(defaultFactory = ProviderNotFoundFactory.MEDIA_COMPONENT)
            locals[MediaComponent::class] = local
            coreProviderLocal = local
        }
        val coreProvider = coreProviderLocal.current

        var gifSourceLocal = locals[GifSourceApi::class] as CompositionLocal<GifSourceApi>?
        if (gifSourceLocal == null) {
            val local = compositionLocalOf<GifSourceApi>(defaultFactory = ProviderNotFoundFactory.GIF_SOURCE_API)
            locals[GifSourceApi::class] = local
            gifSourceLocal = local
        }
        val gifSource = gifSourceLocal.current

        var handleRegistryLocal = locals[AccountComponent::class] as CompositionLocal<AccountComponent>?
        if (handleRegistryLocal == null) {
            val local = compositionLocalOf<AccountComponent>(defaultFactory = ProviderNotFoundFactory.ACCOUNT_COMPONENT)
            locals[AccountComponent::class] = local
            handleRegistryLocal = local
        }
        val handleRegistry = handleRegistryLocal.current

        var savedStateProviderLocal = locals[TemplateComponent::class] as CompositionLocal<TemplateComponent>?
        if (savedStateProviderLocal == null) {
            val local = compositionLocalOf<TemplateComponent>(defaultFactory = ProviderNotFoundFactory.TEMPLATE_COMPONENT)
            locals[TemplateComponent::class] = local
            savedStateProviderLocal = local
        }
        val savedStateProvider = savedStateProviderLocal.current

        var databaseStateProviderLocal = locals[LoadingState::class] as CompositionLocal<LoadingState>?
        if (databaseStateProviderLocal == null) {
            val local = compositionLocalOf<LoadingState>(defaultFactory = ProviderNotFoundFactory.LOADING_STATE)
            locals[LoadingState::class] = local
            databaseStateProviderLocal = local
        }
        val databaseStateProvider = databaseStateProviderLocal.current

        var velsaliaSourceLocal = locals[VelsaliaSource::class] as CompositionLocal<VelsaliaSource>?
        if (velsaliaSourceLocal == null) {
            val local = compositionLocalOf<VelsaliaSource>(defaultFactory = ProviderNotFoundFactory.VELSALIA_SOURCE)
            locals[VelsaliaSource::class] = local
            velsaliaSourceLocal = local
        }
        val velsaliaSource = velsaliaSourceLocal.current

        var sharedConfigLocal = locals[SnackbarState::class] as CompositionLocal<SnackbarState>?
        if (sharedConfigLocal == null) {
            val local = compositionLocalOf<SnackbarState>(defaultFactory = ProviderNotFoundFactory.SNACKBAR_STATE)
            locals[SnackbarState::class] = local
            sharedConfigLocal = local
        }
        val sharedConfig = sharedConfigLocal.current

        var selectedFaceIdLocal = locals[GetSelectedFaceId::class] as CompositionLocal<GetSelectedFaceId>?
        if (selectedFaceIdLocal == null) {
            // GET_SELECTED_FACE_ID carries index 11, so a missing provider here reports
            // GetSelectedFaceId.
            val local = compositionLocalOf<GetSelectedFaceId>(defaultFactory = ProviderNotFoundFactory.GET_SELECTED_FACE_ID)
            locals[GetSelectedFaceId::class] = local
            selectedFaceIdLocal = local
        }
        val getSelectedFaceId = selectedFaceIdLocal.current

        // The creator captures the values read above, so the handler is built from them without
        // reading any local again.
        val handler: CyviNexHandler = rememberScoped(
            rootEntry,
            null,
            CyviNexViewModelCreator(
                serializationRepo,
                coreProvider,
                gifSource,
                handleRegistry,
                savedStateProvider,
                databaseStateProvider,
                velsaliaSource,
                sharedConfig,
                getSelectedFaceId,
                navController
            )
        )
        // Returned as Any, so a caller must cast it back to CyviNexHandler, as
        // CyviNexInputViewModelFactory does.
        return handler
    }
}
