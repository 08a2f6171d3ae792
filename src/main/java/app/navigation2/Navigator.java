package app.navigation2;

import java.util.Map;

/**
 * A single-method contract; implementations supply the map of navigation graphs by entry class.
 */
public interface Navigator {
    Map navigate();
}
