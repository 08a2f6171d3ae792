/*
 * Wraps one FaceSelectViewModel in a final field so it can travel as a single reference.
 */
package app.camera2;

public final class SessionHolder {
    public final FaceSelectViewModel session;

    public SessionHolder(FaceSelectViewModel faceSelectViewModel) {
        super();
        this.session = faceSelectViewModel;
    }
}
