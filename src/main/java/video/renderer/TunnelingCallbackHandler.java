/*
 * Receives frame-rendered callbacks from a codec adapter on its own Handler and passes them on to
 * the owning renderer. handleMessage turns messages with what 0 into a timestamp. onFrameRendered
 * then updates the renderer's output format, reported size, rendered-buffer count, first-frame
 * state and processed-buffer bookkeeping.
 */
package video.renderer;

import android.os.Handler;
import android.os.Message;

import app.codec.CodecAdapter;
import app.common.TraceConstants;
import app.playback.PlaybackFailure;

public final class TunnelingCallbackHandler implements Handler.Callback
{
    public final BaseVideoRenderer owner;
    public final Handler handler;
    
    public TunnelingCallbackHandler(final BaseVideoRenderer owner, final CodecAdapter codecAdapter) {
        this.owner = owner;
        this.handler = TraceConstants.createHandler((Handler.Callback)this);
        // Registration comes after the handler is created, so the adapter is given a handler that
        // already exists.
        codecAdapter.setOnFrameRenderedListener(this, this.handler);
    }
    
    public final void onFrameRendered(final long timestampUs) {
        final BaseVideoRenderer owner = this.owner;
        // Callbacks are ignored once the owner has installed a different listener or no longer has
        // a codec.
        if (this == owner.tunnelingListener && owner.codec != null) {
            // Long.MAX_VALUE marks the end of output: only outputStreamEnded is set, and no frame
            // is counted.
            if (timestampUs == Long.MAX_VALUE) {
                owner.outputStreamEnded = true;
                return;
            }
            try {
                owner.updateOutputFormat(timestampUs);
                owner.maybeNotifyVideoSizeChanged(owner.decodedVideoSize);
                ++owner.decoderCounters.renderedOutputBufferCount;
                owner.maybeNotifyRenderedFirstFrame();
                owner.onProcessedOutputBuffer(timestampUs);
            }
            catch (PlaybackFailure failure) {
                // The failure is stored on the owner rather than thrown, so it does not escape the
                // handler callback.
                owner.pendingPlaybackException = failure;
            }
        }
    }
    
    @Override
    public final boolean handleMessage(final Message message) {
        // Other message types return false, so they are left to any other handling.
        if (message.what != 0) {
            return false;
        }
        final long high = message.arg1;
        // Example: arg1 = 1 and arg2 = -1 give (1 << 32) | 0xFFFFFFFF = 8589934591; the mask stops
        // a negative low half from filling the high bits.
        final long low = message.arg2;
        final int sdkInt = TraceConstants.sdkInt;
        // The timestamp arrives split into its high and low 32 bits.
        this.onFrameRendered(high << 32 | (low & 0xFFFFFFFFL));
        return true;
    }
}
