/*
 * Callback contract taking string key-value pairs; an implementation may fail with IOException.
 */
package app.graph;

import java.io.IOException;

public interface KeyValueSink {
    void write(String key, String value) throws IOException;
}
