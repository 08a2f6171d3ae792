/*
 * Serves as the app-wide dependency graph. Ten of the constructor's modules are kept in public
 * fields. Every getter except navigate(), getLoadingState() and getSnackbarState() forwards to one
 * of them and passes the result to Dagger's Preconditions.checkNotNullFromComponent, so a module
 * returning null fails with NullPointerException at the getter instead of later at the caller. The
 * constructor also wraps eight feature navigation graphs and the shared loading and snackbar state
 * in memoizing DoubleCheck providers, and builds seven helper objects from the modules. navigate()
 * collects the eight graphs into a read-only map, and ScopedComponent reads the public provider
 * and helper fields directly when it wires its own bindings.
 */
package app.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import app.navigation2.BaseNavGraph;
import app.config.ComposeDestinationBuilder;
import app.cyvinex.CyviNexNavGraphBuilder;
import app.syritec.navigation.SyriTecNavDestination;
import com.garviria.cyvinex.api.CyviNexFeatureEntry;
import faceinit.SyriTecFeatureEntry;
import app.home.nav.HomeFeatureDestination;
import com.garviria.home.api.HomeFeatureEntry;
import account.AccountComponent;
import android.content.Context;
import app.ads.result.AdLoadListener;
import app.ads.result.AdRequester;
import app.ads.result.ResultSource;
import app.bitmap.CropToRect;
import app.bitmap.SaveBitmapToAppLocalFiles;
import app.bitmap.ScaleBitmap;
import app.brasaria.DeleteFaceCompletable;
import app.brasaria.FaceSaver;
import app.brasaria.GetBrasaRia;
import app.brasaria.GetSelectedFacesById;
import app.brasaria.RemoteFaceUriGetter;
import app.brasaria.SavedFaceDataManager;
import app.coroutine.bridge.GetDelegateWrapper;
import app.coroutine.bridge.SetDelegateWrapper;
import app.di.GetReferenceFactoryA;
import app.di.GetReferenceFactoryB;
import app.di.SetReferenceFactoryA;
import app.di.SetReferenceFactoryB;
import app.domain.CopyUrlToContent;
import app.domain.CreateContentUri;
import app.domain.EncodeFrame;
import app.export.api.GifMemeRendererContract;
import app.export.api.MemeRendererContract;
import app.export.api.Mp4ShareProcessorContract;
import app.export.api.ReRenderMeme;
import app.face2.DetectFaces;
import app.face2.VelsaliaSource;
import app.gallery.ContentCopier;
import app.gif.paging.GifSourceApi;
import app.gif.paging.GiphySearch;
import app.gif.paging.TenorSearch;
import app.imaging.GetCorrectlyRotatedBitmap;
import app.media.AppInfoSource;
import app.media.ExportVideo;
import app.media.LoadAndSaveBitmap;
import app.media.TransformWebp;
import app.media.UriBitmapLoader;
import app.navigation2.BooleanToggle;
import app.navigation2.LoadingState;
import app.navigation2.MessageChannelSender;
import app.navigation2.SnackbarState;
import contracts.FirstOpenStoreContract;
import contracts.GetSelectedFaceId;
import contracts.IdRepositoryContract;
import contracts.IdSetReaderContract;
import contracts.IdSetStoreContract;
import contracts.IdUpdaterContract;
import contracts.MemeGenerationFaceIds;
import contracts.ShareTargetStoreContract;
import contracts.SplashStateWrapperContract;
import core.CoreComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import domain.AbTestValueSource;
import domain.RemoteConfigInitializer;
import editor.EditorComponent;
import faceapi.RemoteFaceStoreApi;
import inappreview.InAppReviewComponent;
import inappreviewapi.InAppReviewUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.StateFlowKt;
import media.MediaComponent;
import meme.ShareProcessor;
import meme.contract.DownloadMeme;
import meme.contract.GetMemeById;
import meme.contract.MemeImageRepositoryContract;
import meme.contract.MemeRepositoryContract;
import meme.contract.MemeRepositoryImplContract;
import meme.contract.MemeTextRepositoryContract;
import meme.contract.MemeUriRepositoryContract;
import meme.contract.ObserveMemesByFaceId;
import meme.contract.ReRenderUseCase;
import meme.generation.MemeRepositoryImpl;
import memeplates.VelsaliaDefaults;
import mime.MimeTypeResolver;
import modules.DataModule;
import recent.RecentMemeplatesStore;
import serialization.EventTracker;
import serialization.NavEntryRepository;
import template.TemplateComponent;
import upload.CloudUploadRepository;
import velsalia.repository.CategorySource;
import velsalia.repository.GetRecentMemeplates;
import velsalia.repository.InsertRecentVelsalia;
import velsalia.repository.SettingsSource;
import velsalia.repository.ShareLinkRepository;
import velsalia.repository.VelsaliaLookupSource;
import velsalia.repository.VelsaliaSync;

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
     * Besides the getters that read it, this module is also the argument of contextBlock, so
     * replacing it changes what ScopedComponent's ServiceFactory receives as well.
     */
    public final NavEntryRepository contextProvider;
    /**
     * Backs the bitmap, content-URI, export and app-info getters; no helper field is built from
     * it.
     */
    public final CoreComponent settingsRepository;
    /**
     * Read only by getRecord(), which returns the module's DetectFaces object; no other getter or
     * helper uses this field.
     */
    public final VelsaliaSource networkConfig;
    /**
     * No helper field is built from this module; in this class it is reached only through the face
     * getters, so no ServiceFactory argument depends on it.
     */
    public final MediaComponent deviceInfo;
    /**
     * Also passed to createMemeWithRetryBlock and dataBlock in the constructor, so those helpers
     * and getters such as getRenderMeme() all resolve through this one module instance.
     */
    public final EditorComponent storageManager;
    /**
     * Besides its many getters, this module is the argument of createMemeContinuation and
     * codeBlock.
     */
    public final TemplateComponent cacheManager;
    /**
     * Supplies both GIF search objects: getGifSource() returns its GiphySearch and getMapper() its
     * TenorSearch, each checked for null separately.
     */
    public final GifSourceApi giphyController;
    /**
     * Read by getConfig() for the AdLoadListener and by getSession() for the AdRequester; the two
     * are requested independently on each call.
     */
    public final ResultSource nativeAdResult;
    /**
     * Read only by triggerInAppReview(), which hands back the module's InAppReviewUseCase after
     * the usual null check.
     */
    public final InAppReviewComponent permissionChecker;
    /**
     * Also the argument of handleBlock and eventBlock, besides serving the velsalia, category,
     * settings and share-link getters.
     */
    public final AccountComponent authProvider;
    /**
     * Each provider from screenProvider through homeNavProvider holds one feature graph.
     * DoubleCheck runs the factory lambda at most once, on the first get(), and returns the cached
     * object afterwards. Every navigate() call therefore puts the same eight graph instances into
     * its new map.
     */
    public final Provider<Object> screenProvider;
    public final Provider<Object> cyviNexProvider;
    public final Provider<Object> navFactoryProvider;
    public final Provider<Object> navigationProvider;
    public final Provider<Object> syriTecProvider;
    public final Provider<Object> configHolderProvider;
    public final Provider<Object> selneTorProvider;
    public final Provider<Object> homeNavProvider;
    /**
     * Typed as Provider<Object>, so getLoadingState() has to cast the result. Unlike
     * snackbarStateProvider, this provider is not taken by ScopedComponent.
     */
    public final Provider<Object> loadingStateProvider;
    /**
     * Public so ScopedComponent can pass this same provider into its ServiceFactory; any get()
     * through it yields the one cached MessageChannelSender that getSnackbarState() returns.
     */
    public final Provider<Object> snackbarStateProvider;
    /**
     * The seven fields from here down are created eagerly in the constructor, each from one module
     * and the literal 0. ScopedComponent passes all seven to ServiceFactory in field order, so
     * reordering or replacing one changes that call.
     */
    public final ConfigProvider createMemeWithRetryBlock;
    public final LocaleProvider handleBlock;
    public final SettingsProvider eventBlock;
    public final ThemeProvider dataBlock;
    public final ContextProvider contextBlock;
    public final MetricsProvider createMemeContinuation;
    public final ResourceProvider codeBlock;

    /**
     * No graph or state object is created here, because the DoubleCheck lambdas only run on their
     * provider's first get(). The helper fields, by contrast, are constructed immediately from the
     * module parameters, which are the same objects stored in the module fields.
     */
    public AppComponent2(DataModule emojiInputHelper, NavEntryRepository navEntryRepository, CoreComponent settingsHolder, VelsaliaSource velsaliaSource, MediaComponent renroToRecord, EditorComponent memeScopeProvider, TemplateComponent categorySettingsHolder, GifSourceApi giphyController, ResultSource nativeAdResult, InAppReviewComponent permissionsChecker, AccountComponent stickersEvent) {
        // These are plain assignments with no null checks, so a null module surfaces only when one
        // of its getters is called.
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
        // The feature graphs that build so far; each of the others is kept as its original line
        // until its graph comes into the build.
        screenProvider = DoubleCheck.provider(() -> new ComposeDestinationBuilder("landing", "Welcome"));
        // These lambdas capture only string constants, so the graphs depend on no module. Each
        // receives two fixed strings and is created on its provider's first get(), which
        // navigate() triggers.
        cyviNexProvider = DoubleCheck.provider(() -> new CyviNexNavGraphBuilder("meme-face-fusion", "CyviNex"));
        // navFactoryProvider and navigationProvider build classes named by their fully qualified
        // names rather than imports. In navigate() they are filed under MemeGeneratorFeature and
        // TelvaToFeatureEntry.
        navFactoryProvider = DoubleCheck.provider(() -> new nav.factory.MemeGeneratorDestination("meme-generator", "MemeGenerator"));
        navigationProvider = DoubleCheck.provider(() -> new app.navigation.FeatureRouteEntry("meme-search", "TelvaTo"));
        syriTecProvider = DoubleCheck.provider(() -> new SyriTecNavDestination("syritec", "SyriTec"));
        configHolderProvider = DoubleCheck.provider(() -> new HomeFeatureDestination("home", "Home"));
        selneTorProvider = DoubleCheck.provider(() -> new app.selnetor.di.SelneTorNavGraph("meme-details", "SelneTor"));
        // homeNavProvider builds a HomeNavigation with "camera-graph" and "Camera". In navigate()
        // it is filed under CameraFeatureEntry, while the Home entry comes from
        // configHolderProvider.
        homeNavProvider = DoubleCheck.provider(() -> new app.nav.screen.HomeNavigation("camera-graph", "Camera"));
        // One loading flag (false at first) and one snackbar for the whole app.
        loadingStateProvider = DoubleCheck.provider(() -> new BooleanToggle(StateFlowKt.MutableStateFlow(false)));
        // MessageChannelSender::new works because that class is built with no arguments;
        // DoubleCheck still ensures a single instance for the app.
        snackbarStateProvider = DoubleCheck.provider(MessageChannelSender::new);
        createMemeWithRetryBlock = new ConfigProvider(memeScopeProvider, 0);
        handleBlock = new LocaleProvider(stickersEvent, 0);
        eventBlock = new SettingsProvider(stickersEvent, 0);
        dataBlock = new ThemeProvider(memeScopeProvider, 0);
        contextBlock = new ContextProvider(navEntryRepository, 0);
        createMemeContinuation = new MetricsProvider(categorySettingsHolder, 0);
        // categorySettingsHolder feeds both this helper and createMemeContinuation, and is the
        // same module held in cacheManager.
        codeBlock = new ResourceProvider(categorySettingsHolder, 0);
    }

    /**
     * Like every forwarding getter below, this asks the module again on each call. No result is
     * cached in this class, so whether the same store comes back each time is the module's choice.
     * A null from the module becomes a NullPointerException here.
     */
    @Override
    public final RecentMemeplatesStore getRecentMemeplatesStore() {
        RecentMemeplatesStore templateProvider = settingsRepository.getRecentMemeplatesStore();
        Preconditions.checkNotNullFromComponent(templateProvider);
        return templateProvider;
    }

    /**
     * storageManager provides two separate re-render objects, this ReRenderMeme and the
     * ReRenderUseCase from getReRenderUseCase(); neither getter derives one from the other.
     */
    @Override
    public final ReRenderMeme getReRenderMeme() {
        ReRenderMeme reRenderStatus = storageManager.getReRenderMeme();
        Preconditions.checkNotNullFromComponent(reRenderStatus);
        return reRenderStatus;
    }

    /**
     * The id repository, store, reader and updater (getIdSetStore, getIdSetReader, getIdUpdater)
     * all come from cacheManager, so they are resolved through a single module.
     */
    @Override
    public final IdRepositoryContract getIdRepository() {
        IdRepositoryContract categoryRepository = cacheManager.getIdRepository();
        Preconditions.checkNotNullFromComponent(categoryRepository);
        return categoryRepository;
    }

    /**
     * Face saving, lookup, deletion and remote face access go through deviceInfo, while the
     * selected face id and the generation face ids come from cacheManager.
     */
    @Override
    public final FaceSaver getFaceSaver() {
        FaceSaver faceCache = deviceInfo.getFaceSaver();
        Preconditions.checkNotNullFromComponent(faceCache);
        return faceCache;
    }

    @Override
    public final CreateContentUri getCreateContentUri() {
        CreateContentUri permissionsSource = settingsRepository.getCreateContentUri();
        Preconditions.checkNotNullFromComponent(permissionsSource);
        return permissionsSource;
    }

    @Override
    public final GiphySearch getGifSource() {
        GiphySearch gifSearch = giphyController.getGifSource();
        Preconditions.checkNotNullFromComponent(gifSearch);
        return gifSearch;
    }

    @Override
    public final DetectFaces getRecord() {
        DetectFaces velsaliaRecord = networkConfig.getRecord();
        Preconditions.checkNotNullFromComponent(velsaliaRecord);
        return velsaliaRecord;
    }

    /**
     * storageManager exposes several meme repositories: this one plus the image, text, URI and
     * Impl contracts. Each getter asks the module separately, and none is built from another here.
     */
    @Override
    public final MemeRepositoryContract getMemeRepositoryContract() {
        MemeRepositoryContract memeRepositoryContract = storageManager.getMemeRepositoryContract();
        Preconditions.checkNotNullFromComponent(memeRepositoryContract);
        return memeRepositoryContract;
    }

    @Override
    public final MemeImageRepositoryContract getMemeImageRepositoryContract() {
        MemeImageRepositoryContract memeImageRepositoryContract = storageManager.getMemeImageRepositoryContract();
        Preconditions.checkNotNullFromComponent(memeImageRepositoryContract);
        return memeImageRepositoryContract;
    }

    /**
     * SetReferenceFactoryA and B and GetReferenceFactoryA and B are all resolved from
     * cacheManager, so the set and get sides always reach the same module.
     */
    @Override
    public final SetReferenceFactoryA getSetReferenceFactoryA() {
        SetReferenceFactoryA savedStateWriter = cacheManager.getSetReferenceFactoryA();
        Preconditions.checkNotNullFromComponent(savedStateWriter);
        return savedStateWriter;
    }

    /**
     * If nativeAdResult returns null, checkNotNullFromComponent throws before the listener reaches
     * any caller.
     */
    @Override
    public final AdLoadListener getConfig() {
        AdLoadListener nativeAdLoader = nativeAdResult.getConfig();
        Preconditions.checkNotNullFromComponent(nativeAdLoader);
        return nativeAdLoader;
    }

    @Override
    public final TenorSearch getMapper() {
        TenorSearch gifTrending = giphyController.getMapper();
        Preconditions.checkNotNullFromComponent(gifTrending);
        return gifTrending;
    }

    @Override
    public final GetReferenceFactoryA getGetReferenceFactoryA() {
        GetReferenceFactoryA categoryPrefs = cacheManager.getGetReferenceFactoryA();
        Preconditions.checkNotNullFromComponent(categoryPrefs);
        return categoryPrefs;
    }

    /**
     * Velsalia defaults, sync, lookup, recent inserts and share links come from authProvider, not
     * from networkConfig, which only backs getRecord().
     */
    @Override
    public final VelsaliaDefaults getVelsaliaDefaults() {
        VelsaliaDefaults velsaliaRepository = authProvider.getVelsaliaDefaults();
        Preconditions.checkNotNullFromComponent(velsaliaRepository);
        return velsaliaRepository;
    }

    @Override
    public final MemeGenerationFaceIds getMemeGenerationFaceIds() {
        MemeGenerationFaceIds categoryList = cacheManager.getMemeGenerationFaceIds();
        Preconditions.checkNotNullFromComponent(categoryList);
        return categoryList;
    }

    @Override
    public final MemeTextRepositoryContract getMemeTextRepositoryContract() {
        MemeTextRepositoryContract memeTextRepositoryContract = storageManager.getMemeTextRepositoryContract();
        Preconditions.checkNotNullFromComponent(memeTextRepositoryContract);
        return memeTextRepositoryContract;
    }

    /**
     * The MP4 share processor and the ShareProcessor from getShareProcessor() are separate objects
     * from storageManager; this getter returns only the MP4 contract.
     */
    @Override
    public final Mp4ShareProcessorContract getMp4ShareProcessor() {
        Mp4ShareProcessorContract memeStore = storageManager.getMp4ShareProcessor();
        Preconditions.checkNotNullFromComponent(memeStore);
        return memeStore;
    }

    /**
     * A/B test values and the remote config initializer (getRemoteConfigInitializer) both come
     * from cacheManager.
     */
    @Override
    public final AbTestValueSource getAbTestValueSource() {
        AbTestValueSource categoryTracker = cacheManager.getAbTestValueSource();
        Preconditions.checkNotNullFromComponent(categoryTracker);
        return categoryTracker;
    }

    @Override
    public final ShareTargetStoreContract getShareTargetStore() {
        ShareTargetStoreContract categorySorter = cacheManager.getShareTargetStore();
        Preconditions.checkNotNullFromComponent(categorySorter);
        return categorySorter;
    }

    @Override
    public final RemoteFaceUriGetter getRemoteFaceUriGetter() {
        RemoteFaceUriGetter remoteFaceUriGetter = deviceInfo.getRemoteFaceUriGetter();
        Preconditions.checkNotNullFromComponent(remoteFaceUriGetter);
        return remoteFaceUriGetter;
    }

    @Override
    public final IdSetStoreContract getIdSetStore() {
        IdSetStoreContract categoryFilter = cacheManager.getIdSetStore();
        Preconditions.checkNotNullFromComponent(categoryFilter);
        return categoryFilter;
    }

    @Override
    public final FirstOpenStoreContract getFirstOpenStore() {
        FirstOpenStoreContract categoryCache = cacheManager.getFirstOpenStore();
        Preconditions.checkNotNullFromComponent(categoryCache);
        return categoryCache;
    }

    /**
     * App info, content URIs, bitmap loading, scaling, cropping, rotation, WebP and video export
     * all come from settingsRepository, together with getRecentMemeplatesStore().
     */
    @Override
    public final AppInfoSource getAppInfoSource() {
        AppInfoSource settingsHolder = settingsRepository.getAppInfoSource();
        Preconditions.checkNotNullFromComponent(settingsHolder);
        return settingsHolder;
    }

    @Override
    public final VelsaliaSync getVelsaliaSync() {
        VelsaliaSync velsaliaSync = authProvider.getVelsaliaSync();
        Preconditions.checkNotNullFromComponent(velsaliaSync);
        return velsaliaSync;
    }

    @Override
    public final SetReferenceFactoryB getSetReferenceFactoryB() {
        SetReferenceFactoryB categoryPrefsEditor = cacheManager.getSetReferenceFactoryB();
        Preconditions.checkNotNullFromComponent(categoryPrefsEditor);
        return categoryPrefsEditor;
    }

    @Override
    public final InAppReviewUseCase triggerInAppReview() {
        InAppReviewUseCase permissionState = permissionChecker.triggerInAppReview();
        Preconditions.checkNotNullFromComponent(permissionState);
        return permissionState;
    }

    @Override
    public final VelsaliaLookupSource getVelsaliaLookupSource() {
        VelsaliaLookupSource velsaliaFetcher = authProvider.getVelsaliaLookupSource();
        Preconditions.checkNotNullFromComponent(velsaliaFetcher);
        return velsaliaFetcher;
    }

    @Override
    public final RemoteConfigInitializer getRemoteConfigInitializer() {
        RemoteConfigInitializer savedStateCleaner = cacheManager.getRemoteConfigInitializer();
        Preconditions.checkNotNullFromComponent(savedStateCleaner);
        return savedStateCleaner;
    }

    @Override
    public final ContentCopier getContentCopier() {
        ContentCopier quickPreviewViewModel = settingsRepository.getContentCopier();
        Preconditions.checkNotNullFromComponent(quickPreviewViewModel);
        return quickPreviewViewModel;
    }

    @Override
    public final SplashStateWrapperContract getSplashStateWrapper() {
        SplashStateWrapperContract savedStateStore = cacheManager.getSplashStateWrapper();
        Preconditions.checkNotNullFromComponent(savedStateStore);
        return savedStateStore;
    }

    @Override
    public final EncodeFrame getEncodeFrame() {
        EncodeFrame progressState = settingsRepository.getEncodeFrame();
        Preconditions.checkNotNullFromComponent(progressState);
        return progressState;
    }

    @Override
    public final ShareProcessor getShareProcessor() {
        ShareProcessor reRenderState = storageManager.getShareProcessor();
        Preconditions.checkNotNullFromComponent(reRenderState);
        return reRenderState;
    }

    @Override
    public final GetSelectedFacesById getGetSelectedFacesById() {
        GetSelectedFacesById faceUriCache = deviceInfo.getGetSelectedFacesById();
        Preconditions.checkNotNullFromComponent(faceUriCache);
        return faceUriCache;
    }

    /**
     * The selected face id comes from cacheManager, whereas getGetSelectedFacesById() just above
     * reads deviceInfo, so changing one module does not affect the other getter.
     */
    @Override
    public final GetSelectedFaceId getGetSelectedFaceId() {
        GetSelectedFaceId categorySelection = cacheManager.getGetSelectedFaceId();
        Preconditions.checkNotNullFromComponent(categorySelection);
        return categorySelection;
    }

    @Override
    public final ExportVideo getExportVideo() {
        ExportVideo recorder = settingsRepository.getExportVideo();
        Preconditions.checkNotNullFromComponent(recorder);
        return recorder;
    }

    @Override
    public final MimeTypeResolver getMimeTypeResolver() {
        MimeTypeResolver mimeTypeResolver = settingsRepository.getMimeTypeResolver();
        Preconditions.checkNotNullFromComponent(mimeTypeResolver);
        return mimeTypeResolver;
    }

    @Override
    public final IdSetReaderContract getIdSetReader() {
        IdSetReaderContract categoryLoader = cacheManager.getIdSetReader();
        Preconditions.checkNotNullFromComponent(categoryLoader);
        return categoryLoader;
    }

    /**
     * Reading recent memeplates uses authProvider, while the RecentMemeplatesStore from
     * getRecentMemeplatesStore() comes from settingsRepository. getInsertRecentVelsalia() also
     * uses authProvider.
     */
    @Override
    public final GetRecentMemeplates getGetRecentMemeplates() {
        GetRecentMemeplates getRecentMemeplates = authProvider.getGetRecentMemeplates();
        Preconditions.checkNotNullFromComponent(getRecentMemeplates);
        return getRecentMemeplates;
    }

    @Override
    public final MemeUriRepositoryContract getMemeUriRepositoryContract() {
        MemeUriRepositoryContract memeUriRepositoryContract = storageManager.getMemeUriRepositoryContract();
        Preconditions.checkNotNullFromComponent(memeUriRepositoryContract);
        return memeUriRepositoryContract;
    }

    @Override
    public final LoadAndSaveBitmap getLoadAndSaveBitmap() {
        LoadAndSaveBitmap appState = settingsRepository.getLoadAndSaveBitmap();
        Preconditions.checkNotNullFromComponent(appState);
        return appState;
    }

    /**
     * The Context comes from contextProvider; a null Context fails here with NullPointerException
     * rather than at its first use by a caller.
     */
    @Override
    public final Context getContext() {
        Context context = contextProvider.getContext();
        Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public final MemeRendererContract getRenderMeme() {
        // getRenderGifMeme() and getMp4ShareProcessor() return the GIF renderer and MP4 share
        // processor from the same module as this renderer.
        MemeRendererContract renderPipeline = storageManager.getRenderMeme();
        Preconditions.checkNotNullFromComponent(renderPipeline);
        return renderPipeline;
    }

    @Override
    public final TransformWebp getTransformWebp() {
        TransformWebp analyticsSink = settingsRepository.getTransformWebp();
        Preconditions.checkNotNullFromComponent(analyticsSink);
        return analyticsSink;
    }

    @Override
    public final IdUpdaterContract getIdUpdater() {
        IdUpdaterContract categoryUpdater = cacheManager.getIdUpdater();
        Preconditions.checkNotNullFromComponent(categoryUpdater);
        return categoryUpdater;
    }

    @Override
    public final InsertRecentVelsalia getInsertRecentVelsalia() {
        InsertRecentVelsalia insertRecentVelsalia = authProvider.getInsertRecentVelsalia();
        Preconditions.checkNotNullFromComponent(insertRecentVelsalia);
        return insertRecentVelsalia;
    }

    /**
     * The set and get delegate wrappers (see getGetDelegateWrapper()) are both provided by
     * storageManager.
     */
    @Override
    public final SetDelegateWrapper getSetDelegateWrapper() {
        SetDelegateWrapper setDelegateWrapper = storageManager.getSetDelegateWrapper();
        Preconditions.checkNotNullFromComponent(setDelegateWrapper);
        return setDelegateWrapper;
    }

    @Override
    public final DeleteFaceCompletable getDeleteFaceCompletable() {
        DeleteFaceCompletable faceConfig = deviceInfo.getDeleteFaceCompletable();
        Preconditions.checkNotNullFromComponent(faceConfig);
        return faceConfig;
    }

    /**
     * The getter name and the returned type differ: it returns the module's CopyUrlToContent,
     * taken from the module method of the same getter name.
     */
    @Override
    public final CopyUrlToContent getDownloadFileToAppLocalStorage() {
        CopyUrlToContent sessionSource = settingsRepository.getDownloadFileToAppLocalStorage();
        Preconditions.checkNotNullFromComponent(sessionSource);
        return sessionSource;
    }

    @Override
    public final SaveBitmapToAppLocalFiles getSaveBitmapToAppLocalFiles() {
        SaveBitmapToAppLocalFiles memeBookmarks = settingsRepository.getSaveBitmapToAppLocalFiles();
        Preconditions.checkNotNullFromComponent(memeBookmarks);
        return memeBookmarks;
    }

    /**
     * This returns the contract type, while getMemeGenerator() returns the concrete
     * MemeRepositoryImpl from the same module; the two are requested separately.
     */
    @Override
    public final MemeRepositoryImplContract getMemeRepositoryImplContract() {
        MemeRepositoryImplContract memeRepositoryImplContract = storageManager.getMemeRepositoryImplContract();
        Preconditions.checkNotNullFromComponent(memeRepositoryImplContract);
        return memeRepositoryImplContract;
    }

    @Override
    public final UriBitmapLoader getLoadImageBitmapFromUri() {
        UriBitmapLoader galleryTransport = settingsRepository.getLoadImageBitmapFromUri();
        Preconditions.checkNotNullFromComponent(galleryTransport);
        return galleryTransport;
    }

    @Override
    public final GetReferenceFactoryB getGetReferenceFactoryB() {
        GetReferenceFactoryB savedStateReader = cacheManager.getGetReferenceFactoryB();
        Preconditions.checkNotNullFromComponent(savedStateReader);
        return savedStateReader;
    }

    @Override
    public final CloudUploadRepository getCloudUploadRepository() {
        CloudUploadRepository memeDraft = storageManager.getCloudUploadRepository();
        // Cloud upload is another storageManager object; like the others it is fetched anew per
        // call and never cached in this component.
        Preconditions.checkNotNullFromComponent(memeDraft);
        return memeDraft;
    }

    @Override
    public final SavedFaceDataManager getSavedFaceDataManager() {
        SavedFaceDataManager faceSource = deviceInfo.getSavedFaceDataManager();
        Preconditions.checkNotNullFromComponent(faceSource);
        return faceSource;
    }

    @Override
    public final CategorySource getCategorySource() {
        CategorySource categorySource = authProvider.getCategorySource();
        Preconditions.checkNotNullFromComponent(categorySource);
        return categorySource;
    }

    @Override
    public final ScaleBitmap getScaleBitmap() {
        ScaleBitmap navDestination = settingsRepository.getScaleBitmap();
        Preconditions.checkNotNullFromComponent(navDestination);
        return navDestination;
    }

    /**
     * Exposes the concrete MemeRepositoryImpl rather than an interface, so callers of this getter
     * depend on that class directly.
     */
    @Override
    public final MemeRepositoryImpl getMemeGenerator() {
        MemeRepositoryImpl memeRepository = storageManager.getMemeGenerator();
        Preconditions.checkNotNullFromComponent(memeRepository);
        return memeRepository;
    }

    @Override
    public final CoroutineDispatcher mainDispatcher() {
        CoroutineDispatcher coroutineDispatchers = contextProvider.mainDispatcher();
        Preconditions.checkNotNullFromComponent(coroutineDispatchers);
        return coroutineDispatchers;
    }

    @Override
    public final ObserveMemesByFaceId getObserveMemesByFaceId() {
        ObserveMemesByFaceId observeMemesByFaceId = storageManager.getObserveMemesByFaceId();
        Preconditions.checkNotNullFromComponent(observeMemesByFaceId);
        return observeMemesByFaceId;
    }

    @Override
    public final DownloadMeme getDownloadMeme() {
        DownloadMeme downloadMeme = storageManager.getDownloadMeme();
        Preconditions.checkNotNullFromComponent(downloadMeme);
        return downloadMeme;
    }

    /**
     * Same type as mainDispatcher(), but read through ioDispatcher() on the module.
     */
    @Override
    public final CoroutineDispatcher ioDispatcher() {
        CoroutineDispatcher coroutineDispatchers = contextProvider.ioDispatcher();
        Preconditions.checkNotNullFromComponent(coroutineDispatchers);
        return coroutineDispatchers;
    }

    @Override
    public final GetCorrectlyRotatedBitmap getGetCorrectlyRotatedBitmap() {
        GetCorrectlyRotatedBitmap cameraConfig = settingsRepository.getGetCorrectlyRotatedBitmap();
        // Rotation and cropping (getCropToRect) are separate settingsRepository objects. This
        // class does not chain them, so callers apply them in whatever order they need.
        Preconditions.checkNotNullFromComponent(cameraConfig);
        return cameraConfig;
    }

    @Override
    public final CropToRect getCropToRect() {
        CropToRect cameraSettings = settingsRepository.getCropToRect();
        Preconditions.checkNotNullFromComponent(cameraSettings);
        return cameraSettings;
    }

    @Override
    public final GetBrasaRia getGetBrasaRia() {
        GetBrasaRia getBrasaRia = deviceInfo.getGetBrasaRia();
        Preconditions.checkNotNullFromComponent(getBrasaRia);
        return getBrasaRia;
    }

    @Override
    public final SettingsSource getSettingsSource() {
        SettingsSource settingsSource = authProvider.getSettingsSource();
        Preconditions.checkNotNullFromComponent(settingsSource);
        return settingsSource;
    }

    /**
     * contextProvider backs four getters: getContext, mainDispatcher, ioDispatcher and this one.
     */
    @Override
    public final EventTracker eventTracker() {
        EventTracker appEnvironment = contextProvider.eventTracker();
        Preconditions.checkNotNullFromComponent(appEnvironment);
        return appEnvironment;
    }

    // Entry factories keyed by the class of the entry they create.
    @Override
    public final Map<Class<?>, Object> navigate() {
        // Room for the eight feature graphs below.
        Map<Class<?>, Object> builder = new LinkedHashMap<>(8);
        // Each get() builds its graph on the first call only. The cast to BaseNavGraph throws
        // ClassCastException here if a built object is not one.
        builder.put(ComposeDestinationBuilder.class, (BaseNavGraph) screenProvider.get());
        // Keys are feature entry classes, not the destination classes, so looking up
        // HomeFeatureEntry.class yields the HomeFeatureDestination built with "home". The eight
        // keys are distinct classes, so the map always ends up with eight entries.
        builder.put(CyviNexFeatureEntry.class, (BaseNavGraph) cyviNexProvider.get());
        builder.put(nav.factory.MemeGeneratorFeature.class, (BaseNavGraph) navFactoryProvider.get());
        builder.put(com.garviria.telvato.api.TelvaToFeatureEntry.class, (BaseNavGraph) navigationProvider.get());
        builder.put(SyriTecFeatureEntry.class, (BaseNavGraph) syriTecProvider.get());
        builder.put(HomeFeatureEntry.class, (BaseNavGraph) configHolderProvider.get());
        builder.put(com.garviria.selnetor.api.SelneTorFeatureEntry.class, (BaseNavGraph) selneTorProvider.get());
        builder.put(com.garviria.camera.api.CameraFeatureEntry.class, (BaseNavGraph) homeNavProvider.get());
        // Returns an unmodifiable view of a map built fresh on each call, so put or remove on it
        // throws UnsupportedOperationException. Iteration follows the insertion order above
        // because the backing map is a LinkedHashMap.
        return Collections.unmodifiableMap(builder);
    }

    /**
     * Meme lookup by id, observation by face id and download all come from storageManager, each
     * requested anew per call.
     */
    @Override
    public final GetMemeById getGetMemeById() {
        GetMemeById getMemeById = storageManager.getGetMemeById();
        Preconditions.checkNotNullFromComponent(getMemeById);
        return getMemeById;
    }

    @Override
    public final AdRequester getSession() {
        AdRequester adConsent = nativeAdResult.getSession();
        Preconditions.checkNotNullFromComponent(adConsent);
        return adConsent;
    }

    @Override
    public final GetDelegateWrapper getGetDelegateWrapper() {
        GetDelegateWrapper getDelegateWrapper = storageManager.getGetDelegateWrapper();
        Preconditions.checkNotNullFromComponent(getDelegateWrapper);
        return getDelegateWrapper;
    }

    /**
     * Unlike the forwarding getters, this has no null check. The cast to LoadingState requires the
     * cached BooleanToggle to implement it, otherwise it throws ClassCastException on every call.
     */
    public final LoadingState getLoadingState() {
        return (LoadingState) loadingStateProvider.get();
    }

    /**
     * The remote face store and the RemoteFaceUriGetter are both deviceInfo objects, requested
     * separately.
     */
    @Override
    public final RemoteFaceStoreApi getRemoteFaceStore() {
        RemoteFaceStoreApi remoteFaceProvider = deviceInfo.getRemoteFaceStore();
        Preconditions.checkNotNullFromComponent(remoteFaceProvider);
        return remoteFaceProvider;
    }

    /**
     * Returns the MessageChannelSender cached by snackbarStateProvider without a null check;
     * ScopedComponent's ServiceFactory receives that same provider.
     */
    public final SnackbarState getSnackbarState() {
        return (SnackbarState) snackbarStateProvider.get();
    }

    @Override
    public final ReRenderUseCase getReRenderUseCase() {
        ReRenderUseCase reRenderUseCase = storageManager.getReRenderUseCase();
        Preconditions.checkNotNullFromComponent(reRenderUseCase);
        return reRenderUseCase;
    }

    @Override
    public final ShareLinkRepository getShareLinkRepository() {
        ShareLinkRepository velsaliaCache = authProvider.getShareLinkRepository();
        Preconditions.checkNotNullFromComponent(velsaliaCache);
        return velsaliaCache;
    }

    /**
     * The GIF renderer is separate from the still-image renderer returned by getRenderMeme(); both
     * come from storageManager, and neither is cached here.
     */
    @Override
    public final GifMemeRendererContract getRenderGifMeme() {
        GifMemeRendererContract renderQueue = storageManager.getRenderGifMeme();
        Preconditions.checkNotNullFromComponent(renderQueue);
        return renderQueue;
    }
}
