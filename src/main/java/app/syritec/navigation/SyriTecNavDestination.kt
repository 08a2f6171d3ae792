package app.syritec.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import appcomponent.AppComponentRef
import backstack.NavEntryState
import backstack.NavigationController
import callbacks.ListenerKey
import core.NavigatorRegistry
import destinations.FaceInitializerScreenDirections
import app.directions.SelectInitialMemesDirections
import faceinit.SyriTecGraphModel
import facesetup.SyriTecFactory
import handles.HandleRegistry
import app.face2.VelsaliaSource
import navapi.SyriTecNav
import navcompose.scopedViewModel
import navcompose.screen
import app.navigation2.ActionRegistry
import app.navigation2.BaseNavGraph
import navigation.ProviderLocals
import app.navigation2.Executor2
import app.nav.screen.ScreenDestination
import serialization.NavEntryRepository

/**
 * Nav graph destination for SyriTec.
 */
class SyriTecNavDestination(
instanceId: String ,
parentId: String ,
)   : BaseNavGraph(instanceId, parentId), SyriTecNav {

    /**
     * Reads six dependencies from composition locals and returns the graph-scoped
     * SyriTecGraphModel built from them.
     */
    @Composable
    override fun createContent(rootEntry: NavEntryState, navController: NavigationController): Any {
        // Each dependency comes from a composition local kept per class; a missing local is created with a failing default
        val locals = ProviderLocals.locals

        // Look up or create. The first reader registers a local in the shared ProviderLocals map,
        // and later lookups and providers must reuse that same object to be matched. Its default
        // throws only when current is read with no provider above.
        var repositoryLocal = locals[NavEntryRepository::class]
        if (repositoryLocal == null) {
            repositoryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.MISSING_PROVIDER_6)
            locals[NavEntryRepository::class] = repositoryLocal
        }
        // Locals in the map are untyped, so each value is cast to its class.
        val repository = repositoryLocal.current as NavEntryRepository

        var navigatorRegistryLocal = locals[NavigatorRegistry::class]
        if (navigatorRegistryLocal == null) {
            navigatorRegistryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.MISSING_PROVIDER_7)
            locals[NavigatorRegistry::class] = navigatorRegistryLocal
        }
        val navigatorRegistry = navigatorRegistryLocal.current as NavigatorRegistry

        var syriTecFactoryLocal = locals[SyriTecFactory::class]
        if (syriTecFactoryLocal == null) {
            syriTecFactoryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.MISSING_PROVIDER_8)
            locals[SyriTecFactory::class] = syriTecFactoryLocal
        }
        val syriTecFactory = syriTecFactoryLocal.current as SyriTecFactory

        var velsaliaSourceLocal = locals[VelsaliaSource::class]
        if (velsaliaSourceLocal == null) {
            velsaliaSourceLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.MISSING_PROVIDER_9)
            locals[VelsaliaSource::class] = velsaliaSourceLocal
        }
        val velsaliaSource = velsaliaSourceLocal.current as VelsaliaSource

        var appComponentLocal = locals[AppComponentRef::class]
        if (appComponentLocal == null) {
            appComponentLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.MISSING_PROVIDER_10)
            locals[AppComponentRef::class] = appComponentLocal
        }
        val appComponentRef = appComponentLocal.current as AppComponentRef

        var handleRegistryLocal = locals[HandleRegistry::class]
        if (handleRegistryLocal == null) {
            // Index 11 must stay paired with HandleRegistry so the failure message names the right
            // class.
            handleRegistryLocal = compositionLocalOf(structuralEqualityPolicy(), MissingProviderThrower.MISSING_PROVIDER_11)
            locals[HandleRegistry::class] = handleRegistryLocal
        }
        val handleRegistry = handleRegistryLocal.current as HandleRegistry

        // Executor2 takes the factory before the registry, unlike the read order above. Arguments
        // are positional, so swapping them would mismatch types.
        return scopedViewModel(
            rootEntry,
            factory = Executor2(
                repository,
                syriTecFactory,
                navigatorRegistry,
                velsaliaSource,
                appComponentRef,
                handleRegistry,
                navController
            )
        ) as SyriTecGraphModel
    }

    override fun ActionRegistry.registerDestinations() {
        // Register SelectInitialMemes screen
        val selectInitialMemes = SelectInitialMemesDirections
        // Index 2 is passed for this screen and index 3 for SyriTec below.
        val selectInitialMemesContent = ScreenDestination(
            graph = this@SyriTecNavDestination,
            registry = this,
            directionsProvider = selectInitialMemes,
            index = 2,
        )
        val selectInitialMemesLambda = ListenerKey(
            evaluatedParents = selectInitialMemesContent,
            useTailCall = true,
            hashCode = 428768069,
        )
        // One builder is read once and shared by both screen registrations.
        val graphBuilder = builder
        screen(graphBuilder, selectInitialMemes, selectInitialMemesLambda)
        // Register SyriTec screen
        val syriTec = FaceInitializerScreenDirections
        val syriTecContent = ScreenDestination(
            graph = this@SyriTecNavDestination,
            registry = this,
            directionsProvider = syriTec,
            index = 3,
        )
        screen(
            graphBuilder,
            syriTec,
            ListenerKey(
                evaluatedParents = syriTecContent,
                useTailCall = true,
                hashCode = 428768069,
            )
        )
    }
}
