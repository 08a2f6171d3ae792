/*
 * Composes the screen for one navigation back-stack entry, choosing one of eleven setups by the
 * integer index the object holds. Every setup follows the same path. It builds arguments from the
 * entry and route.request, obtains a NavStateHolder and binds navigation effects twice. It then
 * remembers a ViewModel factory, fetches the screen's ViewModel, and provides the holder and the
 * entry's SavedStateHandle through composition locals to a ScreenBody. The CompositionLocal
 * objects sit in a class-keyed registry map that all branches read and write, so the first branch
 * to register a key fixes that key's default. Each branch must keep its start and end group calls
 * paired.
 */
package app.nav.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import eighthscreen.EighthViewModel
import eleventhnav.EleventhNavLocalDefaults
import eleventhnav.EleventhViewModelFactory
import eleventhscreen.EleventhViewModel
import eleventhstate.EleventhScreenState
import fifthnav.FifthNavLocalDefaults
import fifthnav.FifthViewModelFactory
import fifthscreen.FifthViewModel
import fifthstate.FifthScreenState
import firstscreen.FirstViewModel
import firststate.FirstScreenState
import firststate.SecondScreenState
import fourthscreen.FourthViewModel
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import locals.LocalProviders
import app.navigation2.ActionHandler
import app.navigation2.BaseNavGraph
import navigation.CompositionLocalRegistry
import app.navigation2.KeyedList
import navigation.NavState
import navigation.NavStateHolder
import navui.NavigationEffects
import navui.StateHolders
import navui.ViewModels
import ninthnav.NinthNavLocalDefaults
import ninthnav.NinthViewModelFactory
import ninthscreen.NinthViewModel
import ninthstate.NinthScreenState
import secondscreen.SecondViewModel
import seventhnav.EighthViewModelFactory
import seventhnav.SeventhNavLocalDefaults
import seventhnav.SeventhViewModelFactory
import seventhscreen.SeventhViewModel
import seventhstate.EighthScreenState
import seventhstate.SeventhScreenState
import sixthnav.SixthNavLocalDefaults
import sixthnav.SixthViewModelFactory
import sixthscreen.SixthViewModel
import sixthstate.SixthScreenState
import tenthnav.TenthNavLocalDefaults
import tenthnav.TenthViewModelFactory
import tenthscreen.TenthViewModel
import tenthstate.TenthScreenState
import thirdnav.FourthViewModelFactory
import thirdnav.ThirdNavLocalDefaults
import thirdnav.ThirdViewModelFactory
import thirdscreen.ThirdViewModel
import thirdstate.FourthScreenState
import thirdstate.ThirdScreenState

// Content of a navigation destination; index selects which screen is rendered.
class ScreenDestination(
    @JvmField val resolver: BaseNavGraph,
    @JvmField val route: ActionHandler,
    @JvmField val handler: KeyedList,
    @JvmField val index: Int
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Called with the four Function4 arguments; it forwards the animated scope, the back-stack
     * entry and the composer to internalRenderScreen, which does all the work and returns Unit.
     */
    override fun invoke(p0: AnimatedContentScope, p1: NavBackStackEntry, p2: Composer, p3: Int) {
        internalRenderScreen(p0, p1, p2)
    }

    /**
     * Must run inside composition with composer as the active Composer, since it reads and writes
     * remembered slots and CompositionLocals through it directly; the opt-in covers direct
     * Composer calls such as consume.
     */
    @OptIn(InternalComposeApi::class)
    fun internalRenderScreen(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer) {
        // Indexes 0 to 9 each pick one setup; any other value, such as 10, -1 or 42, goes to else.
        // From 5 upward the number given to StateHolderInit is one more than the number given to
        // ScreenBody: 5 passes 6 and 5, 9 passes 10 and 9, and else passes 11 and 10.
        when (index) {
            0 -> {
                // createContent derives this screen's arguments from the entry and route.request;
                // args is used only to build the StateHolderInit on the next line, so it decides
                // the holder's starting state.
                val args = resolver.createContent(entry, route.request, composer)
                // The holder for this entry comes from StateHolders.rememberHolder with
                // StateHolderInit(0, args) as its initializer; the cast to NavStateHolder throws
                // ClassCastException if another type comes back. The same holder later reaches
                // both the factory and the FirstScreenState local.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(0, args), composer, 8, 2) as NavStateHolder
                // First binding uses the holder's own state with route.onResult and route.request;
                // a second binding after the lookup group does the same for the NavState read from
                // the composition local, so both states are wired to the same callbacks.
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                // Opens the group around the NavState lookup; each startReplaceableGroup in a
                // branch has exactly one matching endReplaceableGroup, and dropping or reordering
                // either half would unbalance the composer's group stack.
                composer.startReplaceableGroup(-1228648770)
                // locals maps a class to its CompositionLocal and is read and written by every
                // branch, so a key created here is found already present by any other branch
                // later.
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                // Only when no NavState local exists yet is one created, with structural equality
                // and ScreenLocalDefaults.firstNavState as its default. If another branch
                // registered it first, that branch's default stays. For example, if index 2
                // renders first, ThirdNavLocalDefaults.thirdNavState is kept and firstNavState is
                // never used.
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), ScreenLocalDefaults.firstNavState)
                    locals[NavState::class] = navStateLocal
                }
                // consume returns the nearest value provided above this point, or the local's
                // default when nothing provides NavState; the cast below fails if a non-NavState
                // value was provided.
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                // This second binding uses the ambient NavState rather than the holder's state,
                // with the same onResult and request, and runs on every composition of this
                // branch.
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                // Outer group around the factory remember and the ViewModel lookup, closed right
                // after the lookup; the inner group holds only the remembered factory.
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                // changed(null) compares the constant null key with what the slot stored. After
                // the first composition it reports no change, so the factory stays cached and is
                // built again only when the slot is still Composer.Empty.
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // The factory captures holder, entry and handler from the composition that
                    // created it; later compositions reuse this instance unchanged, because the
                    // cached value is returned until the slot is emptied.
                    factory = FirstViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                // Asks ViewModels.viewModel for a FirstViewModel with the entry as owner, a null
                // key, the remembered factory and the entry's default creation extras; the cast of
                // factory fails if the slot held another type.
                val viewModel = ViewModels.viewModel(FirstViewModel::class.java, entry, null, factory as FirstViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Exactly two values go to the provider: the holder at position 0 and the
                // SavedStateHandle at position 1. arrayOfNulls leaves both null until they are
                // filled, so both assignments must happen before provide.
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                // FirstScreenState gets its own local, created lazily the same way. The
                // NavStateHolder is provided under it, so content below reads the holder through
                // the FirstScreenState key, not the NavState key.
                var screenStateLocal = locals[FirstScreenState::class]
                if (screenStateLocal == null) {
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), ScreenLocalDefaults.firstScreenState)
                    locals[FirstScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                // The SavedStateHandle key is shared by all eleven branches, so its default comes
                // from whichever branch registers it first. The provided value is always this
                // entry's own handle, so the default only matters where no provider sits above.
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), ScreenLocalDefaults.firstSavedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // provide installs both values and then composes the ScreenBody wrapped by
                // composableLambda, with the animated scope, the FirstViewModel and the integer 0.
                // Everything ScreenBody reads from these two locals therefore belongs to this
                // entry.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 0)), composer, 56)
            }
            // Index 1 repeats the sequence with the Second types. Holder init and ScreenBody both
            // receive 1, and the fallbacks come from ScreenLocalDefaults' second fields.
            1 -> {
                val args = resolver.createContent(entry, route.request, composer)
                // StateHolderInit(1, args) lets rememberHolder seed the holder for the second
                // setup; the cast to NavStateHolder has the same failure rule as in index 0.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(1, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    // secondNavState becomes the default only if index 1 is the first branch to
                    // register NavState; otherwise the default set earlier is kept.
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), ScreenLocalDefaults.secondNavState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                // The constant null key means the SecondViewModelFactory is built once and then
                // reused for as long as this slot lives.
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    factory = SecondViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                // The ViewModel is SecondViewModel, built through the remembered
                // SecondViewModelFactory with the entry's default extras.
                val viewModel = ViewModels.viewModel(SecondViewModel::class.java, entry, null, factory as SecondViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                // SecondScreenState is a separate key from FirstScreenState, so indexes 0 and 1
                // provide their holders under different locals even though both fall back on
                // ScreenLocalDefaults.
                var screenStateLocal = locals[SecondScreenState::class]
                if (screenStateLocal == null) {
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), ScreenLocalDefaults.secondScreenState)
                    locals[SecondScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), ScreenLocalDefaults.secondSavedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the SecondViewModel and the integer 1.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 1)), composer, 56)
            }
            // Index 2 takes all three fallbacks from ThirdNavLocalDefaults instead of
            // ScreenLocalDefaults. It uses ThirdViewModelFactory and ThirdViewModel, and passes 2
            // to both StateHolderInit and ScreenBody.
            2 -> {
                val args = resolver.createContent(entry, route.request, composer)
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(2, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    // thirdNavState is stored only if no branch has registered NavState yet.
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), ThirdNavLocalDefaults.thirdNavState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // ThirdViewModelFactory is built from the same holder, entry and handler
                    // triple as every other branch's factory.
                    factory = ThirdViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(ThirdViewModel::class.java, entry, null, factory as ThirdViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[ThirdScreenState::class]
                if (screenStateLocal == null) {
                    // ThirdScreenState is provided only by this branch, so content under index 2
                    // reads its holder through this key.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), ThirdNavLocalDefaults.thirdScreenState)
                    locals[ThirdScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), ThirdNavLocalDefaults.thirdSavedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // The ThirdViewModel and the integer 2 go to ScreenBody inside the provider.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 2)), composer, 56)
            }
            // Index 3 also draws its fallbacks from ThirdNavLocalDefaults, using the fourth
            // fields. Its factory, FourthViewModelFactory, is imported from thirdnav, and both
            // numbers are 3.
            3 -> {
                val args = resolver.createContent(entry, route.request, composer)
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(3, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    // fourthNavState takes effect only when index 3 is the first to register
                    // NavState.
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), ThirdNavLocalDefaults.fourthNavState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // The factory passed to ViewModels.viewModel must be a FourthViewModelFactory,
                    // or the cast at the call throws.
                    factory = FourthViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(FourthViewModel::class.java, entry, null, factory as FourthViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[FourthScreenState::class]
                if (screenStateLocal == null) {
                    // FourthScreenState gets fourthScreenState as its default; only index 3 ever
                    // provides under this key.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), ThirdNavLocalDefaults.fourthScreenState)
                    locals[FourthScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), ThirdNavLocalDefaults.fourthSavedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the FourthViewModel and the integer 3.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 3)), composer, 56)
            }
            // Index 4 uses FifthNavLocalDefaults, whose fields are named plainly navState,
            // screenState and savedStateHandle, and passes 4 to both StateHolderInit and
            // ScreenBody.
            4 -> {
                val args = resolver.createContent(entry, route.request, composer)
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(4, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), FifthNavLocalDefaults.navState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // FifthViewModelFactory is cached in the same slot pattern as the others and
                    // reused across recompositions.
                    factory = FifthViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(FifthViewModel::class.java, entry, null, factory as FifthViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[FifthScreenState::class]
                if (screenStateLocal == null) {
                    // FifthScreenState falls back on FifthNavLocalDefaults.screenState when read
                    // outside a provider.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), FifthNavLocalDefaults.screenState)
                    locals[FifthScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), FifthNavLocalDefaults.savedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the FifthViewModel and the integer 4.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 4)), composer, 56)
            }
            // Index 5 renders the sixth setup with SixthNavLocalDefaults, SixthViewModelFactory
            // and SixthViewModel.
            5 -> {
                val args = resolver.createContent(entry, route.request, composer)
                // Here the initializer number is 6 while ScreenBody below gets 5, so the two
                // numbers are no longer equal from this branch on.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(6, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), SixthNavLocalDefaults.navState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // SixthViewModelFactory captures this branch's holder, which was seeded
                    // through StateHolderInit(6, args).
                    factory = SixthViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(SixthViewModel::class.java, entry, null, factory as SixthViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[SixthScreenState::class]
                if (screenStateLocal == null) {
                    // SixthScreenState is provided with the holder and defaults to
                    // SixthNavLocalDefaults.screenState.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), SixthNavLocalDefaults.screenState)
                    locals[SixthScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), SixthNavLocalDefaults.savedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the SixthViewModel and the integer 5.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 5)), composer, 56)
            }
            // Index 6 uses SeventhNavLocalDefaults' seventh fields, SeventhViewModelFactory and
            // SeventhViewModel.
            6 -> {
                val args = resolver.createContent(entry, route.request, composer)
                // StateHolderInit gets 7 for index 6, one above the number ScreenBody receives.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(7, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), SeventhNavLocalDefaults.seventhNavState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // Built only while the slot is empty; later compositions keep the first
                    // SeventhViewModelFactory.
                    factory = SeventhViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(SeventhViewModel::class.java, entry, null, factory as SeventhViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[SeventhScreenState::class]
                if (screenStateLocal == null) {
                    // SeventhScreenState defaults to seventhScreenState and is provided only by
                    // index 6.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), SeventhNavLocalDefaults.seventhScreenState)
                    locals[SeventhScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), SeventhNavLocalDefaults.seventhSavedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the SeventhViewModel and the integer 6.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 6)), composer, 56)
            }
            // Index 7 uses the Eighth types. Its EighthViewModelFactory is imported from
            // seventhnav, and its fallbacks are SeventhNavLocalDefaults' eighth fields.
            7 -> {
                val args = resolver.createContent(entry, route.request, composer)
                // StateHolderInit gets 8 for index 7, while ScreenBody receives 7.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(8, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), SeventhNavLocalDefaults.eighthNavState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // EighthViewModelFactory receives the same holder, entry and handler triple
                    // and is cached under the constant null key.
                    factory = EighthViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(EighthViewModel::class.java, entry, null, factory as EighthViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[EighthScreenState::class]
                if (screenStateLocal == null) {
                    // EighthScreenState is imported from seventhstate and falls back on
                    // eighthScreenState.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), SeventhNavLocalDefaults.eighthScreenState)
                    locals[EighthScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), SeventhNavLocalDefaults.eighthSavedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the EighthViewModel and the integer 7.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 7)), composer, 56)
            }
            // Index 8 uses NinthNavLocalDefaults, NinthViewModelFactory and NinthViewModel.
            8 -> {
                val args = resolver.createContent(entry, route.request, composer)
                // StateHolderInit gets 9 for index 8.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(9, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), NinthNavLocalDefaults.navState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // The NinthViewModelFactory cached here is the one ViewModels.viewModel
                    // receives on every later composition.
                    factory = NinthViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(NinthViewModel::class.java, entry, null, factory as NinthViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[NinthScreenState::class]
                if (screenStateLocal == null) {
                    // NinthScreenState falls back on NinthNavLocalDefaults.screenState when no
                    // provider is present.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), NinthNavLocalDefaults.screenState)
                    locals[NinthScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), NinthNavLocalDefaults.savedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the NinthViewModel and the integer 8.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 8)), composer, 56)
            }
            // Index 9, the last explicit case, uses TenthNavLocalDefaults, TenthViewModelFactory
            // and TenthViewModel.
            9 -> {
                val args = resolver.createContent(entry, route.request, composer)
                // StateHolderInit gets 10 for index 9, while ScreenBody receives 9.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(10, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), TenthNavLocalDefaults.navState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // TenthViewModelFactory follows the same capture and reuse rule as the other
                    // factories.
                    factory = TenthViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(TenthViewModel::class.java, entry, null, factory as TenthViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[TenthScreenState::class]
                if (screenStateLocal == null) {
                    // TenthScreenState defaults to TenthNavLocalDefaults.screenState.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), TenthNavLocalDefaults.screenState)
                    locals[TenthScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), TenthNavLocalDefaults.savedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the TenthViewModel and the integer 9.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 9)), composer, 56)
            }
            else -> {
                // Reached for every index outside 0 to 9, for example 10, -3 or 100. All of them
                // render the Eleventh setup with EleventhNavLocalDefaults' fallbacks.
                val args = resolver.createContent(entry, route.request, composer)
                // StateHolderInit gets 11 here regardless of the actual index value.
                val holder = StateHolders.rememberHolder(entry, null, StateHolderInit(11, args), composer, 8, 2) as NavStateHolder
                NavigationEffects.bind(scope, holder.state(), route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(-1228648770)
                val locals = CompositionLocalRegistry.locals
                var navStateLocal = locals[NavState::class]
                if (navStateLocal == null) {
                    navStateLocal = compositionLocalOf(structuralEqualityPolicy(), EleventhNavLocalDefaults.navState)
                    locals[NavState::class] = navStateLocal
                }
                val navState = composer.consume(navStateLocal)
                composer.endReplaceableGroup()
                NavigationEffects.bind(scope, navState as NavState, route.onResult, route.request, composer, 4104)
                composer.startReplaceableGroup(989098971)
                composer.startReplaceableGroup(-1512018698)
                val keyChanged = composer.changed(null)
                var factory = composer.rememberedValue()
                if (keyChanged || factory === Composer.Empty) {
                    // EleventhViewModelFactory is shared by every out-of-range index and cached in
                    // the same way as the other factories.
                    factory = EleventhViewModelFactory(holder, entry, handler)
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1729797275)
                val viewModel = ViewModels.viewModel(EleventhViewModel::class.java, entry, null, factory as EleventhViewModelFactory, entry.defaultViewModelCreationExtras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val providedValues = arrayOfNulls<ProvidedValue<*>>(2)
                var screenStateLocal = locals[EleventhScreenState::class]
                if (screenStateLocal == null) {
                    // EleventhScreenState falls back on EleventhNavLocalDefaults.screenState.
                    screenStateLocal = compositionLocalOf(structuralEqualityPolicy(), EleventhNavLocalDefaults.screenState)
                    locals[EleventhScreenState::class] = screenStateLocal
                }
                providedValues[0] = screenStateLocal provides holder
                var savedStateLocal = locals[SavedStateHandle::class]
                if (savedStateLocal == null) {
                    savedStateLocal = compositionLocalOf(structuralEqualityPolicy(), EleventhNavLocalDefaults.savedStateHandle)
                    locals[SavedStateHandle::class] = savedStateLocal
                }
                providedValues[1] = savedStateLocal provides entry.savedStateHandle
                // ScreenBody receives the EleventhViewModel and the integer 10, whatever index
                // held.
                LocalProviders.provide(providedValues, ComposableLambdas.composableLambda(composer, -177389947, ScreenBody(scope, viewModel, 10)), composer, 56)
            }
        }
    }
}
