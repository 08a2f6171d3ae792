package app.navigation2;

/**
 * A single-method contract that returns the NavBackStackOwner (the screen state owner).
 */
public interface StateProvider {
    NavBackStackOwner getState();
}
