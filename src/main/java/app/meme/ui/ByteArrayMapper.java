/*
 * Datatransport Transformer that hands back its argument as the same byte[] object; null passes,
 * other types throw ClassCastException.
 */
package app.meme.ui;

import com.google.android.datatransport.Transformer;

public final class ByteArrayMapper implements Transformer {
    public static final ByteArrayMapper INSTANCE = new ByteArrayMapper();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
