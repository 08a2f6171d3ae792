/*
 * Encodes a Map.Entry as two fields, writing the key and then the value under the key and value
 * descriptors held by CreateMemeWithRetryBlock.
 */
package app.meme.ui;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-Map.Entry value or a non-EncoderContext second argument throws ClassCastException
        // before anything is written.
        Map.Entry entry = (Map.Entry) obj;
        EncoderContext context = (EncoderContext) obj2;
        Charset charset = CreateMemeWithRetryBlock.CHARSET;
        Object key = entry.getKey();
        context.add(CreateMemeWithRetryBlock.KEY_DESCRIPTOR, key);
        context.add(CreateMemeWithRetryBlock.VALUE_DESCRIPTOR, entry.getValue());
    }
}
