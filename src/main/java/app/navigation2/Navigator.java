package app.navigation2;

import mn.CompositionContext;

/**
 * A single-method contract; implementations supply the CompositionContext.
 */
public interface Navigator {
    CompositionContext navigate();
}
