/*
 * Single-method callback handed a GraphResponse through onResult.
 */
package app.graph;

public interface ResultCallback {
    void onResult(GraphResponse response);
}
