package ads.loader;

import app.ads.result.AdLoadListener;
import app.ads.result.AdSession;
import app.ads.result.ResultSource;

import inject.CachedProviders;
import inject.ConstantProvider;
import inject.InstanceProvider;

public final class AdComponent implements ResultSource {
    public final AdComponent self = this;
    public final InstanceProvider cacheProvider = CachedProviders.of(SharedCaches.adCache);
    public final ContextProvider contextProvider;
    public final ConfigProvider configProvider;
    public final ConstantProvider nameKey;
    public final InstanceProvider presenterProvider;
    public final ScopeProvider scopeProvider;
    public final InstanceProvider cacheBProvider;
    public final InstanceProvider moduleProvider;

    public AdComponent(serialization.NavEntryRepository repo) {
        contextProvider = new ContextProvider(repo, 0);
        configProvider = new ConfigProvider(repo, 0);
        nameKey = ConstantProvider.of("");
        ConstantProvider bannerSpecKey = ConstantProvider.of("");
        presenterProvider = CachedProviders.of(new AdModuleFactory(cacheProvider, contextProvider, configProvider, nameKey, bannerSpecKey, 0));
        scopeProvider = new ScopeProvider(repo, 0);
        cacheBProvider = CachedProviders.of(SharedCaches.textCache);
        moduleProvider = CachedProviders.of(new ModuleFactory(cacheProvider, scopeProvider, cacheBProvider, 0));
    }

    @Override
    public final AdLoadListener getConfig() {
        return (AdLoadListener) this.moduleProvider.get();
    }

    @Override
    public final AdSession getSession() {
        return (AdSession) this.presenterProvider.get();
    }
}
