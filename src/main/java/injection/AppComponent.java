/*
 * Implements CoreComponent by handing out each requested object from a public
 * javax.inject.Provider field: every getter calls get() on its field and casts the result to its
 * return type. Whether a getter yields a fresh or a shared instance depends entirely on the
 * provider stored in that field. The fields are public and not final, so any caller can replace a
 * provider.
 */
package injection;

import app.bitmap.CropToRect;
import app.bitmap.SaveBitmapToAppLocalFiles;
import app.bitmap.ScaleBitmap;
import app.domain.CopyUrlToContent;
import app.domain.CreateContentUri;
import app.domain.EncodeFrame;
import app.gallery.ContentCopier;
import app.imaging.GetCorrectlyRotatedBitmap;
import app.media.AppInfoSource;
import app.media.ExportVideo;
import app.media.LoadAndSaveBitmap;
import app.media.TransformWebp;
import app.media.UriBitmapLoader;
import core.CoreComponent;
import javax.inject.Provider;
import mime.MimeTypeResolver;
import recent.RecentMemeplatesStore;

public final class AppComponent implements CoreComponent {

    /**
     * The fields are wildcard-typed, so the compiler cannot check that a provider matches the
     * getter that reads it; a provider yielding another type fails with ClassCastException in the
     * getter, and an unassigned field fails with NullPointerException.
     */
    public Provider<?> platformBinding;
    public Provider<?> platformDependency;
    public Provider<?> binaryProvider14;
    public Provider<?> tripleProvider3;
    public Provider<?> typedProvider20;
    public Provider<?> binaryProvider13;
    public Provider<?> dualProvider9;
    public Provider<?> binaryProvider12;
    public Provider<?> dualProvider11;
    public Provider<?> binaryProvider11;
    public Provider<?> tripleProvider4;
    public Provider<?> dualProvider12;
    public Provider<?> threeArgProvider3;
    public Provider<?> dualProvider8;
    public Provider<?> singleProvider0;
    public Provider<?> wrappedProvider1;
    public Provider<?> threeArgProvider2;
    public Provider<?> keyedProvider21;
    public Provider<?> dualProvider10;
    public Provider<?> unaryProvider0;
    public Provider<?> ternaryProvider4;
    public Provider<?> ternaryProvider3;
    public Provider<?> ternaryProvider2;

    /**
     * Getters cache nothing themselves: calling getMimeTypeResolver twice calls get() on
     * dualProvider10 twice.
     */
    @Override
    public final MimeTypeResolver getMimeTypeResolver() {
        return (MimeTypeResolver) this.dualProvider10.get();
    }

    @Override
    public final TransformWebp getTransformWebp() {
        return (TransformWebp) this.ternaryProvider4.get();
    }

    @Override
    public final AppInfoSource getAppInfoSource() {
        return (AppInfoSource) this.tripleProvider4.get();
    }

    @Override
    public final RecentMemeplatesStore getRecentMemeplatesStore() {
        return (RecentMemeplatesStore) this.binaryProvider12.get();
    }

    @Override
    public final ContentCopier getContentCopier() {
        return (ContentCopier) this.dualProvider12.get();
    }

    @Override
    public final CreateContentUri getCreateContentUri() {
        return (CreateContentUri) this.dualProvider8.get();
    }

    @Override
    public final CropToRect getCropToRect() {
        return (CropToRect) this.wrappedProvider1.get();
    }

    /**
     * The interface method name and the returned type differ here; the object comes from
     * binaryProvider14.
     */
    @Override
    public final UriBitmapLoader getLoadImageBitmapFromUri() {
        return (UriBitmapLoader) this.binaryProvider14.get();
    }

    @Override
    public final CopyUrlToContent getDownloadFileToAppLocalStorage() {
        return (CopyUrlToContent) this.ternaryProvider2.get();
    }

    @Override
    public final EncodeFrame getEncodeFrame() {
        return (EncodeFrame) this.unaryProvider0.get();
    }

    @Override
    public final ScaleBitmap getScaleBitmap() {
        return (ScaleBitmap) this.keyedProvider21.get();
    }

    @Override
    public final GetCorrectlyRotatedBitmap getGetCorrectlyRotatedBitmap() {
        return (GetCorrectlyRotatedBitmap) this.threeArgProvider2.get();
    }

    @Override
    public final ExportVideo getExportVideo() {
        return (ExportVideo) this.tripleProvider3.get();
    }

    @Override
    public final SaveBitmapToAppLocalFiles getSaveBitmapToAppLocalFiles() {
        return (SaveBitmapToAppLocalFiles) this.ternaryProvider3.get();
    }

    /**
     * Like every getter, this one reads its field at call time, so a provider newly assigned to
     * threeArgProvider3 takes effect on the next call.
     */
    @Override
    public final LoadAndSaveBitmap getLoadAndSaveBitmap() {
        return (LoadAndSaveBitmap) this.threeArgProvider3.get();
    }
}
