/*
 * Gives switch statements over CameraFacing stable int cases: Back becomes 1 and Front becomes 2.
 */
package app.camera2;

public abstract class CameraSide {
    // maps CameraFacing ordinals to switch case numbers
    public static final int[] $SwitchMap$app$camera2$CameraFacing;

    static {
        int[] mapping = new int[CameraFacing.values().length];
        // Each write is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialization.
        try {
            mapping[CameraFacing.Back.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CameraFacing.Front.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$camera2$CameraFacing = mapping;
    }
}
