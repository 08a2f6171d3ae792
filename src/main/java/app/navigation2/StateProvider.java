package app.navigation2;

/**
 * A single-method contract that returns a ScreenState.
 */
public interface StateProvider {
    ScreenState getState();
}
