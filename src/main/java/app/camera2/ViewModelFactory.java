/*
 * Builds FaceSelectViewModel instances from a navigation handle, a screen argument and ten
 * dependencies drawn from the held MemeDao. Each dependency field is cast to gr.a_2 and read
 * through b() inside createViewModel, so every view model gets whatever those fields supply at the
 * moment it is created.
 */
package app.camera2;

import androidx.lifecycle.g1_2;
import androidx.lifecycle.z0_2;

import app.config.Settings;
import app.data.FaceRepository;
import app.data.MemeRepository;
import app.data.PreferencesRepository;
import app.face2.FaceDetector;
import app.media.ImageLoader;
import app.media.ImageSaver;
import app.meme.MemeDao;
import app.navigation2.ArgValue;
import app.navigation2.DefaultKeyed;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;
import serialization.EventTracker;

public final class ViewModelFactory {
    public final MemeDao dependencies;

    public ViewModelFactory(MemeDao memeDao) {
        super();
        this.dependencies = memeDao;
    }

    /**
     * arg must be a DefaultKeyed and each field must hold a gr.a_2 whose b() returns the cast
     * type, or a ClassCastException is thrown. Argument order must match the FaceSelectViewModel
     * constructor; go by the casts, not the field names: scaleMatrix, for example, supplies the
     * FaceDetector.
     */
    public final g1_2 createViewModel(z0_2 nav, ArgValue arg) {
        return new FaceSelectViewModel(
            nav,
            (DefaultKeyed) arg,
            (MemeRepository) ((gr.a_2) this.dependencies.database).b(),
            (FaceDetector) ((gr.a_2) this.dependencies.scaleMatrix).b(),
            (FaceRepository) ((gr.a_2) this.dependencies.inverseScale).b(),
            (NavBackStackOwner) ((gr.a_2) this.dependencies.uuidConverter).b(),
            (SnackbarState) ((gr.a_2) this.dependencies.translateBack).b(),
            (Settings) ((gr.a_2) this.dependencies.rotation).b(),
            (EventTracker) ((gr.a_2) this.dependencies.scaleBack).b(),
            (ImageLoader) ((gr.a_2) this.dependencies.inverseScaleBack).b(),
            (ImageSaver) ((gr.a_2) this.dependencies.resultMatrix).b(),
            (PreferencesRepository) ((gr.a_2) this.dependencies.viewport).b());
    }
}
