/*
 * Builds five h2.a_2 keys once at class load; four wrap SourceState constants and backKey wraps
 * AnimatedVisibilityContent.INSTANCE, each with false and its own fixed int.
 */
package app.camera2;

public abstract class ModeKeys {
    public static final h2.a_2 backKey;
    public static final h2.a_2 frontKey;
    public static final h2.a_2 pausedKey;
    public static final h2.a_2 resumedKey;
    public static final h2.a_2 stoppedKey;

    static {
        // Being static fields, the same key objects are handed to every reader rather than rebuilt
        // per use.
        frontKey = new h2.a_2(
            SourceState.FRONT,
            false,
            1483621176);
        backKey = new h2.a_2(
            AnimatedVisibilityContent.INSTANCE,
            false,
            1360429931);
        pausedKey = new h2.a_2(
            SourceState.PAUSED,
            false,
            1618467591);
        resumedKey = new h2.a_2(
            SourceState.RESUMED,
            false,
            -1133043965);
        stoppedKey = new h2.a_2(
            SourceState.STOPPED,
            false,
            871677475);
    }
}
