/*
 * Implements yh.b_2; the constructor takes a request but keeps no reference to it.
 */
package app.imaging;

import ri.f_2;

public final class NoOpImageListener implements yh.b_2 {
    public NoOpImageListener(f_2 request) {
    }

    @Override
    public final void a(String string, int i, String s, boolean cri) {
        throw null;
    }
}
