package app.cyvinex

import serialization.NavEntryRepository
import app.core.CoreProvider
import app.database.DatabaseStateProvider
import app.di.CyviNexHandler
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.navigation.NavController
import app.registry.HandleRegistry
import app.savedstate.SavedStateProvider
import app.settings.SharedConfig

/**
 * Captures the dependencies read during composition so the handler is built later by calling this
 * value; every call builds a new handler.
 */
class CyviNexViewModelCreator(
    val serializationRepo: NavEntryRepository,
    val coreProvider: CoreProvider,
    val gifSource: GifSourceApi,
    val handleRegistry: HandleRegistry,
    val savedStateProvider: SavedStateProvider,
    val databaseStateProvider: DatabaseStateProvider,
    val velsaliaSource: VelsaliaSource,
    val sharedConfig: SharedConfig,
    val navController: NavController,
): () -> CyviNexHandler {
    override operator fun invoke(): CyviNexHandler {
        return CyviNexHandler(
            serializationRepo,
            coreProvider,
            gifSource,
            handleRegistry,
            savedStateProvider,
            sharedConfig,
            navController,
        )
    }
}
