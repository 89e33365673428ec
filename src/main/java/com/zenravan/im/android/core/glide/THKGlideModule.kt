/*
 * Sets up Glide for the app with a 2 GB disk cache in the app's internal cache directory. Network
 * loads of GlideUrl go through an OkHttp client that carries GuildProgressInterceptor. Manifest
 * parsing is turned off, so only this module's settings apply.
 */
package com.zenravan.im.android.core.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream

class THKGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 2 GB
        val diskCacheSizeBytes = 1024L * 1024 * 2048
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes))

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(GuildProgressInterceptor())
        val client = builder.build()
        // replace swaps out Glide's default loader, so every GlideUrl fetch runs through this
        // client and its interceptor.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))

    }

    override fun isManifestParsingEnabled(): Boolean = false
}
