/*
 * Shared KeyedList that presents CameraDestination.INSTANCE as a route. The policy is read from
 * the destination itself, while key, items and title are read from its route field.
 */
package app.nav.route;

import app.camera.CameraDestination;

import app.navigation2.KeyedList;

import androidx.navigation.NavType;

import java.util.List;

public final class FaceSelectorWrapper implements KeyedList {
    public static final FaceSelectorWrapper INSTANCE;
    /**
     * Captured when the wrapper is built, so it holds whatever CameraDestination.INSTANCE is at
     * that moment.
     */
    public final CameraDestination config = CameraDestination.INSTANCE;

    @Override public final NavType getPolicy() {
        return this.config.getPolicy();
    }

    @Override public final String getKey() {
        return this.config.route.getKey();
    }

    @Override public final List getItems() {
        return this.config.route.getItems();
    }

    @Override public final String getTitle() {
        return this.config.route.getTitle();
    }

    static {
        INSTANCE = new FaceSelectorWrapper();
    }
}
