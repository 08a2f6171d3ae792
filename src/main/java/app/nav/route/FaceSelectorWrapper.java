package app.nav.route;

import app.camera.CameraDestination;
import app.camera.ResultSpec;

import app.navigation2.KeyedList;

import policy.NavPolicy;

import java.util.List;

/**
 * Single shared view of ResultSpec.DEFAULT. Every getter reads through it, so changing that
 * default changes what this list reports.
 */
public final class FaceSelectorWrapper implements KeyedList {
    public static final FaceSelectorWrapper INSTANCE;
    public final CameraDestination config = ResultSpec.DEFAULT;

    @Override public final NavPolicy getPolicy() {
        return this.config.getPolicy();
    }

    @Override public final String getKey() {
        return this.config.route.getKey();
    }

    @Override public final List getItems() {
        return this.config.route.items;
    }

    @Override public final String getTitle() {
        return this.config.route.title;
    }

    static {
        INSTANCE = new FaceSelectorWrapper();
    }
}
