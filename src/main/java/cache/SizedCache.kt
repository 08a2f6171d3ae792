package cache

import com.bumptech.glide.load.engine.cache.LruResourceCache

/**
 * Glide's memory cache for decoded images, bounded to [size] bytes (GlideModule gives 50 MB); the
 * least recently used images leave first.
 */
class SizedCache(size: Long) : LruResourceCache(size)
