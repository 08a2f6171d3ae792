/*
 * Glide key joining a wrapped key and a frame number, so each animation frame caches separately;
 * equals, hashCode and the disk digest use both parts.
 */
package app.loader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.signature.ObjectKey;

public final class FrameCacheKey implements Key {

    public final Key key;
    public final int signature;

    public FrameCacheKey(int signature, ObjectKey source) {
        key = source;
        this.signature = signature;
    }

    /**
     * The frame number is written big-endian into the start of a 12-byte buffer, and all 12 bytes
     * are digested before the wrapped key's bytes.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        //frame number
        messageDigest.update(ByteBuffer.allocate(12).putInt(signature).array());

        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object other) {
        final boolean b = other instanceof FrameCacheKey;
        boolean b2 = false;
        if (b) {
            final FrameCacheKey otherKey = (FrameCacheKey) other;
            final Key key = otherKey.key;
            if (this.key.equals(key) && this.signature == otherKey.signature) {
                b2 = true;
            }
        }
        return b2;
    }

    @Override
    public final int hashCode() {
        // For a wrapped hash of 10 and frame 3 this gives 10 * 31 + 3 = 313.
        return key.hashCode() * 31 + this.signature;
    }
}
