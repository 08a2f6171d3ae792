package app.component;

import android.content.Context;

import ads.AdConsent;
import ads.NativeAdLoader;
import app.ads.result.ResultSource;

import appstate.AnalyticsSink;
import appstate.AppState;
import appstate.CameraConfig;
import appstate.CameraSettings;
import appstate.GalleryTransport;
import appstate.MemeBookmarks;
import mime.MimeTypeResolver;
import appstate.NavDestination;
import appstate.PermissionsSource;
import appstate.ProgressState;
import appstate.QuickPreviewViewModel;
import appstate.Recorder;
import appstate.SessionSource;
import appstate.SettingsHolder;
import appstate.TemplateProvider;

import categories.SavedStateHandleProvider;

import categorydata.CategoryCache;
import categorydata.CategoryFilter;
import categorydata.CategoryList;
import categorydata.CategoryLoader;
import categorydata.CategoryRepository;
import categorydata.CategorySelection;
import categorydata.CategorySorter;
import categorydata.CategoryTracker;
import categorydata.CategoryUpdater;

import categoryprefs.CategoryPrefs;
import categoryprefs.CategoryPrefsEditor;

import collect.CollectionChecks;
import collect.FrozenMap;

import com.google.android.gms.internal.ads.tj1;

import concurrency.CoroutineDispatchers;

import app.config.ConfigHolder;
import configui.ConfigEntry;

import app.coroutine.bridge.GetDelegateWrapper;
import app.coroutine.bridge.SetDelegateWrapper;

import di.CachingProviders;
import di.ValueProvider;

import download.DownloadMeme;
import download.MemeRepository;

import app.util.EmojiInputHelper;

import faceinit.SyriTecNav;
import faceinitui.SyriTecEntry;

import faces.FaceCache;
import faces.FaceConfig;
import faces.FaceSource;
import faces.FaceUriCache;
import faces.GetSavedFaces;
import faces.NavigatorRegistry;
import faces.RemoteFaceProvider;
import faces.RemoteFaceUriGetter;

import fusion.MemefaceFusionProvider;
import fusionui.CyviNexEntry;

import gifdata.GifSearch;
import gifdata.GifTrending;
import app.gif.paging.GifSourceApi;

import app.core.MultiTypeHolder;

import homenav.HomeNavProvider;
import homenavui.HomeNavEntry;

import selnetor.SelneTorProvider;
import memedetailsui.SelneTorEntry;

import velsalia.repository.CategorySource;
import velsalia.repository.GetRecentMemeplates;
import velsalia.repository.InsertRecentVelsalia;
import velsalia.VelsaliaCache;
import velsalia.VelsaliaFetcher;
import velsalia.VelsaliaRepository;
import velsalia.repository.VelsaliaSync;
import velsalia.repository.SettingsSource;

import memerepo.GetMemeById;
import memerepo.MemeImageRepositoryContract;
import memerepo.MemeRepositoryContract;
import memerepo.MemeRepositoryImplContract;
import memerepo.MemeTextRepositoryContract;
import memerepo.MemeUriRepositoryContract;
import memerepo.ObserveMemesByFaceId;

import memes.MemeHolder;

import navfactory.NavFactory;
import navfactoryui.NavFactoryEntry;

import navigation.EntryFactory;
import app.navigation2.LoadingState;
import app.navigation2.SnackbarState;

import navprovider.NavigationProvider;
import navproviderui.NavigationEntry;

import permissions.PermissionChecker;
import permissions.PermissionState;

import platform.AppEnvironment;
import serialization.NavEntryRepository;

import remote.MemeplateRecord;
import remote.MemeplateSource;

import rendering.ReRenderState;
import rendering.ReRenderStatus;
import rendering.ReRenderUseCase;
import rendering.RenderPipeline;
import rendering.RenderQueue;

import savedstate.SavedStateCleaner;
import savedstate.SavedStateReader;
import savedstate.SavedStateStore;
import savedstate.SavedStateWriter;

import screen.ScreenRoute;
import screenui.ScreenRouteEntry;

import state.AppStateHolder;

import stickers.HandleRegistry;

import storage.MemeDraft;
import storage.MemeStore;
import storage.StorageManager;

import util.ContextUtils;

/**
 * Top-level component. It holds the eleven modules passed to the constructor and hands out their
 * objects through the AppComponent getters. Getters take their object from one module:
 * settingsRepository for app and camera state, storageManager for meme storage and rendering,
 * cacheManager for categories and saved state, deviceInfo for faces, authProvider for velsalia
 * data, and contextProvider for Context, dispatchers and environment.
 */
public final class AppComponent2 implements AppComponent {
    public final AppComponent2 self = this;
    /**
     * Field names differ from the constructor parameter names assigned to them. Match each field
     * to its source by type; for example, contextProvider holds navEntryRepository and
     * authProvider holds stickersEvent.
     */
    public final NavEntryRepository contextProvider;
    public final AppStateHolder settingsRepository;
    public final MemeplateSource networkConfig;
    public final NavigatorRegistry deviceInfo;
    public final StorageManager storageManager;
    public final SavedStateHandleProvider cacheManager;
    public final GifSourceApi giphyController;
    public final ResultSource nativeAdResult;
    public final PermissionChecker permissionChecker;
    public final HandleRegistry authProvider;
    /**
     * The eight entry-factory providers, one per map entry in navigate(). Each provider is
     * declared as a plain ValueProvider, so navigate() casts every value to EntryFactory.
     */
    public final ValueProvider screenProvider;
    public final ValueProvider cyviNexProvider;
    public final ValueProvider navFactoryProvider;
    public final ValueProvider navigationProvider;
    public final ValueProvider syriTecProvider;
    public final ValueProvider configHolderProvider;
    public final ValueProvider selneTorProvider;
    public final ValueProvider homeNavProvider;
    /**
     * Backing providers for getLoadingState() and getSnackbarState(). ScopedComponent also reads
     * snackbarStateProvider directly, so both paths use this one provider.
     */
    public final ValueProvider loadingStateProvider;
    public final ValueProvider snackbarStateProvider;
    /**
     * Blocks built once per component. Every ScopedComponent built from this component passes
     * these same instances to its ServiceFactory, so they are shared across scopes and are not
     * created per scope.
     */
    public final CreateMemeWithRetryBlock createMemeWithRetryBlock;
    public final HandleBlock handleBlock;
    public final EventBlock eventBlock;
    public final DataBlock dataBlock;
    public final ContextBlock contextBlock;
    public final CreateMemeContinuation createMemeContinuation;
    public final CodeBlock codeBlock;

    /**
     * All modules are stored as given. Several also seed the blocks below: memeScopeProvider,
     * stickersEvent, navEntryRepository and categorySettingsHolder each reach both a field and one
     * or more blocks.
     */
    public AppComponent2(EmojiInputHelper emojiInputHelper, NavEntryRepository navEntryRepository, AppStateHolder settingsHolder, MemeplateSource velsaliaSource, NavigatorRegistry renroToRecord, StorageManager memeScopeProvider, SavedStateHandleProvider categorySettingsHolder, GifSourceApi giphyController, ResultSource nativeAdResult, PermissionChecker permissionsChecker, HandleRegistry stickersEvent) {
        contextProvider = navEntryRepository;
        settingsRepository = settingsHolder;
        networkConfig = velsaliaSource;
        deviceInfo = renroToRecord;
        storageManager = memeScopeProvider;
        cacheManager = categorySettingsHolder;
        this.giphyController = giphyController;
        this.nativeAdResult = nativeAdResult;
        permissionChecker = permissionsChecker;
        authProvider = stickersEvent;
        // Each singleton is wrapped once here. navigate() then reads it through the wrapper and
        // never touches the INSTANCE field directly.
        screenProvider = CachingProviders.wrap(ScreenRoute.INSTANCE);
        cyviNexProvider = CachingProviders.wrap(MemefaceFusionProvider.INSTANCE);
        navFactoryProvider = CachingProviders.wrap(NavFactory.INSTANCE);
        navigationProvider = CachingProviders.wrap(NavigationProvider.INSTANCE);
        syriTecProvider = CachingProviders.wrap(SyriTecNav.INSTANCE);
        configHolderProvider = CachingProviders.wrap(ConfigHolder.INSTANCE);
        selneTorProvider = CachingProviders.wrap(SelneTorProvider.INSTANCE);
        homeNavProvider = CachingProviders.wrap(HomeNavProvider.INSTANCE);
        // Both holders receive the same emojiInputHelper. The integer passed with each holder is
        // part of its construction, so keep it paired with the holder it belongs to.
        loadingStateProvider = CachingProviders.wrap(new MultiTypeHolder(20, emojiInputHelper));
        snackbarStateProvider = CachingProviders.wrap(new MemeHolder(21, emojiInputHelper));
        // These blocks use the same module objects as the storageManager, authProvider,
        // contextProvider and cacheManager fields. A block and its matching getter therefore work
        // against one module instance.
        createMemeWithRetryBlock = new CreateMemeWithRetryBlock(memeScopeProvider, 0);
        handleBlock = new HandleBlock(stickersEvent, 0);
        eventBlock = new EventBlock(stickersEvent, 0);
        dataBlock = new DataBlock(memeScopeProvider, 0);
        contextBlock = new ContextBlock(navEntryRepository, 0);
        createMemeContinuation = new CreateMemeContinuation(categorySettingsHolder, 0);
        codeBlock = new CodeBlock(categorySettingsHolder, 0);
    }

    /**
     * Each getter follows the same pattern: read from one module, pass the result through
     * ContextUtils.checkNotNullFromComponent, then return it. The check stays between the read and
     * the return so the value is checked before any caller receives it.
     */
    @Override
    public final TemplateProvider getTemplateProvider() {
        TemplateProvider templateProvider = settingsRepository.getTemplateProvider();
        ContextUtils.checkNotNullFromComponent(templateProvider);
        return templateProvider;
    }

    @Override
    public final ReRenderStatus getReRenderStatus() {
        ReRenderStatus reRenderStatus = storageManager.getReRenderStatus();
        ContextUtils.checkNotNullFromComponent(reRenderStatus);
        return reRenderStatus;
    }

    @Override
    public final CategoryRepository getCategoryRepository() {
        CategoryRepository categoryRepository = cacheManager.getCategoryRepository();
        ContextUtils.checkNotNullFromComponent(categoryRepository);
        return categoryRepository;
    }

    @Override
    public final FaceCache getFaceCache() {
        FaceCache faceCache = deviceInfo.getFaceCache();
        ContextUtils.checkNotNullFromComponent(faceCache);
        return faceCache;
    }

    @Override
    public final PermissionsSource getPermissionsSource() {
        PermissionsSource permissionsSource = settingsRepository.getPermissionsSource();
        ContextUtils.checkNotNullFromComponent(permissionsSource);
        return permissionsSource;
    }

    @Override
    public final GifSearch getGifSearch() {
        GifSearch gifSearch = giphyController.getGifSearch();
        ContextUtils.checkNotNullFromComponent(gifSearch);
        return gifSearch;
    }

    @Override
    public final MemeplateRecord getVelsaliaRecord() {
        MemeplateRecord velsaliaRecord = networkConfig.getVelsaliaRecord();
        ContextUtils.checkNotNullFromComponent(velsaliaRecord);
        return velsaliaRecord;
    }

    @Override
    public final MemeRepositoryContract getMemeRepositoryContract() {
        MemeRepositoryContract memeRepositoryContract = storageManager.getMemeRepositoryContract();
        ContextUtils.checkNotNullFromComponent(memeRepositoryContract);
        return memeRepositoryContract;
    }

    @Override
    public final MemeImageRepositoryContract getMemeImageRepositoryContract() {
        MemeImageRepositoryContract memeImageRepositoryContract = storageManager.getMemeImageRepositoryContract();
        ContextUtils.checkNotNullFromComponent(memeImageRepositoryContract);
        return memeImageRepositoryContract;
    }

    @Override
    public final SavedStateWriter getSavedStateWriter() {
        SavedStateWriter savedStateWriter = cacheManager.getSavedStateWriter();
        ContextUtils.checkNotNullFromComponent(savedStateWriter);
        return savedStateWriter;
    }

    @Override
    public final NativeAdLoader getNativeAdLoader() {
        NativeAdLoader nativeAdLoader = nativeAdResult.getNativeAdLoader();
        ContextUtils.checkNotNullFromComponent(nativeAdLoader);
        return nativeAdLoader;
    }

    @Override
    public final GifTrending getGifTrending() {
        GifTrending gifTrending = giphyController.getGifTrending();
        ContextUtils.checkNotNullFromComponent(gifTrending);
        return gifTrending;
    }

    @Override
    public final CategoryPrefs getCategoryPrefs() {
        CategoryPrefs categoryPrefs = cacheManager.getCategoryPrefs();
        ContextUtils.checkNotNullFromComponent(categoryPrefs);
        return categoryPrefs;
    }

    @Override
    public final VelsaliaRepository getVelsaliaRepository() {
        VelsaliaRepository velsaliaRepository = authProvider.getVelsaliaRepository();
        ContextUtils.checkNotNullFromComponent(velsaliaRepository);
        return velsaliaRepository;
    }

    @Override
    public final CategoryList getCategoryList() {
        CategoryList categoryList = cacheManager.getCategoryList();
        ContextUtils.checkNotNullFromComponent(categoryList);
        return categoryList;
    }

    @Override
    public final MemeTextRepositoryContract getMemeTextRepositoryContract() {
        MemeTextRepositoryContract memeTextRepositoryContract = storageManager.getMemeTextRepositoryContract();
        ContextUtils.checkNotNullFromComponent(memeTextRepositoryContract);
        return memeTextRepositoryContract;
    }

    @Override
    public final MemeStore getMemeStore() {
        MemeStore memeStore = storageManager.getMemeStore();
        ContextUtils.checkNotNullFromComponent(memeStore);
        return memeStore;
    }

    @Override
    public final CategoryTracker getCategoryTracker() {
        CategoryTracker categoryTracker = cacheManager.getCategoryTracker();
        ContextUtils.checkNotNullFromComponent(categoryTracker);
        return categoryTracker;
    }

    @Override
    public final CategorySorter getCategorySorter() {
        CategorySorter categorySorter = cacheManager.getCategorySorter();
        ContextUtils.checkNotNullFromComponent(categorySorter);
        return categorySorter;
    }

    @Override
    public final RemoteFaceUriGetter getRemoteFaceUriGetter() {
        RemoteFaceUriGetter remoteFaceUriGetter = deviceInfo.getRemoteFaceUriGetter();
        ContextUtils.checkNotNullFromComponent(remoteFaceUriGetter);
        return remoteFaceUriGetter;
    }

    @Override
    public final CategoryFilter getCategoryFilter() {
        CategoryFilter categoryFilter = cacheManager.getCategoryFilter();
        ContextUtils.checkNotNullFromComponent(categoryFilter);
        return categoryFilter;
    }

    @Override
    public final CategoryCache getCategoryCache() {
        CategoryCache categoryCache = cacheManager.getCategoryCache();
        ContextUtils.checkNotNullFromComponent(categoryCache);
        return categoryCache;
    }

    @Override
    public final SettingsHolder getSettingsHolder() {
        SettingsHolder settingsHolder = settingsRepository.getSettingsHolder();
        ContextUtils.checkNotNullFromComponent(settingsHolder);
        return settingsHolder;
    }

    @Override
    public final VelsaliaSync getVelsaliaSync() {
        VelsaliaSync velsaliaSync = authProvider.getVelsaliaSync();
        ContextUtils.checkNotNullFromComponent(velsaliaSync);
        return velsaliaSync;
    }

    @Override
    public final CategoryPrefsEditor getCategoryPrefsEditor() {
        CategoryPrefsEditor categoryPrefsEditor = cacheManager.getCategoryPrefsEditor();
        ContextUtils.checkNotNullFromComponent(categoryPrefsEditor);
        return categoryPrefsEditor;
    }

    @Override
    public final PermissionState getPermissionState() {
        PermissionState permissionState = permissionChecker.getPermissionState();
        ContextUtils.checkNotNullFromComponent(permissionState);
        return permissionState;
    }

    @Override
    public final VelsaliaFetcher getVelsaliaFetcher() {
        VelsaliaFetcher velsaliaFetcher = authProvider.getVelsaliaFetcher();
        ContextUtils.checkNotNullFromComponent(velsaliaFetcher);
        return velsaliaFetcher;
    }

    @Override
    public final SavedStateCleaner getSavedStateCleaner() {
        SavedStateCleaner savedStateCleaner = cacheManager.getSavedStateCleaner();
        ContextUtils.checkNotNullFromComponent(savedStateCleaner);
        return savedStateCleaner;
    }

    @Override
    public final QuickPreviewViewModel getQuickPreviewViewModel() {
        QuickPreviewViewModel quickPreviewViewModel = settingsRepository.getQuickPreviewViewModel();
        ContextUtils.checkNotNullFromComponent(quickPreviewViewModel);
        return quickPreviewViewModel;
    }

    @Override
    public final SavedStateStore getSavedStateStore() {
        SavedStateStore savedStateStore = cacheManager.getSavedStateStore();
        ContextUtils.checkNotNullFromComponent(savedStateStore);
        return savedStateStore;
    }

    @Override
    public final ProgressState getProgressState() {
        ProgressState progressState = settingsRepository.getProgressState();
        ContextUtils.checkNotNullFromComponent(progressState);
        return progressState;
    }

    @Override
    public final ReRenderState getReRenderState() {
        ReRenderState reRenderState = storageManager.getReRenderState();
        ContextUtils.checkNotNullFromComponent(reRenderState);
        return reRenderState;
    }

    @Override
    public final FaceUriCache getFaceUriCache() {
        FaceUriCache faceUriCache = deviceInfo.getFaceUriCache();
        ContextUtils.checkNotNullFromComponent(faceUriCache);
        return faceUriCache;
    }

    @Override
    public final CategorySelection getCategorySelection() {
        CategorySelection categorySelection = cacheManager.getCategorySelection();
        ContextUtils.checkNotNullFromComponent(categorySelection);
        return categorySelection;
    }

    @Override
    public final Recorder getRecorder() {
        Recorder recorder = settingsRepository.getRecorder();
        ContextUtils.checkNotNullFromComponent(recorder);
        return recorder;
    }

    @Override
    public final MimeTypeResolver getMimeTypeResolver() {
        MimeTypeResolver mimeTypeResolver = settingsRepository.getMimeTypeResolver();
        ContextUtils.checkNotNullFromComponent(mimeTypeResolver);
        return mimeTypeResolver;
    }

    @Override
    public final CategoryLoader getCategoryLoader() {
        CategoryLoader categoryLoader = cacheManager.getCategoryLoader();
        ContextUtils.checkNotNullFromComponent(categoryLoader);
        return categoryLoader;
    }

    @Override
    public final GetRecentMemeplates getGetRecentMemeplates() {
        GetRecentMemeplates getRecentMemeplates = authProvider.getGetRecentMemeplates();
        ContextUtils.checkNotNullFromComponent(getRecentMemeplates);
        return getRecentMemeplates;
    }

    @Override
    public final MemeUriRepositoryContract getMemeUriRepositoryContract() {
        MemeUriRepositoryContract memeUriRepositoryContract = storageManager.getMemeUriRepositoryContract();
        ContextUtils.checkNotNullFromComponent(memeUriRepositoryContract);
        return memeUriRepositoryContract;
    }

    @Override
    public final AppState getAppState() {
        AppState appState = settingsRepository.getAppState();
        ContextUtils.checkNotNullFromComponent(appState);
        return appState;
    }

    /**
     * The Context comes from the NavEntryRepository module (the contextProvider field), and not
     * from a module passed in as a Context.
     */
    @Override
    public final Context getContext() {
        Context context = contextProvider.getContext();
        ContextUtils.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public final RenderPipeline getRenderPipeline() {
        RenderPipeline renderPipeline = storageManager.getRenderPipeline();
        ContextUtils.checkNotNullFromComponent(renderPipeline);
        return renderPipeline;
    }

    @Override
    public final AnalyticsSink getAnalyticsSink() {
        AnalyticsSink analyticsSink = settingsRepository.getAnalyticsSink();
        ContextUtils.checkNotNullFromComponent(analyticsSink);
        return analyticsSink;
    }

    @Override
    public final CategoryUpdater getCategoryUpdater() {
        CategoryUpdater categoryUpdater = cacheManager.getCategoryUpdater();
        ContextUtils.checkNotNullFromComponent(categoryUpdater);
        return categoryUpdater;
    }

    @Override
    public final InsertRecentVelsalia getInsertRecentVelsalia() {
        InsertRecentVelsalia insertRecentVelsalia = authProvider.getInsertRecentVelsalia();
        ContextUtils.checkNotNullFromComponent(insertRecentVelsalia);
        return insertRecentVelsalia;
    }

    @Override
    public final SetDelegateWrapper getSetDelegateWrapper() {
        SetDelegateWrapper setDelegateWrapper = storageManager.getSetDelegateWrapper();
        ContextUtils.checkNotNullFromComponent(setDelegateWrapper);
        return setDelegateWrapper;
    }

    @Override
    public final FaceConfig getFaceConfig() {
        FaceConfig faceConfig = deviceInfo.getFaceConfig();
        ContextUtils.checkNotNullFromComponent(faceConfig);
        return faceConfig;
    }

    @Override
    public final SessionSource getSessionSource() {
        SessionSource sessionSource = settingsRepository.getSessionSource();
        ContextUtils.checkNotNullFromComponent(sessionSource);
        return sessionSource;
    }

    @Override
    public final MemeBookmarks getMemeBookmarks() {
        MemeBookmarks memeBookmarks = settingsRepository.getMemeBookmarks();
        ContextUtils.checkNotNullFromComponent(memeBookmarks);
        return memeBookmarks;
    }

    @Override
    public final MemeRepositoryImplContract getMemeRepositoryImplContract() {
        MemeRepositoryImplContract memeRepositoryImplContract = storageManager.getMemeRepositoryImplContract();
        ContextUtils.checkNotNullFromComponent(memeRepositoryImplContract);
        return memeRepositoryImplContract;
    }

    @Override
    public final GalleryTransport getGalleryTransport() {
        GalleryTransport galleryTransport = settingsRepository.getGalleryTransport();
        ContextUtils.checkNotNullFromComponent(galleryTransport);
        return galleryTransport;
    }

    @Override
    public final SavedStateReader getSavedStateReader() {
        SavedStateReader savedStateReader = cacheManager.getSavedStateReader();
        ContextUtils.checkNotNullFromComponent(savedStateReader);
        return savedStateReader;
    }

    @Override
    public final MemeDraft getMemeDraft() {
        MemeDraft memeDraft = storageManager.getMemeDraft();
        ContextUtils.checkNotNullFromComponent(memeDraft);
        return memeDraft;
    }

    @Override
    public final FaceSource getFaceSource() {
        FaceSource faceSource = deviceInfo.getFaceSource();
        ContextUtils.checkNotNullFromComponent(faceSource);
        return faceSource;
    }

    @Override
    public final CategorySource getCategorySource() {
        CategorySource categorySource = authProvider.getCategorySource();
        ContextUtils.checkNotNullFromComponent(categorySource);
        return categorySource;
    }

    @Override
    public final NavDestination getNavDestination() {
        NavDestination navDestination = settingsRepository.getNavDestination();
        ContextUtils.checkNotNullFromComponent(navDestination);
        return navDestination;
    }

    @Override
    public final MemeRepository getMemeRepository() {
        MemeRepository memeRepository = storageManager.getMemeRepository();
        ContextUtils.checkNotNullFromComponent(memeRepository);
        return memeRepository;
    }

    /**
     * The main and IO dispatchers share the CoroutineDispatchers type. Only the method called on
     * contextProvider tells them apart, so check the called method rather than the return type
     * when editing either getter.
     */
    @Override
    public final CoroutineDispatchers getMainDispatcher() {
        CoroutineDispatchers coroutineDispatchers = contextProvider.getMainDispatcher();
        ContextUtils.checkNotNullFromComponent(coroutineDispatchers);
        return coroutineDispatchers;
    }

    @Override
    public final ObserveMemesByFaceId getObserveMemesByFaceId() {
        ObserveMemesByFaceId observeMemesByFaceId = storageManager.getObserveMemesByFaceId();
        ContextUtils.checkNotNullFromComponent(observeMemesByFaceId);
        return observeMemesByFaceId;
    }

    @Override
    public final DownloadMeme getDownloadMeme() {
        DownloadMeme downloadMeme = storageManager.getDownloadMeme();
        ContextUtils.checkNotNullFromComponent(downloadMeme);
        return downloadMeme;
    }

    /**
     * Same type as getMainDispatcher(), but read through getIoDispatcher() on the module.
     */
    @Override
    public final CoroutineDispatchers getIoDispatcher() {
        CoroutineDispatchers coroutineDispatchers = contextProvider.getIoDispatcher();
        ContextUtils.checkNotNullFromComponent(coroutineDispatchers);
        return coroutineDispatchers;
    }

    @Override
    public final CameraConfig getCameraConfig() {
        CameraConfig cameraConfig = settingsRepository.getCameraConfig();
        ContextUtils.checkNotNullFromComponent(cameraConfig);
        return cameraConfig;
    }

    @Override
    public final CameraSettings getCameraSettings() {
        CameraSettings cameraSettings = settingsRepository.getCameraSettings();
        ContextUtils.checkNotNullFromComponent(cameraSettings);
        return cameraSettings;
    }

    @Override
    public final GetSavedFaces getGetBrasaRia() {
        GetSavedFaces getBrasaRia = deviceInfo.getGetBrasaRia();
        ContextUtils.checkNotNullFromComponent(getBrasaRia);
        return getBrasaRia;
    }

    @Override
    public final SettingsSource getSettingsSource() {
        SettingsSource settingsSource = authProvider.getSettingsSource();
        ContextUtils.checkNotNullFromComponent(settingsSource);
        return settingsSource;
    }

    @Override
    public final AppEnvironment getAppEnvironment() {
        AppEnvironment appEnvironment = contextProvider.getAppEnvironment();
        ContextUtils.checkNotNullFromComponent(appEnvironment);
        return appEnvironment;
    }

    // Entry factories keyed by the class of the entry they create.
    @Override
    public final FrozenMap navigate() {
        // The 8 here and the 8 passed on the next line both match the eight factories below.
        // Adding or removing an entry means changing both numbers and the provider list together.
        CollectionChecks.checkNonNegative(8, "expectedSize");
        tj1 builder = new tj1(8);
        // Each key is a distinct entry class. A provider that holds something other than an
        // EntryFactory fails with a ClassCastException here, when navigate() runs, and not when
        // the component is built.
        builder.e(ScreenRouteEntry.class, (EntryFactory) screenProvider.get());
        builder.e(CyviNexEntry.class, (EntryFactory) cyviNexProvider.get());
        builder.e(NavFactoryEntry.class, (EntryFactory) navFactoryProvider.get());
        builder.e(NavigationEntry.class, (EntryFactory) navigationProvider.get());
        builder.e(SyriTecEntry.class, (EntryFactory) syriTecProvider.get());
        builder.e(ConfigEntry.class, (EntryFactory) configHolderProvider.get());
        builder.e(SelneTorEntry.class, (EntryFactory) selneTorProvider.get());
        builder.e(HomeNavEntry.class, (EntryFactory) homeNavProvider.get());
        // Each call builds a fresh map from the providers. Callers that compare maps by identity
        // get a different object every time.
        return builder.d();
    }

    @Override
    public final GetMemeById getGetMemeById() {
        GetMemeById getMemeById = storageManager.getGetMemeById();
        ContextUtils.checkNotNullFromComponent(getMemeById);
        return getMemeById;
    }

    @Override
    public final AdConsent getAdConsent() {
        AdConsent adConsent = nativeAdResult.getAdConsent();
        ContextUtils.checkNotNullFromComponent(adConsent);
        return adConsent;
    }

    @Override
    public final GetDelegateWrapper getGetDelegateWrapper() {
        GetDelegateWrapper getDelegateWrapper = storageManager.getGetDelegateWrapper();
        ContextUtils.checkNotNullFromComponent(getDelegateWrapper);
        return getDelegateWrapper;
    }

    /**
     * Not part of the AppComponent interface. The cast is unchecked at compile time, because
     * loadingStateProvider is a plain ValueProvider wrapping a MultiTypeHolder.
     */
    public final LoadingState getLoadingState() {
        return (LoadingState) loadingStateProvider.get();
    }

    @Override
    public final RemoteFaceProvider getRemoteFaceProvider() {
        RemoteFaceProvider remoteFaceProvider = deviceInfo.getRemoteFaceProvider();
        ContextUtils.checkNotNullFromComponent(remoteFaceProvider);
        return remoteFaceProvider;
    }

    /**
     * Not part of the AppComponent interface. The same snackbarStateProvider is also handed to
     * ServiceFactory in ScopedComponent.
     */
    public final SnackbarState getSnackbarState() {
        return (SnackbarState) snackbarStateProvider.get();
    }

    @Override
    public final ReRenderUseCase getReRenderUseCase() {
        ReRenderUseCase reRenderUseCase = storageManager.getReRenderUseCase();
        ContextUtils.checkNotNullFromComponent(reRenderUseCase);
        return reRenderUseCase;
    }

    @Override
    public final VelsaliaCache getVelsaliaCache() {
        VelsaliaCache velsaliaCache = authProvider.getVelsaliaCache();
        ContextUtils.checkNotNullFromComponent(velsaliaCache);
        return velsaliaCache;
    }

    @Override
    public final RenderQueue getRenderQueue() {
        RenderQueue renderQueue = storageManager.getRenderQueue();
        ContextUtils.checkNotNullFromComponent(renderQueue);
        return renderQueue;
    }
}
