package app.cyvinex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.internal.composableLambdaInstance
import serialization.NavEntryRepository
import app.compose.composableDestination
import app.compose.rememberViewModel
import app.core.CoreProvider
import app.database.DatabaseStateProvider
import app.di.CyviNexHandler
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.nav.screen.ScreenDestination
import app.navigation.NavController
import app.navigation.NavEntryState
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.providedLocals
import app.registry.HandleRegistry
import app.savedstate.SavedStateProvider
import app.screen.ScreenContent
import app.settings.SharedConfig
import cyvinex.VelsaliaConstants

class CyviNexNavGraphBuilder(
    navSet1: String,
    navSetB: String,
) : BaseNavGraph(
    navSet1,
    navSetB,
),
VelsaliaConstants {

    /**
     * Registers the single screen destination, with its content built from this graph and the
     * handler.
     */
    override fun ActionHandler.registerDestination() {
        val screenDestination = ScreenDestination
        val content = ScreenContent(this@CyviNexNavGraphBuilder, this, screenDestination, 8)
        composableDestination(context, screenDestination, composableLambdaInstance(428768069, true, content))
    }

    // Every dependency is read from a composition local registered per type; a local is created on first
    // lookup and fails when read without a provider.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun createContent(
        rootEntry: NavEntryState,
        navController: NavController
    ): Any {
        // A local made here is stored back into providedLocals so that later lookups for the same
        // type get the same instance; providers match a local by instance, so a fresh one would
        // never see a provided value.
        val locals = providedLocals

        // The unchecked cast holds only while every entry is stored under the class of its own
        // value type, as each block here does. The same lookup, then create-and-register on a
        // miss, then read-current step repeats for each type below.
        var serializationRepoLocal = locals[NavEntryRepository::class] as CompositionLocal<NavEntryRepository>?
        if (serializationRepoLocal == null) {
            // The default factory runs only when nothing above provides this local, and it then
            // throws naming NavEntryRepository.
            val local = compositionLocalOf<NavEntryRepository>(defaultFactory = ProviderNotFoundFactory.NAV_ENTRY_REPOSITORY)
            locals[NavEntryRepository::class] = local
            serializationRepoLocal = local
        }
        val serializationRepo = serializationRepoLocal.current

        var coreProviderLocal = locals[CoreProvider::class] as CompositionLocal<CoreProvider>?
        if (coreProviderLocal == null) {
            val local = compositionLocalOf<CoreProvider>(defaultFactory = ProviderNotFoundFactory.CORE_PROVIDER)
            locals[CoreProvider::class] = local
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

        var handleRegistryLocal = locals[HandleRegistry::class] as CompositionLocal<HandleRegistry>?
        if (handleRegistryLocal == null) {
            val local = compositionLocalOf<HandleRegistry>(defaultFactory = ProviderNotFoundFactory.HANDLE_REGISTRY)
            locals[HandleRegistry::class] = local
            handleRegistryLocal = local
        }
        val handleRegistry = handleRegistryLocal.current

        var savedStateProviderLocal = locals[SavedStateProvider::class] as CompositionLocal<SavedStateProvider>?
        if (savedStateProviderLocal == null) {
            val local = compositionLocalOf<SavedStateProvider>(defaultFactory = ProviderNotFoundFactory.SAVED_STATE_PROVIDER)
            locals[SavedStateProvider::class] = local
            savedStateProviderLocal = local
        }
        val savedStateProvider = savedStateProviderLocal.current

        var databaseStateProviderLocal = locals[DatabaseStateProvider::class] as CompositionLocal<DatabaseStateProvider>?
        if (databaseStateProviderLocal == null) {
            val local = compositionLocalOf<DatabaseStateProvider>(defaultFactory = ProviderNotFoundFactory.DATABASE_STATE_PROVIDER)
            locals[DatabaseStateProvider::class] = local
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

        var sharedConfigLocal = locals[SharedConfig::class] as CompositionLocal<SharedConfig>?
        if (sharedConfigLocal == null) {
            val local = compositionLocalOf<SharedConfig>(defaultFactory = ProviderNotFoundFactory.SHARED_CONFIG)
            locals[SharedConfig::class] = local
            sharedConfigLocal = local
        }
        val sharedConfig = sharedConfigLocal.current

        // The creator is rebuilt on every composition but only captures values; a handler is made
        // only when it is invoked.
        val handler: CyviNexHandler = rememberViewModel(
            rootEntry,
            creator = CyviNexViewModelCreator(
                serializationRepo,
                coreProvider,
                gifSource,
                handleRegistry,
                savedStateProvider,
                databaseStateProvider,
                velsaliaSource,
                sharedConfig,
                navController
            )
        )
        return handler
    }
}
