/*
 * One factory class that builds four unrelated objects, chosen by kind, from three providers whose
 * meaning depends on that kind. Each get call asks the providers afresh and returns a new object.
 * Callers wrap the factory in DoubleCheck when one shared instance is needed, as AdComponent does.
 */
package ads.loader;

import android.content.Context;

import app.export.GifMemeRenderer;
import app.gallery.BitmapSaver;
import app.imaging.GetCorrectlyRotatedBitmap;
import app.bitmap.SaveBitmapToAppLocalFiles;
import app.media.TransformWebp;

import gallery.GalleryStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ModuleFactory implements dagger.internal.Factory<Object> {
    public final int kind;
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final Provider<?> thirdProvider;

    public ModuleFactory(Provider<?> first, Provider<?> second, Provider<?> third, int kind) {
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    // kind selects which object this factory builds from its three providers
    @Override
    public final Object get() {
        // Kind 0 builds AdLoader2, kind 2 builds GetCorrectlyRotatedBitmap and kind 3 builds
        // BitmapSaver. Every other kind, including 1, builds GifMemeRenderer.
        switch (this.kind) {
            case 0:
                {
                    // The casts assume the caller passed providers in this order. AdComponent
                    // passes holder, dispatcher and channels; a mismatch fails with
                    // ClassCastException on the first get.
                    LoadedAdHolder holder = (LoadedAdHolder) this.firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.secondProvider.get();
                    ChannelHolder channels = (ChannelHolder) this.thirdProvider.get();
                    return new AdLoader2(holder, dispatcher, channels);
                }
            case 2:
                {
                    Context context = (Context) this.firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.secondProvider.get();
                    GalleryStore galleryStore = (GalleryStore) this.thirdProvider.get();
                    return new GetCorrectlyRotatedBitmap(context, dispatcher, galleryStore);
                }
            case 3:
                {
                    // Here the saver comes first and the Context last, the reverse of kind 2, so
                    // provider order must be checked for each kind.
                    SaveBitmapToAppLocalFiles saver = (SaveBitmapToAppLocalFiles) this.firstProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.secondProvider.get();
                    Context context = (Context) this.thirdProvider.get();
                    return new BitmapSaver(saver, dispatcher, context);
                }
            default:
                {
                    // This case reads the dispatcher from the first provider rather than the
                    // second.
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.firstProvider.get();
                    Context context = (Context) this.secondProvider.get();
                    TransformWebp transformWebp = (TransformWebp) this.thirdProvider.get();
                    return new GifMemeRenderer(dispatcher, context, transformWebp);
                }
        }
    }
}
