package app.home.nav

import app.component.AppComponent
import app.face2.VelsaliaSource
import app.gif.paging.GifSourceApi
import app.home.FeatureEntryRegistry
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import app.navigation2.LocalRegistry
import app.photo2.PhotoSource
import app.photo2.ThrowNoProviderCallback
import app.remote.ConfigEntry
import appstate.AppStateHolder
import composable.ComposableLambda
import composition.addComposableDestination
import composition.rememberScoped
import destinations.DestinationContent
import factories.ScopedComponentFactory
import handles.HandleRegistry
import kotlin.jvm.internal.d0_2
import locals.LocalLookup
import meme.MemeRepository
import navigation.NavController
import navigation.NavEntryState
import navigator.NavigatorRegistry
import savedstate.SavedStateHandleProvider
import serialization.NavEntryRepository
import storage.StorageService
import ui.recomposer.Composer
import ui.recomposer.ComposerImpl
import ui.recomposer.CompositionLocal
import ui.recomposer.DynamicCompositionLocal
import ui.recomposer.StructuralPolicy

class HomeFeatureDestination(route: String, label: String) : BaseNavGraph(route, label), FeatureEntryRegistry {
    override fun build(
        rootEntry: NavEntryState,
        navController: NavController,
        composer: Composer,
    ): Any {
        // The cast requires the ComposerImpl implementation. Every startReplaceGroup below must be
        // closed by end(false) in reverse order, or the group structure is left unbalanced.
        val composerImpl = composer as ComposerImpl
        // Outer group; the end(false) just before the return closes it.
        composerImpl.startReplaceGroup(1060177763)
        composerImpl.startReplaceGroup(-1228648770)
        // Locals without a registered provider get one whose default factory throws.
        val locals = LocalRegistry.locals
        val reflection = d0_2.a
        var cameraRepositoryLocal = locals.get(reflection.b(NavEntryRepository::class.java)) as CompositionLocal?
        val policy = StructuralPolicy
        // With no registered local, consuming the fallback runs its default factory, which throws
        // with the NavEntryRepository message.
        if (cameraRepositoryLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.cameraRepositoryMissing)
            locals.put(reflection.b(NavEntryRepository::class.java), fallback)
            cameraRepositoryLocal = fallback
        }
        val cameraRepository = composerImpl.consume(cameraRepositoryLocal) as NavEntryRepository
        // Closes the -1228648770 group opened before the first lookup.
        composerImpl.end(false)

        // Each startGroupAndGet call is paired with the end(false) that follows its consume.
        var homeRepositoryLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, NavigatorRegistry::class.java, locals) as CompositionLocal?
        if (homeRepositoryLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.sessionMissing)
            locals.put(reflection.b(NavigatorRegistry::class.java), fallback)
            homeRepositoryLocal = fallback
        }
        val homeRepository = composerImpl.consume(homeRepositoryLocal) as NavigatorRegistry
        composerImpl.end(false)

        var cameraSystemLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, VelsaliaSource::class.java, locals) as CompositionLocal?
        if (cameraSystemLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.analyticsMissing)
            locals.put(reflection.b(VelsaliaSource::class.java), fallback)
            cameraSystemLocal = fallback
        }
        val cameraSystem = composerImpl.consume(cameraSystemLocal) as VelsaliaSource
        composerImpl.end(false)

        // Wraps the AppStateHolder lookup and the rememberScoped call. It is closed by the
        // end(false) after rememberScoped.
        composerImpl.startReplaceGroup(-1987320853)
        composerImpl.startReplaceGroup(-1228648770)
        var scopedStateHolderLocal = locals.get(reflection.b(AppStateHolder::class.java)) as CompositionLocal?
        if (scopedStateHolderLocal == null) {
            // This lookup falls back to ThrowNoProviderCallback, not a ProviderMissingThrower.
            val fallback = DynamicCompositionLocal(policy, ThrowNoProviderCallback)
            locals.put(reflection.b(AppStateHolder::class.java), fallback)
            scopedStateHolderLocal = fallback
        }
        val scopedStateHolder = composerImpl.consume(scopedStateHolderLocal) as AppStateHolder
        composerImpl.end(false)
        // Scoped to rootEntry under the key "SystemCameraComponent". ScopedComponentFactory
        // receives the consumed AppStateHolder.
        val cameraComponentFactory =
            rememberScoped(
                rootEntry,
                "SystemCameraComponent",
                ScopedComponentFactory(22, scopedStateHolder),
                composerImpl,
                56,
                0,
            ) as PhotoSource
        composerImpl.end(false)

        composerImpl.startReplaceGroup(-1228648770)
        // Same AppStateHolder key as the lookup above. If that lookup stored its fallback, this
        // get returns the same local, and both values come from one provider.
        var cameraSettingsLocal = locals.get(reflection.b(AppStateHolder::class.java)) as CompositionLocal?
        if (cameraSettingsLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.cameraSettingsMissing)
            locals.put(reflection.b(AppStateHolder::class.java), fallback)
            cameraSettingsLocal = fallback
        }
        val cameraSettings = composerImpl.consume(cameraSettingsLocal) as AppStateHolder
        composerImpl.end(false)

        var mediaStoreLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, MemeRepository::class.java, locals) as CompositionLocal?
        if (mediaStoreLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.mediaStoreMissing)
            locals.put(reflection.b(MemeRepository::class.java), fallback)
            mediaStoreLocal = fallback
        }
        val mediaStore = composerImpl.consume(mediaStoreLocal) as MemeRepository
        composerImpl.end(false)

        var photoRepositoryLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, SavedStateHandleProvider::class.java, locals) as CompositionLocal?
        if (photoRepositoryLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.photoRepositoryMissing)
            locals.put(reflection.b(SavedStateHandleProvider::class.java), fallback)
            photoRepositoryLocal = fallback
        }
        val photoRepository = composerImpl.consume(photoRepositoryLocal) as SavedStateHandleProvider
        composerImpl.end(false)

        var sessionLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, GifSourceApi::class.java, locals) as CompositionLocal?
        if (sessionLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.uploadQueueMissing)
            locals.put(reflection.b(GifSourceApi::class.java), fallback)
            sessionLocal = fallback
        }
        val session = composerImpl.consume(sessionLocal) as GifSourceApi
        composerImpl.end(false)

        var analyticsLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, AppComponent::class.java, locals) as CompositionLocal?
        if (analyticsLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.syncMissing)
            locals.put(reflection.b(AppComponent::class.java), fallback)
            analyticsLocal = fallback
        }
        val analytics = composerImpl.consume(analyticsLocal) as AppComponent
        composerImpl.end(false)

        var uploadQueueLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, StorageService::class.java, locals) as CompositionLocal?
        if (uploadQueueLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.storageMissing)
            locals.put(reflection.b(StorageService::class.java), fallback)
            uploadQueueLocal = fallback
        }
        val uploadQueue = composerImpl.consume(uploadQueueLocal) as StorageService
        composerImpl.end(false)

        var syncQueueLocal =
            LocalLookup.startGroupAndGet(composerImpl, -1228648770, reflection, HandleRegistry::class.java, locals) as CompositionLocal?
        if (syncQueueLocal == null) {
            val fallback = DynamicCompositionLocal(policy, ProviderMissingThrower.featureFlagsMissing)
            locals.put(reflection.b(HandleRegistry::class.java), fallback)
            syncQueueLocal = fallback
        }
        val syncQueue = composerImpl.consume(syncQueueLocal) as HandleRegistry
        composerImpl.end(false)

        // Remembered against rootEntry with a null key. By name, cameraSystem fills cameraSettings
        // and cameraSettings fills featureFlags; ComponentGraph then receives them by position.
        val c =
            rememberScoped(
                rootEntry,
                null,
                HomeFeatureComponentFactory(
                    navController = navController,
                    analytics = analytics,
                    homeRepository = homeRepository,
                    photoRepository = photoRepository,
                    cameraSettings = cameraSystem,
                    session = session,
                    featureFlags = cameraSettings,
                    uploadQueue = uploadQueue,
                    mediaStore = mediaStore,
                    syncQueue = syncQueue,
                    cameraRepository = cameraRepository,
                    cameraComponentFactory = cameraComponentFactory,
                ),
                composerImpl,
                8,
                2,
            ) as ComponentGraph
        // Closes the outer 1060177763 group. Returning before this call would leave the composer
        // unbalanced.
        composerImpl.end(false)
        return c
    }

    /**
     * Registers the destination under ConfigEntry. DestinationContent receives both this graph and
     * the handler, and the composable wraps it.
     */
    override fun ActionHandler.addEntry() {
        val backStackEntry = ConfigEntry
        val content = DestinationContent(this@HomeFeatureDestination, this, backStackEntry, 4)
        context.addComposableDestination(backStackEntry, ComposableLambda(content, true, 428768069))
    }
}
