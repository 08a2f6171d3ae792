/*
 * Creates two h2.a_2 keys once at class load, wrapping SourceState.ACTIVE and
 * SourceState.INACTIVE, each with false and its own fixed int.
 */
package app.camera2;

public abstract class StateKeys {
    public static final h2.a_2 activeKey;
    public static final h2.a_2 inactiveKey;

    static {
        activeKey = new h2.a_2(
            SourceState.ACTIVE,
            false,
            -2015766753);
        inactiveKey = new h2.a_2(
            SourceState.INACTIVE,
            false,
            1403896676);
    }
}
