/*
 * Passes a payload through unchanged as a datatransport Transformer, cast to byte[]; non-byte[]
 * input throws ClassCastException.
 */
package app.meme.ui;

import com.google.android.datatransport.Transformer;

public final class ByteArrayIdentity implements Transformer {
    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
