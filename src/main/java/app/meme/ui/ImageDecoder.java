/*
 * Base for decoders that take an input buffer and require its data to start at a zero-offset
 * backing array before the subclass decodes it.
 */
package app.meme.ui;

import app.media3.DecodeResult;
import buffers.InputBuffer;
import checks.Conditions;

import java.nio.ByteBuffer;

public abstract class ImageDecoder {
    public abstract DecodeResult decodeBuffer(InputBuffer image, ByteBuffer buffer);

    public DecodeResult decode(InputBuffer image) {
        // A null buffer throws NullPointerException at getClass; otherwise the argument check
        // rejects a nonzero position, a missing array or a nonzero array offset.
        ByteBuffer byteBuffer = image.data;
        byteBuffer.getClass();
        Conditions.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(image, byteBuffer);
    }
}
