/*
 * Codec exception that wraps an IllegalStateException together with the CodecInfo it relates to.
 */
package video.renderer;

import app.codec.CodecException;
import app.codec.CodecInfo;

public final class RendererFailureException extends CodecException
{
    public RendererFailureException(final IllegalStateException ex, final CodecInfo codecInfo) {
        super(ex, codecInfo);
    }
}
