/*
 * Lists five stages; their ordinals follow this order, from Before to Observe.
 */
package app.flow;

public enum Stage {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe
}
