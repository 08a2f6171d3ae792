/*
 * Builds an object graph for ads from one NavEntryRepository and exposes two entry points.
 * getSession returns the presenter made by AdModuleFactory. getConfig returns the AdLoader2 that
 * ModuleFactory kind 0 builds from a LoadedAdHolder, the repository's main dispatcher and a
 * ChannelHolder. The cache, presenter and loader providers are wrapped in DoubleCheck, so repeated
 * calls on one component return the same instance. The presenter and the loader are fed by one
 * cacheProvider, so they share a LoadedAdHolder.
 */
package ads.loader;

import app.ads.result.AdLoadListener;
import app.ads.result.AdRequester;
import app.ads.result.ResultSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AdComponent implements ResultSource {
    public final AdComponent self = this;
    /**
     * Field initializers run before the constructor body, so this provider is already set when the
     * constructor hands it to both factories.
     */
    public final Provider cacheProvider = DoubleCheck.provider(SharedCaches.adCache);
    public final ContextProvider contextProvider;
    public final ConfigProvider configProvider;
    public final Factory nameKey;
    public final Provider presenterProvider;
    public final ScopeProvider scopeProvider;
    public final Provider cacheBProvider;
    public final Provider moduleProvider;
    public final Provider showRequestsProvider = DoubleCheck.provider(SharedCaches.requestCache);

    public AdComponent(serialization.NavEntryRepository repo) {
        contextProvider = new ContextProvider(repo, 0);
        configProvider = new ConfigProvider(repo, 0);
        nameKey = InstanceFactory.create("");
        Factory bannerSpecKey = InstanceFactory.create("");
        presenterProvider = DoubleCheck.provider(new AdModuleFactory(cacheProvider, contextProvider, configProvider, nameKey, bannerSpecKey, 0));
        scopeProvider = new ScopeProvider(repo, 0);
        cacheBProvider = DoubleCheck.provider(SharedCaches.textCache);
        // Kind 0 makes ModuleFactory read its providers as holder, dispatcher and channels, in the
        // order passed here; ScopeProvider kind 0 yields the main dispatcher.
        moduleProvider = DoubleCheck.provider(new ModuleFactory(cacheProvider, scopeProvider, cacheBProvider, 0));
    }

    @Override
    public final AdLoadListener getConfig() {
        return (AdLoadListener) this.moduleProvider.get();
    }

    @Override
    public final AdRequester getSession() {
        return (AdRequester) this.presenterProvider.get();
    }
}
