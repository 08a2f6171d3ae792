/*
 * Shared KeyedList whose policy, key, items and title all come from one NavRoute. The constructor
 * builds that NavRoute from CameraDirections' default selector input, with the key prefix
 * "face-selector-" and 0.
 */
package app.nav.route;

import com.garviria.camera.impl.directions.CameraDirections;

import app.navigation2.KeyedList;

import androidx.navigation.NavType;

import java.util.List;

public final class CameraFaceSelector implements KeyedList {
    public static final CameraFaceSelector INSTANCE;
    public final NavRoute delegate;

    public CameraFaceSelector() {
        FaceSelector faceSelector0 = CameraDirections.FaceSelector.Input.defaultSelector;
        // The route is created once per instance. Each getter below just forwards to it, so every
        // value reflects this NavRoute.
        this.delegate = new NavRoute(faceSelector0, "face-selector-", 0);
    }

    @Override public final NavType getPolicy() {
        return this.delegate.getPolicy();
    }

    @Override public final String getKey() {
        return this.delegate.getKey();
    }

    @Override public final List getItems() {
        return this.delegate.getItems();
    }

    @Override public final String getTitle() {
        return this.delegate.getTitle();
    }

    static {
        // INSTANCE is created during class initialization, so it already holds its route when any
        // caller first reads it.
        INSTANCE = new CameraFaceSelector();
    }
}
