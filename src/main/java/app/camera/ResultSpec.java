/*
 * Declares a DatabaseHolder-based result spec whose default is the camera destination singleton.
 */
package app.camera;

import app.navigation2.DatabaseHolder;

public interface ResultSpec extends DatabaseHolder {

    public final CameraDestination DEFAULT = CameraDestination.INSTANCE;
}
