/*
 * OutputStream base whose subclasses must add writeLong, which declares no checked exception.
 */
package app.graph;

import java.io.OutputStream;

public abstract class LongOutputStream extends OutputStream {

    public abstract void writeLong(long value);
}
