/*
 * Builds the app's whole dependency graph in onCreate, wiring Dagger provider objects into a
 * series of components and then into one application component that takes all of them. Most
 * sections follow one pattern: a builder gets the shared platform provider and any earlier
 * components, missing modules get fresh defaults, builder requirements are checked, and component
 * fields are filled with providers, most wrapped in DoubleCheck so each value is made once on
 * first get. Order matters because storage and editor read core, editor reads media, and the
 * application component takes every one. AppsFlyer starts first; afterwards a logging tree is
 * planted, the code cache directory is made read-only and a startup task is launched.
 */
package com.garviria.aimeme

import account.AccountComponent
import account.AccountComponentImpl
import accountextras.AccountExtraModule
import accountmodules.AccountModule
import app.ads.result.ResultSource as AdsComponent
import ads.loader.AdComponent as AdsComponentImpl
import ads.loader.AdModuleFactory as FiveArgFactory
import ads.loader.ContextProvider as PlatformLookup
import ads.loader.ConfigProvider as PlatformSource
import ads.loader.ScopeProvider as PlatformSupplier
import ads.loader.ModuleFactory as ThreeArgFactory
import android.app.Application
import android.support.v4.media.session.t_2
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.component.AppComponent2 as AppComponent
import app.component.ContextProvider as PlatformBinding
import appbuilder.AppComponentBuilder
import appcontext.ApplicationContextModule
import assembly.AssemblyFactory
import bridge.BridgeFactory
import bridge.QuadBridgeFactory
import builder.ComponentAssembler
import com.appsflyer.AppsFlyerLib
import compose.ComposedFactory
import composite.CompositeFactory
import core.CoreComponent
import app.injection.ApiSupplierC as CoreAccessor
import app.injection.ApiSupplierE as CoreEntry
import app.injection.ApiSupplierA as CoreReference
import app.injection.ApiSupplierB as MediaEntry
import app.injection.ApiSupplierD as MediaReference
import injection.AppComponent as CoreComponentImpl
import injection.ProviderFactory as PlatformDependency
import defaults.DefaultFactory
import editor.EditorComponent
import editorimpl.EditorComponentImpl
import app.coroutine.bridge.DelegateWrapperFactory as EditorPairFactory
import editormodules.EditorExtraModule
import editormodules.EditorModule
import app.brasaria.BrasaRiaServiceFactory as BinaryFactory
import app.brasaria.BrasaRiaProviderFactory as DualFactory
import factories.TernaryFactory
import fourargs.FourArgFactory
import inappreview.InAppReviewComponent
import inappreviewimpl.InAppReviewComponentImpl
import indexed.IndexedFactory
import keyed.KeyedFactory
import keyedsource.KeyedSource
import media.MediaComponent
import media.MediaComponentImpl
import media.PlatformAccessor
import moduleindexed.IndexedModuleFactory
import modulekeyed.ModuleKeyedFactory
import modules.DataModule
import modules.ReviewModule
import pairs.KeyedPairFactory
import platform.DefaultPlatformProvider
import serialization.NavEntryRepository as PlatformProvider
import platformmodules.PlatformModule
import quad.MultiFactory
import quad.QuadFactory
import shared.SharedFactory
import shared.WrappedFactory
import sharedmodules.SharedModule
import sharing.PrimaryAssistedFactory
import sharing.SecondaryAssistedFactory
import app.gif.paging.GifSourceApi as SharingComponent
import sharing.SharingComponentImpl
import app.gallery.TransportSchedulerFactory as SingleFactory
import app.gallery.MediaServiceProvider as UnaryFactory
import sixargs.SixArgCombiner
import sixargs.SixArgFactory
import app.events.ServiceFactory as EightArgFactory
import app.events.ErrorReportingTree as LoggingTree
import startup.StartupTask
import app.face2.VelsaliaSource as StorageComponent
import provider.ListProvider as CoreLookup
import provider.ServiceProvider as CoreSupplier
import provider.VelsaliaComponent as StorageComponentImpl
import template.TemplateComponent
import templateextras.TemplateExtraModule
import app.di.ReferenceProviderB as ModuleLinkFactory
import app.di.ReferenceProviderA as ModulePairFactory
import app.di.ServiceProvider as PlatformReference
import app.di.AppComponent as TemplateComponentImpl
import templatemodules.TemplateModule
import triple.TripleFactory
import unary.KeyedUnaryFactory

/**
 * Android creates this Application subclass once per process and calls onCreate before any
 * activity, service or receiver is created, so every component built there is ready by the time
 * those start; it is open so it may be subclassed.
 */
open class SkeletonApplication : Application() {

    /**
     * Set in onCreate; like the three fields below it, reading it before that assignment, or after
     * onCreate threw before reaching it, throws UninitializedPropertyAccessException. This one
     * instance is handed to every component built below.
     */
    lateinit var platformProvider: PlatformProvider
    /**
     * Assigned last in the graph, only after every one of its component dependencies has been set
     * on the builder and checked.
     */
    lateinit var appComponent: AppComponent
    /**
     * Built directly from the platform provider, with no builder, and later handed to the
     * application component as its ads dependency.
     */
    lateinit var adsComponent: AdsComponentImpl
    /**
     * Built from a fresh ReviewModule and the platform provider; the application component
     * receives this same instance.
     */
    lateinit var inAppReviewComponent: InAppReviewComponentImpl

    override fun onCreate() {
        super.onCreate()

        // AppsFlyer is configured on its shared instance with this key and a null conversion
        // listener, debug logging is switched off, and only then is start called with the
        // application, so start runs on an instance init has already configured.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().start(this)

        // The context module wraps this Application, and the platform provider combines it with
        // the platform module and the Application itself; every later section reads the platform
        // through this one object, so it must be assigned before any component section runs.
        val contextModule = ApplicationContextModule(this)
        val platformModule = PlatformModule(18)
        platformProvider = DefaultPlatformProvider(platformModule, this, contextModule)

        // Core component
        val corePlatform = platformProvider
        // Core takes only the platform. platformBinding and platformDependency are plain adapters
        // over it, not cached; each later core provider is wrapped in DoubleCheck, so its factory
        // runs at most once, on the first get, and later gets return that value. Building a
        // DoubleCheck does not call get, so nothing is created yet; the only ordering rule is that
        // each provider passed as an argument is assigned before the line that reads it.
        val core = CoreComponentImpl()
        core.platformBinding = PlatformBinding(corePlatform, 3)
        core.platformDependency = PlatformDependency(corePlatform, 0)
        // BinaryFactory appears four times in core, with trailing 14, 13, 12 and 11 and with the
        // two adapters in either order; each call yields a separate DoubleCheck with its own
        // cache, and each keeps its argument order exactly as written.
        core.binaryProvider14 = DoubleCheck.provider(BinaryFactory(core.platformBinding, core.platformDependency, 14))
        // typedProvider20 must exist before dualProvider10, the only core provider that reads it.
        core.typedProvider20 = DoubleCheck.provider(t_2(20, core.platformBinding))
        core.dualProvider10 = DoubleCheck.provider(DualFactory(core.typedProvider20, core.platformBinding, 10))
        core.binaryProvider13 = DoubleCheck.provider(BinaryFactory(core.platformDependency, core.platformBinding, 13))
        core.binaryProvider12 = DoubleCheck.provider(BinaryFactory(core.platformDependency, core.platformBinding, 12))
        core.singleProvider0 = DoubleCheck.provider(SingleFactory(core.platformBinding, 0))
        core.keyedProvider21 = DoubleCheck.provider(KeyedFactory(21, core.platformBinding))
        core.binaryProvider11 = DoubleCheck.provider(BinaryFactory(core.platformDependency, core.platformBinding, 11))
        // The app name string is wrapped as a ready instance by InstanceFactory.create, which
        // rejects null; it needs no DoubleCheck because its get returns that same object every
        // time.
        val appName = InstanceFactory.create("MemeMe")
        core.tripleProvider4 = DoubleCheck.provider(TripleFactory(core.platformDependency, core.platformBinding, appName, 4))
        // dualProvider8 feeds dualProvider9, ternaryProvider2 and ternaryProvider4 directly, and
        // through dualProvider9 also ternaryProvider3 and then threeArgProvider3, so none of those
        // lines can move above this one.
        core.dualProvider8 = DoubleCheck.provider(DualFactory(core.platformBinding, core.platformDependency, 8))
        core.dualProvider9 = DoubleCheck.provider(DualFactory(core.platformBinding, core.dualProvider8, 9))
        core.ternaryProvider3 = DoubleCheck.provider(TernaryFactory(core.dualProvider9, core.platformDependency, core.platformBinding, 3))
        // binaryProvider13, assigned a few lines up, is read here, which ties this provider to
        // that earlier assignment.
        core.threeArgProvider2 = DoubleCheck.provider(ThreeArgFactory(core.platformDependency, core.platformBinding, core.binaryProvider13, 2))
        core.ternaryProvider2 = DoubleCheck.provider(TernaryFactory(core.platformDependency, core.platformBinding, core.dualProvider8, 2))
        core.ternaryProvider4 = DoubleCheck.provider(TernaryFactory(core.platformBinding, core.platformDependency, core.dualProvider8, 4))
        core.dualProvider12 = DoubleCheck.provider(DualFactory(core.platformBinding, core.platformDependency, 12))
        core.dualProvider11 = DoubleCheck.provider(DualFactory(core.platformBinding, core.platformDependency, 11))
        // tripleProvider3 reads ternaryProvider4 and threeArgProvider3 reads ternaryProvider3, so
        // both come after those two.
        core.tripleProvider3 = DoubleCheck.provider(TripleFactory(core.platformBinding, core.platformDependency, core.ternaryProvider4, 3))
        core.threeArgProvider3 = DoubleCheck.provider(ThreeArgFactory(core.ternaryProvider3, core.platformBinding, core.platformDependency, 3))
        core.unaryProvider0 = DoubleCheck.provider(UnaryFactory(core.platformBinding, 0))
        core.wrappedProvider1 = DoubleCheck.provider(WrappedFactory(core.platformBinding, 1))

        // Storage component
        val storageBuilder = ComposedFactory()
        storageBuilder.platform = platformProvider
        storageBuilder.core = core
        if (storageBuilder.module == null) {
            storageBuilder.module = DataModule()
        }
        // Only platform and core are checked, after the module default is filled in;
        // checkBuilderRequirement throws IllegalStateException naming the class when its argument
        // is null, and each as-cast throws ClassCastException when the value has another type.
        Preconditions.checkBuilderRequirement(storageBuilder.platform as PlatformProvider, PlatformProvider::class.java)
        Preconditions.checkBuilderRequirement(storageBuilder.core as CoreComponent, CoreComponent::class.java)
        val storageModule = storageBuilder.module as DataModule
        val storagePlatform = storageBuilder.platform as PlatformProvider
        val storageCore = storageBuilder.core as CoreComponent
        // Storage's own adapters use 1 for the platform binding and reference, and 0 or 1 for the
        // core adapters; the values pass through unchanged, and each adapter keeps the value
        // written for it.
        val storage = StorageComponentImpl()
        storage.platformBinding = PlatformBinding(storagePlatform, 1)
        storage.platformReference = PlatformReference(storagePlatform, 1)
        storage.keyedProvider18 = DoubleCheck.provider(KeyedFactory(18, storageModule))
        // compositeProvider14 takes keyedProvider18, which is why keyedProvider18 is assigned
        // first.
        storage.compositeProvider14 = DoubleCheck.provider(CompositeFactory(14, storageModule, storage.keyedProvider18))
        storage.defaultProvider = DoubleCheck.provider(DefaultFactory.instance)
        storage.coreLookup = CoreLookup(storageCore, 0)
        storage.coreEntry = CoreEntry(storageCore, 1)
        storage.coreAccessor = CoreAccessor(storageCore, 1)
        // assemblyProvider0 reads seven storage fields, so every one of them, including the three
        // core adapters above, has to be assigned before this call.
        storage.assemblyProvider0 = DoubleCheck.provider(
            AssemblyFactory(
                storage.platformBinding,
                storage.platformReference,
                storage.compositeProvider14,
                storage.defaultProvider,
                storage.coreLookup,
                storage.coreEntry,
                storage.coreAccessor,
                0
            )
        )
        // This core supplier is kept in a local rather than on the storage component, so it is
        // reachable only through fiveArgProvider1.
        val storageCoreSupplier = CoreSupplier(storageCore, 0)
        storage.fiveArgProvider1 = DoubleCheck.provider(
            FiveArgFactory(storage.platformBinding, storage.coreEntry, storage.coreLookup, storageCoreSupplier, storage.coreAccessor, 1)
        )

        // Media component
        val mediaBuilder = CompositeFactory()
        val mediaPlatform = platformProvider
        mediaBuilder.platform = mediaPlatform
        if (mediaBuilder.module == null) {
            mediaBuilder.module = DataModule()
        }
        val mediaModule = mediaBuilder.module as DataModule
        val media = MediaComponentImpl()
        media.platformAccessor = PlatformAccessor(mediaPlatform, 0)
        // keyedPairProvider10 combines the module and the platform accessor and is read by every
        // other media provider, each paired with platformLookup; the two swap places between calls
        // (BinaryFactory gets the keyed pair first with 1 but the lookup first with 0 and 2), and
        // each call keeps its own order.
        media.keyedPairProvider10 = DoubleCheck.provider(KeyedPairFactory(10, mediaModule, media.platformAccessor))
        media.platformLookup = PlatformLookup(mediaPlatform, 1)
        media.binaryProvider1 = DoubleCheck.provider(BinaryFactory(media.keyedPairProvider10, media.platformLookup, 1))
        media.dualProvider2 = DoubleCheck.provider(DualFactory(media.keyedPairProvider10, media.platformLookup, 2))
        media.ternaryProvider0 = DoubleCheck.provider(TernaryFactory(media.platformAccessor, media.platformLookup, media.keyedPairProvider10, 0))
        media.binaryProvider0 = DoubleCheck.provider(BinaryFactory(media.platformLookup, media.keyedPairProvider10, 0))
        media.dualProvider1 = DoubleCheck.provider(DualFactory(media.platformLookup, media.keyedPairProvider10, 1))
        media.dualProvider0 = DoubleCheck.provider(DualFactory(media.keyedPairProvider10, media.platformLookup, 0))
        media.binaryProvider2 = DoubleCheck.provider(BinaryFactory(media.platformLookup, media.keyedPairProvider10, 2))

        // Editor component
        val editorBuilder = ComponentAssembler()
        editorBuilder.platform = platformProvider
        editorBuilder.core = core
        editorBuilder.media = media
        editorBuilder.storage = storage
        if (editorBuilder.editorModule == null) {
            editorBuilder.editorModule = EditorModule()
        }
        if (editorBuilder.sharedModule == null) {
            editorBuilder.sharedModule = SharedModule()
        }
        if (editorBuilder.extraModule == null) {
            editorBuilder.extraModule = EditorExtraModule()
        }
        Preconditions.checkBuilderRequirement(editorBuilder.platform as PlatformProvider, PlatformProvider::class.java)
        Preconditions.checkBuilderRequirement(editorBuilder.core as CoreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(editorBuilder.media as MediaComponent, MediaComponent::class.java)
        Preconditions.checkBuilderRequirement(editorBuilder.storage as StorageComponent, StorageComponent::class.java)
        val editorModule = editorBuilder.editorModule as EditorModule
        val editorSharedModule = editorBuilder.sharedModule as SharedModule
        val editorExtraModule = editorBuilder.extraModule as EditorExtraModule
        val editorPlatform = editorBuilder.platform as PlatformProvider
        val editorCore = editorBuilder.core as CoreComponent
        val editorMedia = editorBuilder.media as MediaComponent
        val editor = EditorComponentImpl()
        // The editor's platform adapters use 3 and 5; compositeProvider19, built from the editor
        // module and platformBinding, is the hub most editor providers read, so it comes right
        // after them.
        editor.platformAccessor = PlatformAccessor(editorPlatform, 3)
        editor.platformBinding = PlatformBinding(editorPlatform, 5)
        editor.compositeProvider19 = DoubleCheck.provider(CompositeFactory(19, editorModule, editor.platformBinding))
        editor.binaryProvider16 = DoubleCheck.provider(BinaryFactory(editor.platformAccessor, editor.compositeProvider19, 16))
        editor.binaryProvider17 = DoubleCheck.provider(BinaryFactory(editor.platformAccessor, editor.compositeProvider19, 17))
        editor.dualProvider14 = DoubleCheck.provider(DualFactory(editor.compositeProvider19, editor.platformAccessor, 14))
        editor.dualProvider13 = DoubleCheck.provider(DualFactory(editor.platformAccessor, editor.compositeProvider19, 13))
        editor.dualProvider16 = DoubleCheck.provider(DualFactory(editor.platformAccessor, editor.compositeProvider19, 16))
        editor.dualProvider15 = DoubleCheck.provider(DualFactory(editor.platformAccessor, editor.compositeProvider19, 15))
        // Two core references are built, with 4 and 3; only the first is stored on the editor,
        // while the second exists only inside fiveArgProvider2.
        editor.coreReference = CoreReference(editorCore, 4)
        editor.coreLookup = CoreLookup(editorCore, 2)
        val editorCoreReference = CoreReference(editorCore, 3)
        editor.fiveArgProvider2 = DoubleCheck.provider(
            FiveArgFactory(editor.compositeProvider19, editor.coreReference, editor.coreLookup, editorCoreReference, editor.platformAccessor, 2)
        )
        // From here the shared and extra modules are wired: typedProvider22 and
        // keyedUnaryProvider25 come from the shared module, compositeProvider18 feeds
        // bridgeProvider20, which feeds editorPairProvider0, and quadProvider7 needs
        // typedProvider22, keyedUnaryProvider25 and editorPairProvider0, so it comes last of
        // these.
        editor.typedProvider22 = DoubleCheck.provider(t_2(22, editorSharedModule))
        editor.keyedUnaryProvider25 = DoubleCheck.provider(KeyedUnaryFactory(25, editorSharedModule))
        editor.compositeProvider18 = DoubleCheck.provider(CompositeFactory(18, editorExtraModule, editor.platformBinding))
        editor.bridgeProvider20 = DoubleCheck.provider(BridgeFactory(editorExtraModule, editor.compositeProvider18, editor.platformAccessor, 20, 0))
        editor.editorPairProvider0 = DoubleCheck.provider(EditorPairFactory(editorExtraModule, editor.bridgeProvider20, 0))
        editor.quadProvider7 = DoubleCheck.provider(
            QuadFactory(editorSharedModule, editor.typedProvider22, editor.keyedUnaryProvider25, editor.editorPairProvider0, 7)
        )
        editor.coreSupplier = CoreSupplier(editorCore, 2)
        // composedProvider21 reuses typedProvider22 and keyedUnaryProvider25; besides feeding the
        // triple factory below, it is read again by binaryProvider15 near the end of the editor
        // section.
        editor.composedProvider21 = DoubleCheck.provider(
            ComposedFactory(editorSharedModule, editor.typedProvider22, editor.keyedUnaryProvider25, 21)
        )
        // These factories are plain locals, neither wrapped in DoubleCheck nor stored on the
        // editor; editorAssembly, which takes the editor's adapters, the triple factory and a
        // media entry, reaches the component only through eightArgProvider3, which is cached.
        val editorPlatformBinding = editor.platformBinding
        val editorPlatformAccessor = editor.platformAccessor
        val editorTripleFactory = TripleFactory(editor.composedProvider21, editorPlatformBinding, editorPlatformAccessor, 6)
        val editorMediaEntry = MediaEntry(editorMedia, 1)
        val editorAssembly = AssemblyFactory(
            editorPlatformBinding,
            editorPlatformAccessor,
            editor.coreLookup,
            editor.coreReference,
            editor.coreSupplier,
            editorTripleFactory,
            editorMediaEntry,
            1
        )
        // Media reference 2, core accessor 3 and platform reference 5 are one-use locals passed
        // only to eightArgProvider3, which combines eight inputs, among them quadProvider7,
        // compositeProvider19 and editorPairProvider0, so it follows all of them.
        val editorMediaReference = MediaReference(editorMedia, 2)
        val editorCoreAccessor = CoreAccessor(editorCore, 3)
        val editorPlatformReference = PlatformReference(editorPlatform, 5)
        editor.eightArgProvider3 = DoubleCheck.provider(
            EightArgFactory(
                editor.quadProvider7,
                editor.compositeProvider19,
                editorAssembly,
                editorMediaReference,
                editorCoreAccessor,
                editorPlatformReference,
                editor.editorPairProvider0,
                editorPlatformAccessor,
                3
            )
        )
        // A second core accessor, built with 4 rather than 3, goes only into threeArgProvider5,
        // which is then read by both sixArgProvider1 and sixArgCombiner1 and so must be assigned
        // before either.
        val editorSecondCoreAccessor = CoreAccessor(editorCore, 4)
        editor.threeArgProvider5 = DoubleCheck.provider(
            ThreeArgFactory(editor.platformAccessor, editor.platformBinding, editorSecondCoreAccessor, 5)
        )
        editor.sixArgProvider1 = DoubleCheck.provider(
            SixArgFactory(
                editor.platformAccessor,
                editor.platformBinding,
                editor.dualProvider16,
                editor.coreLookup,
                editor.coreReference,
                editor.threeArgProvider5,
                1
            )
        )
        // ternaryProvider5 is assigned just before sixArgCombiner1 because the combiner is its
        // only reader.
        editor.ternaryProvider5 = DoubleCheck.provider(TernaryFactory(editor.platformAccessor, editor.coreLookup, editor.platformBinding, 5))
        editor.sixArgCombiner1 = DoubleCheck.provider(
            SixArgCombiner(
                editor.platformAccessor,
                editor.dualProvider14,
                editor.ternaryProvider5,
                editor.threeArgProvider5,
                editor.dualProvider16,
                editor.coreReference,
                1
            )
        )
        // fiveArgProvider3 reads sixArgCombiner1 and fiveArgProvider2, so it can only come after
        // both, which places it after the combiner.
        editor.fiveArgProvider3 = DoubleCheck.provider(
            FiveArgFactory(
                editor.platformAccessor,
                editor.compositeProvider19,
                editor.sixArgCombiner1,
                editor.fiveArgProvider2,
                editor.dualProvider14,
                3
            )
        )
        // coreEntry here uses 3, where storage used 1; fourArgProvider0 depends on it and on
        // binaryProvider18, built just below it.
        editor.coreEntry = CoreEntry(editorCore, 3)
        editor.binaryProvider18 = DoubleCheck.provider(BinaryFactory(editor.platformAccessor, editor.compositeProvider19, 18))
        editor.fourArgProvider0 = DoubleCheck.provider(
            FourArgFactory(editor.coreEntry, editor.binaryProvider18, editor.platformAccessor, editor.platformBinding, 0)
        )
        // binaryProvider15 pairs the accessor with composedProvider21 rather than
        // compositeProvider19, unlike the editor's other BinaryFactory calls.
        editor.binaryProvider15 = DoubleCheck.provider(BinaryFactory(editor.platformAccessor, editor.composedProvider21, 15))
        val editorPlatformSupplier = PlatformSupplier(editorPlatform, 5)
        val editorCoreLookup = CoreLookup(editorCore, 1)
        // The class FourItemFactory builds (from two dispatchers, the context and the content-URI
        // creator) is not in the tree; the binding is kept as it stands until it is:
//      editor.fourItemProvider = br.a_2.a(
//          FourItemFactory(editor.platformAccessor, editorPlatformSupplier, editor.platformBinding, editorCoreLookup)
//      )
        // This reuses bridgeProvider20 with editorPairProvider0. The two differ only in the last
        // argument (1 vs 0).
        editor.editorPairProvider1 = DoubleCheck.provider(EditorPairFactory(editorExtraModule, editor.bridgeProvider20, 1))

        // Template component
        val templateBuilder = BridgeFactory(null as Any?)
        templateBuilder.platform = platformProvider
        if (templateBuilder.firstModule == null) {
            templateBuilder.firstModule = TemplateModule()
        }
        if (templateBuilder.secondModule == null) {
            templateBuilder.secondModule = TemplateExtraModule()
        }
        Preconditions.checkBuilderRequirement(templateBuilder.platform as PlatformProvider, PlatformProvider::class.java)
        val templateModule = templateBuilder.firstModule as TemplateModule
        val templateExtraModule = templateBuilder.secondModule as TemplateExtraModule
        val templatePlatform = templateBuilder.platform as PlatformProvider
        val template = TemplateComponentImpl()
        // This platform supplier lives only inside compositeProvider13, which together with
        // platformReference feeds most template providers.
        val templatePlatformSupplier = PlatformSupplier(templatePlatform, 1)
        template.compositeProvider13 = DoubleCheck.provider(CompositeFactory(13, templateModule, templatePlatformSupplier))
        template.platformReference = PlatformReference(templatePlatform, 0)
        template.binaryProvider4 = DoubleCheck.provider(BinaryFactory(template.compositeProvider13, template.platformReference, 4))
        template.binaryProvider3 = DoubleCheck.provider(BinaryFactory(template.compositeProvider13, template.platformReference, 3))
        template.dualProvider3 = DoubleCheck.provider(DualFactory(template.compositeProvider13, template.platformReference, 3))
        template.binaryProvider5 = DoubleCheck.provider(BinaryFactory(template.compositeProvider13, template.platformReference, 5))
        template.dualProvider6 = DoubleCheck.provider(DualFactory(template.platformReference, template.compositeProvider13, 6))
        template.dualProvider5 = DoubleCheck.provider(DualFactory(template.platformReference, template.compositeProvider13, 5))
        template.binaryProvider6 = DoubleCheck.provider(BinaryFactory(template.platformReference, template.compositeProvider13, 6))
        // sharedProvider wraps SharedFactory's single instance in DoubleCheck and is read by
        // tripleProvider0 and wrappedProvider0, so it is assigned before both.
        template.platformSource = PlatformSource(templatePlatform, 1)
        template.sharedProvider = DoubleCheck.provider(SharedFactory.instance)
        template.tripleProvider0 = DoubleCheck.provider(TripleFactory(template.platformReference, template.platformSource, template.sharedProvider, 0))
        template.binaryProvider8 = DoubleCheck.provider(BinaryFactory(template.platformReference, template.compositeProvider13, 8))
        template.keyedUnaryProvider22 = DoubleCheck.provider(KeyedUnaryFactory(22, template.platformReference))
        template.dualProvider7 = DoubleCheck.provider(DualFactory(template.platformReference, template.compositeProvider13, 7))
        template.dualProvider4 = DoubleCheck.provider(DualFactory(template.platformReference, template.compositeProvider13, 4))
        template.binaryProvider7 = DoubleCheck.provider(BinaryFactory(template.platformReference, template.compositeProvider13, 7))
        template.wrappedProvider0 = DoubleCheck.provider(WrappedFactory(template.sharedProvider, 0))
        // The extra module adds two parallel chains: multiProvider18 feeds modulePairProvider0 and
        // moduleLinkProvider1, while composedProvider18 feeds moduleLinkProvider0 and
        // modulePairProvider1, so each of those two hubs must be assigned before its pair.
        template.multiProvider18 = DoubleCheck.provider(
            MultiFactory(templateExtraModule, template.compositeProvider13, template.platformReference, 18)
        )
        template.modulePairProvider0 = DoubleCheck.provider(ModulePairFactory(templateExtraModule, template.multiProvider18, 0))
        template.moduleLinkProvider1 = DoubleCheck.provider(ModuleLinkFactory(templateExtraModule, template.multiProvider18, 1))
        template.composedProvider18 = DoubleCheck.provider(
            ComposedFactory(templateExtraModule, template.compositeProvider13, template.platformReference, 18)
        )
        template.moduleLinkProvider0 = DoubleCheck.provider(ModuleLinkFactory(templateExtraModule, template.composedProvider18, 0))
        template.modulePairProvider1 = DoubleCheck.provider(ModulePairFactory(templateExtraModule, template.composedProvider18, 1))

        // Sharing component
        val sharingBuilder = MultiFactory()
        sharingBuilder.platform = platformProvider
        if (sharingBuilder.firstModule == null) {
            sharingBuilder.firstModule = SharedModule()
        }
        if (sharingBuilder.secondModule == null) {
            sharingBuilder.secondModule = DataModule()
        }
        Preconditions.checkBuilderRequirement(sharingBuilder.platform as PlatformProvider, PlatformProvider::class.java)
        val sharingSharedModule = sharingBuilder.firstModule as SharedModule
        val sharingDataModule = sharingBuilder.secondModule as DataModule
        val sharingPlatform = sharingBuilder.platform as PlatformProvider
        val sharing = SharingComponentImpl()
        sharing.platformAccessor = PlatformAccessor(sharingPlatform, 1)
        // indexedProvider16 and keyedSource21 both come from the data module and are read
        // together, in the same order, by multiProvider20 and composedProvider20.
        sharing.indexedProvider16 = DoubleCheck.provider(IndexedFactory(16, sharingDataModule))
        sharing.keyedSource21 = DoubleCheck.provider(KeyedSource(21, sharingDataModule))
        sharing.multiProvider20 = DoubleCheck.provider(
            MultiFactory(sharingDataModule, sharing.indexedProvider16, sharing.keyedSource21, 20)
        )
        // This binding is a local, reached only through compositeProvider15, which both assisted
        // factories, ternaryProvider1 and tripleProvider2 read.
        val sharingPlatformBinding = PlatformBinding(sharingPlatform, 2)
        sharing.compositeProvider15 = DoubleCheck.provider(CompositeFactory(15, sharingSharedModule, sharingPlatformBinding))
        // Wrapped with InstanceFactory.create, as appName is, not DoubleCheck.provider. The result is used only as an
        // argument to ternaryProvider1.
        val primaryFactory = InstanceFactory.create(
            PrimaryAssistedFactory(BinaryFactory(sharing.multiProvider20, sharing.compositeProvider15, 9))
        )
        sharing.ternaryProvider1 = DoubleCheck.provider(
            TernaryFactory(sharing.platformAccessor, primaryFactory, sharing.compositeProvider15, 1)
        )
        sharing.composedProvider20 = DoubleCheck.provider(
            ComposedFactory(sharingDataModule, sharing.indexedProvider16, sharing.keyedSource21, 20)
        )
        // Mirrors primaryFactory: composedProvider20 and 10 take the places of multiProvider20 and
        // 9, and the result goes only to tripleProvider2.
        val secondaryFactory = InstanceFactory.create(
            SecondaryAssistedFactory(BinaryFactory(sharing.composedProvider20, sharing.compositeProvider15, 10))
        )
        sharing.tripleProvider2 = DoubleCheck.provider(
            TripleFactory(sharing.platformAccessor, secondaryFactory, sharing.compositeProvider15, 2)
        )

        // Account component
        val accountBuilder = MultiFactory(null as Any?)
        accountBuilder.platform = platformProvider
        if (accountBuilder.firstModule == null) {
            accountBuilder.firstModule = AccountModule(16)
        }
        if (accountBuilder.secondModule == null) {
            accountBuilder.secondModule = AccountExtraModule(16)
        }
        Preconditions.checkBuilderRequirement(accountBuilder.platform as PlatformProvider, PlatformProvider::class.java)
        val accountModule = accountBuilder.firstModule as AccountModule
        val accountExtraModule = accountBuilder.secondModule as AccountExtraModule
        val accountPlatform = accountBuilder.platform as PlatformProvider
        val account = AccountComponentImpl()
        // platformSource and platformSupplier are stored on the account; compositeProvider20,
        // built from the extra module and the supplier, and keyedPairProvider13 are the inputs
        // most account providers combine.
        account.platformSource = PlatformSource(accountPlatform, 3)
        account.platformSupplier = PlatformSupplier(accountPlatform, 6)
        account.compositeProvider20 = DoubleCheck.provider(CompositeFactory(20, accountExtraModule, account.platformSupplier))
        account.binaryProvider19 = DoubleCheck.provider(BinaryFactory(account.platformSource, account.compositeProvider20, 19))
        account.moduleKeyedProvider26 = DoubleCheck.provider(ModuleKeyedFactory(26, accountModule))
        account.indexedModuleProvider24 = DoubleCheck.provider(IndexedModuleFactory(24, accountModule))
        account.keyedPairProvider13 = DoubleCheck.provider(KeyedPairFactory(13, accountExtraModule, account.platformSupplier))
        // quadProvider8 and quadBridgeProvider8 receive the same four inputs in the same order
        // with the same 8, but from different factory classes, so they are separate cached
        // providers.
        account.quadProvider8 = DoubleCheck.provider(
            QuadFactory(accountModule, account.moduleKeyedProvider26, account.indexedModuleProvider24, account.keyedPairProvider13, 8)
        )
        // fourArgProvider1 reads quadProvider8, hence its place after it; ternaryProvider6
        // likewise follows quadBridgeProvider8.
        account.fourArgProvider1 = DoubleCheck.provider(
            FourArgFactory(account.platformSource, account.quadProvider8, account.compositeProvider20, account.keyedPairProvider13, 1)
        )
        account.binaryProvider20 = DoubleCheck.provider(BinaryFactory(account.platformSource, account.compositeProvider20, 20))
        account.dualProvider17 = DoubleCheck.provider(DualFactory(account.keyedPairProvider13, account.platformSource, 17))
        account.dualProvider19 = DoubleCheck.provider(DualFactory(account.keyedPairProvider13, account.platformSource, 19))
        account.binaryProvider21 = DoubleCheck.provider(BinaryFactory(account.platformSource, account.compositeProvider20, 21))
        account.dualProvider18 = DoubleCheck.provider(DualFactory(account.platformSource, account.compositeProvider20, 18))
        account.quadBridgeProvider8 = DoubleCheck.provider(
            QuadBridgeFactory(accountModule, account.moduleKeyedProvider26, account.indexedModuleProvider24, account.keyedPairProvider13, 8)
        )
        account.ternaryProvider6 = DoubleCheck.provider(
            TernaryFactory(account.platformSource, account.compositeProvider20, account.quadBridgeProvider8, 6)
        )

        // Ads and in-app review are built directly, without builders or requirement checks here,
        // and stored in the fields so that these same instances are handed to the application
        // component.
        adsComponent = AdsComponentImpl(platformProvider)
        val reviewPlatform = platformProvider
        inAppReviewComponent = InAppReviewComponentImpl(ReviewModule(), reviewPlatform)

        // Application component
        val appBuilder = AppComponentBuilder()
        appBuilder.platform = platformProvider
        appBuilder.core = core
        appBuilder.storage = storage
        appBuilder.media = media
        appBuilder.editor = editor
        appBuilder.template = template
        appBuilder.sharing = sharing
        appBuilder.ads = adsComponent
        appBuilder.inAppReview = inAppReviewComponent
        appBuilder.account = account
        // Another fresh DataModule is supplied if none is set; it is separate from the ones
        // storage, media and sharing received.
        if (appBuilder.appModule == null) {
            appBuilder.appModule = DataModule()
        }
        // One check per dependency, in the order of the constructor arguments below; the module is
        // not checked, having just been given a default.
        Preconditions.checkBuilderRequirement(appBuilder.platform as PlatformProvider, PlatformProvider::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.core as CoreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.storage as StorageComponent, StorageComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.media as MediaComponent, MediaComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.editor as EditorComponent, EditorComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.template as TemplateComponent, TemplateComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.sharing as SharingComponent, SharingComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.ads as AdsComponent, AdsComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.inAppReview as InAppReviewComponent, InAppReviewComponent::class.java)
        Preconditions.checkBuilderRequirement(appBuilder.account as AccountComponent, AccountComponent::class.java)
        // Each as-cast throws ClassCastException if a component does not implement the interface
        // named; adsComponent, for instance, is built as AdsComponentImpl and passed as
        // AdsComponent. Once this assignment completes, appComponent can be read by the rest of
        // the app.
        appComponent = AppComponent(
            appBuilder.appModule as DataModule,
            appBuilder.platform as PlatformProvider,
            appBuilder.core as CoreComponent,
            appBuilder.storage as StorageComponent,
            appBuilder.media as MediaComponent,
            appBuilder.editor as EditorComponent,
            appBuilder.template as TemplateComponent,
            appBuilder.sharing as SharingComponent,
            appBuilder.ads as AdsComponent,
            appBuilder.inAppReview as InAppReviewComponent,
            appBuilder.account as AccountComponent
        )

        // Plant the logging tree into the global tree list
        val forest = Timber.Forest
        // Planting happens after the graph is built, so log calls made while the components were
        // constructed do not reach this tree.
        val tree: Timber.Tree = LoggingTree()
        // require throws IllegalArgumentException with this message only if the tree is the Forest
        // object itself, which a freshly constructed LoggingTree cannot be.
        require(tree !== forest) { "Cannot plant Timber into itself." }
        // Timber adds the tree and rebuilds its tree array under one lock, so concurrent plants
        // are safe.
        Timber.plant(tree)

        // setReadOnly's boolean result is ignored, so if the change fails, onCreate carries on
        // without notice.
        codeCacheDir.setReadOnly()
        // GlobalScope carries no dispatcher, so launch runs StartupTask, given the template
        // component and null, on Dispatchers.Default; the returned Job is discarded, onCreate
        // returns without waiting, and the task is bound to no lifecycle, running until it
        // finishes or the process ends.
        GlobalScope.launch(block = StartupTask(template, null))
        EditorModule()
    }
}
