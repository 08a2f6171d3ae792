package injection;

import br.d_2;

import app.component.ContextProvider;

import modules.MemeModule;

import stores.AnalyticsStore;
import stores.CacheStore;
import stores.EventStore;
import stores.ExportStore;
import stores.LayerStore;
import stores.MemeStore;
import mime.MimeTypeResolver;
import stores.PageStore;
import stores.SessionStore;
import stores.SettingsStore;
import stores.SyncStore;
import stores.TemplateStore;
import stores.TextStore;
import stores.ThumbnailStore;
import stores.WatermarkStore;

/**
 * Every provider field is public and assigned from outside; this class only reads them. A getter
 * whose field is still null throws NullPointerException.
 */
public final class AppComponent implements ContextProvider {

    public MemeModule module;
    public ProviderFactory contextProvider;
    public d_2 pageStore;
    public d_2 exportStore;
    /**
     * configStore, faceStore, fontStore, remoteStore, resourceStore and shareStore have no getter
     * in this class, nor do module and contextProvider.
     */
    public d_2 configStore;
    public d_2 faceStore;
    public d_2 fontStore;
    public d_2 templateStore;
    public d_2 remoteStore;
    public d_2 resourceStore;
    public d_2 settingsStore;
    public d_2 cacheStore;
    public d_2 eventStore;
    public d_2 sessionStore;
    public d_2 shareStore;
    public d_2 layerStore;
    public d_2 watermarkStore;
    public d_2 thumbnailStore;
    public d_2 mimeTypeResolver;
    public d_2 analyticsStore;
    public d_2 syncStore;
    public d_2 memeStore;
    public d_2 textStore;

    /**
     * Each getter calls b() on its provider on every request and casts the result. A provider
     * holding the wrong kind of object fails here with ClassCastException, not when it is
     * assigned.
     */
    @Override
    public final MimeTypeResolver getMimeTypeResolver() {
        return (MimeTypeResolver) this.mimeTypeResolver.b();
    }

    @Override
    public final SyncStore getSyncStore() {
        return (SyncStore) this.syncStore.b();
    }

    @Override
    public final SettingsStore getSettingsStore() {
        return (SettingsStore) this.settingsStore.b();
    }

    @Override
    public final TemplateStore getTemplateStore() {
        return (TemplateStore) this.templateStore.b();
    }

    @Override
    public final CacheStore getCacheStore() {
        return (CacheStore) this.cacheStore.b();
    }

    @Override
    public final SessionStore getSessionStore() {
        return (SessionStore) this.sessionStore.b();
    }

    @Override
    public final LayerStore getLayerStore() {
        return (LayerStore) this.layerStore.b();
    }

    @Override
    public final PageStore getPageStore() {
        return (PageStore) this.pageStore.b();
    }

    @Override
    public final TextStore getTextStore() {
        return (TextStore) this.textStore.b();
    }

    @Override
    public final AnalyticsStore getAnalyticsStore() {
        return (AnalyticsStore) this.analyticsStore.b();
    }

    @Override
    public final ThumbnailStore getThumbnailStore() {
        return (ThumbnailStore) this.thumbnailStore.b();
    }

    @Override
    public final WatermarkStore getWatermarkStore() {
        return (WatermarkStore) this.watermarkStore.b();
    }

    @Override
    public final ExportStore getExportStore() {
        return (ExportStore) this.exportStore.b();
    }

    @Override
    public final MemeStore getMemeStore() {
        return (MemeStore) this.memeStore.b();
    }

    @Override
    public final EventStore getEventStore() {
        return (EventStore) this.eventStore.b();
    }
}
