package com.zenravan.im.android.core.glide

import V0.g_2
import android.content.Context
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.h_2
import g1.a_2
import okhttp3.OkHttpClient

class THKGlideModule : a_2() {
    override fun applyOptions(context: Context, builder: d_2) {
        // 2 GB
        val diskCacheSizeBytes = 1024L * 1024 * 2048
        builder.b(g_2(context, diskCacheSizeBytes))

    }

    override fun registerComponents(context: Context, glide: c_2, registry: h_2) {
        super.registerComponents(context, glide, registry)
        val builder = OkHttpClient.Builder()
        builder.a(GuildProgressInterceptor())
        // Glide gets its own OkHttpClient, carrying the progress interceptor.
        val client = OkHttpClient(builder)
        registry.p(OkHttpUrlLoader.Factory(client))

    }

    /**
     * Returns false so Glide does not scan the manifest for modules.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
