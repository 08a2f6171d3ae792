/*
 * Plays an animated image frame by frame through Glide, with delivery on the main thread.
 * loadNextFrame asks frameState for the next delay and index and requests that frame into a
 * FrameTarget, which posts itself back at its due time; onFrameReady then makes it current,
 * notifies callbacks, sends the old frame to be cleared via message 2 and starts the next load.
 * The started, loading and recycled flags decide whether a frame is shown, held or released.
 */
package app.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import cache.DiskCaching;
import cache.DiskCachingMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import load.OptionKey;

import pool.BitmapStore;

import request.BaseLoadOptions;
import request.LoadOptions;

import signature.ObjectSignature;

import transform.BitmapTransform;

import util.BitmapUtils;

public final class WebpFrameLoader {

    public static final OptionKey CACHE_STRATEGY_KEY = OptionKey.create(FrameCacheStrategy.DEFAULT, "com.bumptech.glide.integration.webp.decoder.WebpFrameLoader.CacheStrategy");

    public final CreateMemeWithRetryBlock frameState;

    /**
     * Each non-null entry is cast to AnimatedFrameDrawable and notified when a new frame becomes
     * current.
     */
    public final ArrayList callbacks;

    public final int frameByteSize;

    public final BitmapStore bitmapPool;

    public RequestBuilder requestBuilder;

    public final RequestManager requestManager;

    public final Handler handler;

    public boolean started = false;

    public boolean recycled;

    /**
     * True from issuing a frame request until onFrameReady runs, which keeps loadNextFrame from
     * starting a second request meanwhile.
     */
    public boolean loading = false;

    public FrameTarget nextFrame;

    /**
     * Starting bitmap; it goes back to bitmapPool once the first loaded frame with a bitmap is
     * shown, and is then cleared so it is returned only once.
     */
    public Bitmap firstFrame;

    public FrameTarget currentFrame;

    /**
     * A frame that finished while not started; loadNextFrame shows it before requesting a new one.
     */
    public FrameTarget pendingFrame;

    public WebpFrameLoader(Glide glideArg, CreateMemeWithRetryBlock webpDrawableArg, int width, int height, BitmapTransform frameTransform, Bitmap first) {
        this.callbacks = new ArrayList();
        this.started = false;
        this.loading = false;

        final BitmapStore bitmapPool = glideArg.g;
        final ContextWrapper context = glideArg.y;
        Context baseContext = context.getBaseContext();

        requestManager = Glide.with(baseContext);
        baseContext = context.getBaseContext();

        final RequestBuilder requestBuilder = Glide.with(baseContext).k();

        //set options
        final DiskCachingMode diskCaching = DiskCaching.DEFAULT;
        // Base options: default disk caching, the animation pool, no memory cache, and frames
        // sized to width by height.
        final LoadOptions override = (LoadOptions) (new LoadOptions()).diskCaching(diskCaching);
        final LoadOptions memoryCacheable = (LoadOptions) ((LoadOptions) override.useAnimationPool()).skipMemoryCache(true);
        final RequestBuilder w = requestBuilder.apply(memoryCacheable.override(width, height));

        this.bitmapPool = bitmapPool;
        // Handler on the main looper with the kind 0 dispatcher, so messages 1 and 2 call back
        // into this loader on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new CallbackDispatcher(0, this));
        this.requestBuilder = w;
        this.frameState = webpDrawableArg;
        this.firstFrame = first;

        // The frame transform is applied on top of the base options and replaces the builder
        // stored just above.
        final BaseLoadOptions fotFrameTransform = new LoadOptions().transform(frameTransform, true);
        this.requestBuilder = w.apply(fotFrameTransform);
        this.frameByteSize = BitmapUtils.byteSize(first);


        this.frameWidth = first.getWidth();
        this.frameHeight = first.getHeight();
    }

    public final int frameWidth;

    public final int frameHeight;

    public final void loadNextFrame() {
        if (this.started && !this.loading) {
            // deliver a frame that arrived while loading was stopped
            FrameTarget frameTarget = this.pendingFrame;
            if (frameTarget != null) {
                this.pendingFrame = null;
                this.onFrameReady(frameTarget);
                return;
            }
            this.loading = true;

            final CreateMemeWithRetryBlock state = this.frameState;
            final int e = state.nextFrameDelay();
            // The due time uses SystemClock.uptimeMillis because Handler.sendMessageAtTime
            // measures on that clock; a delay of 100 at uptime 5000 gives 5100.
            final long target = (long) e + SystemClock.uptimeMillis();
            state.advance();
            final int i = state.frameIndex;
            this.nextFrame = new FrameTarget(handler, i, target);

            final FrameCacheStrategy cacheStrategy = state.cacheStrategy;
            // Signing the request with the frame index and state makes every frame a separate
            // cache entry; the memory cache is skipped only when the strategy's cache control is
            // CACHE_NONE.
            final FrameCacheKey frameKey = new FrameCacheKey(i, new ObjectSignature(state));
            final BaseLoadOptions signed = (LoadOptions) new LoadOptions().signature(frameKey);
            final LoadOptions options = (LoadOptions) signed.skipMemoryCache(cacheStrategy.cacheControl == CacheControl.CACHE_NONE);
            requestBuilder.apply(options).load(state).into(nextFrame);
        }
    }

    public final void onFrameReady(FrameTarget frame) {
        loading = false;

        // release the frame instead of showing it
        if (recycled) {
            // After recycling, the frame is sent back as message 2 so its target is cleared
            // instead of shown, and no next frame is loaded.
            int what = 2;
            final Message obtained = handler.obtainMessage(what, frame);
            obtained.sendToTarget();
            return;
        }

        // keep the frame until loading is started
        if (!started) {
            pendingFrame = frame;
            return;
        }

        if (frame.bitmap != null) {
            if (firstFrame != null) {
                bitmapPool.put(firstFrame);
                firstFrame = null;
            }

            final FrameTarget current = currentFrame;
            currentFrame = frame;

            // Callbacks run from the last index down; if the list shrinks during the loop, the
            // IndexOutOfBoundsException is caught and printed and the loop goes on.
            for (int i = callbacks.size() - 1; i >= 0; --i) {
                try {
                    Object callback = callbacks.get(i);
                    if (callback != null) {
                        AnimatedFrameDrawable Observer = (AnimatedFrameDrawable) callback;
                        Observer.onFrameReady();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            if (current != null) {
                int what = 2;
                final Message obtained = handler.obtainMessage(what, current);
                obtained.sendToTarget();
            }
        }

        loadNextFrame();
    }
}
