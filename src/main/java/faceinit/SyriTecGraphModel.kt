/*
 * A ViewModel that stores the back-stack owner, the platform, the account and template components
 * and the loading and snackbar states, and passes them to the SyriTec factories through its
 * getters. The two factory properties receive this object while it is being constructed. They only
 * store the reference, so later getter calls see fully set constructor values.
 * SyriTecViewModelCreator reads the navigation manager and two account sources from it.
 */
package faceinit

import account.AccountComponent
import androidx.lifecycle.ViewModel
import app.caltatra.SelectInitialMemesFactory
import app.di.GetReferenceFactoryA
import app.di.SetReferenceFactoryB
import app.navigation2.LoadingState
import app.navigation2.NavBackStackOwner
import app.navigation2.SnackbarState
import app.navigation2.StateProvider
import faceinitvm.SyriTecViewModelCreator
import serialization.EventTracker
import serialization.NavEntryRepository
import template.TemplateComponent
import velsalia.repository.CategorySource
import velsalia.repository.InsertRecentVelsalia
import velsalia.repository.VelsaliaLookupSource
import velsalia.repository.VelsaliaSync

/**
 * Graph-scoped component of SyriTec, kept on the destination's entry: hands the dependencies of
 * the picker (Choose 1 to 3 Memes) and of the new-face flow to their view-model factories.
 */
class SyriTecGraphModel(
    val navigationManager: NavBackStackOwner,
    private val platform: NavEntryRepository,
    private val account: AccountComponent,
    private val template: TemplateComponent,
    private val loadingState: LoadingState,
    private val snackbarState: SnackbarState,
) : ViewModel(), StateProvider {

    /**
     * Property initializers run after the constructor parameters are assigned, so `this` already
     * holds every dependency when it is passed here.
     */
    val selectInitialMemesFactory = SelectInitialMemesFactory(this)

    val syriTecViewModelCreator = SyriTecViewModelCreator(this)

    /**
     * The StateProvider view returns the same back-stack owner as the public navigationManager
     * property.
     */
    override fun getState(): NavBackStackOwner = navigationManager

    fun getLoadingState(): LoadingState = loadingState

    fun getSnackbarState(): SnackbarState = snackbarState

    /**
     * The getter asks the platform for the tracker on every call and keeps no copy of it.
     */
    fun getEventTracker(): EventTracker = platform.eventTracker()

    /**
     * These four getters forward to the account component on each call. Any caching is up to that
     * component.
     */
    fun getVelsaliaSync(): VelsaliaSync = account.getVelsaliaSync()

    fun getCategorySource(): CategorySource = account.getCategorySource()

    fun getVelsaliaLookupSource(): VelsaliaLookupSource = account.getVelsaliaLookupSource()

    fun getInsertRecentVelsalia(): InsertRecentVelsalia = account.getInsertRecentVelsalia()

    /** The videosWereFetched flag: read. */
    fun getGetReferenceFactoryA(): GetReferenceFactoryA = template.getGetReferenceFactoryA()

    /** The videosWereFetched flag: write. */
    fun getSetReferenceFactoryB(): SetReferenceFactoryB = template.getSetReferenceFactoryB()
}
