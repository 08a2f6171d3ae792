package app.di;

import ads.loader.ConfigProvider;
import br.DependencyProvider;
import fc.SavedStateHandleProvider;
import mc.CacheClient;
import mc.FeedStore;
import mc.GetSelectedFaceId;
import mc.LocationStore;
import mc.MemeGenerationFaceIds;
import mc.NetworkState;
import mc.SdkConfig;
import mc.SessionStore;
import mc.Timeline;
import nc.MessageStore;
import nc.UserInfo;

/**
 * Each getter calls get() on its provider field and casts the result to the declared return type.
 */
public final class AppComponent implements SavedStateHandleProvider {
    /**
     * These fields are public and are not assigned in this class. A getter called before its field
     * is set throws NullPointerException.
     */
    public DependencyProvider accountInfo;
    public DependencyProvider analytics;
    public ServiceProvider appGraph;
    public DependencyProvider appState;
    public DependencyProvider cacheClient;
    public DependencyProvider clock;
    public DependencyProvider dispatcherStore;
    public DependencyProvider feedStore;
    public DependencyProvider fileStore;
    public DependencyProvider locationStore;
    public ConfigProvider logger;
    public DependencyProvider mediaStore;
    public DependencyProvider messageStore;
    public DependencyProvider navigationState;
    public DependencyProvider networkState;
    public DependencyProvider prefStore;
    public DependencyProvider profileStore;
    public DependencyProvider remoteConfig;
    public DependencyProvider sdkConfig;
    public DependencyProvider sessionStore;
    public DependencyProvider settings;
    public DependencyProvider timeline;
    public DependencyProvider userInfo;
    public DependencyProvider viewState;

    @Override // fc.SavedStateHandleProvider
    public SessionStore getSessionStore() {
        // If a provider yields an object of another type, the cast fails here with
        // ClassCastException rather than at the provider.
        return (SessionStore) this.sessionStore.get();
    }

    @Override // fc.SavedStateHandleProvider
    public SdkConfig getSdkConfig() {
        return (SdkConfig) this.sdkConfig.get();
    }

    @Override // fc.SavedStateHandleProvider
    public CacheClient getCacheClient() {
        return (CacheClient) this.cacheClient.get();
    }

    @Override // fc.SavedStateHandleProvider
    public GetReferenceFactoryB getSettings() {
        return (GetReferenceFactoryB) this.settings.get();
    }

    @Override // fc.SavedStateHandleProvider
    public MessageStore getMessageStore() {
        return (MessageStore) this.messageStore.get();
    }

    @Override // fc.SavedStateHandleProvider
    public Timeline getTimeline() {
        return (Timeline) this.timeline.get();
    }

    /**
     * This returns whatever the accountInfo provider yields, cast to GetSelectedFaceId.
     */
    @Override // fc.SavedStateHandleProvider
    public GetSelectedFaceId getAccountInfo() {
        return (GetSelectedFaceId) this.accountInfo.get();
    }

    @Override // fc.SavedStateHandleProvider
    public LocationStore getLocationStore() {
        return (LocationStore) this.locationStore.get();
    }

    @Override // fc.SavedStateHandleProvider
    public FeedStore getFeedStore() {
        return (FeedStore) this.feedStore.get();
    }

    @Override // fc.SavedStateHandleProvider
    public SetReferenceFactoryB getViewState() {
        return (SetReferenceFactoryB) this.viewState.get();
    }

    @Override // fc.SavedStateHandleProvider
    public MemeGenerationFaceIds getProfileStore() {
        // This returns whatever the profileStore provider yields, cast to MemeGenerationFaceIds.
        return (MemeGenerationFaceIds) this.profileStore.get();
    }

    @Override // fc.SavedStateHandleProvider
    public GetReferenceFactoryA getNavigationState() {
        return (GetReferenceFactoryA) this.navigationState.get();
    }

    @Override // fc.SavedStateHandleProvider
    public SetReferenceFactoryA getMediaStore() {
        return (SetReferenceFactoryA) this.mediaStore.get();
    }

    @Override // fc.SavedStateHandleProvider
    public NetworkState getNetworkState() {
        return (NetworkState) this.networkState.get();
    }

    @Override // fc.SavedStateHandleProvider
    public UserInfo getUserInfo() {
        return (UserInfo) this.userInfo.get();
    }
}
