/*
 * Plugs Firebase Storage into Glide: a StorageReference used as a load model is fetched as an
 * InputStream through StorageLoaderFactory, and Glide's memory cache is replaced by a SizedCache.
 */
package com.garviria.aimeme

import android.content.Context
import cache.SizedCache
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.google.firebase.storage.StorageReference
import java.io.InputStream
import loader.StorageLoaderFactory

class GlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(StorageReference::class.java, InputStream::class.java, StorageLoaderFactory(8))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Setting the memory cache on the builder means Glide keeps in-memory resources in
        // SizedCache instead of its default cache.
        builder.setMemoryCache(SizedCache(52428800L))
    }
}
