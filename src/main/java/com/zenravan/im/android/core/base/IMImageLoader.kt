package com.zenravan.im.android.core.base

import android.util.Size
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import preload.PreloadTask

/**
 * Image loading of the IM layer through Glide: remote urls, local paths, optional target size and
 * a placeholder / error drawable.
 */
object IMImageLoader {

    @JvmStatic
    @JvmOverloads
    fun displayImageUrl(view: ImageView, url: String?, defaultRes: Int = 0) {
        var request = Glide.with(view).load(url)
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes)
        }
        request.into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun displayImageUrlWithSize(view: ImageView, url: String?, size: Size, defaultRes: Int = 0) {
        var request = Glide.with(view).load(url).override(size.width, size.height)
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes)
        }
        request.into(view)
    }

    @JvmStatic
    fun displayImageByPath(view: ImageView, path: String) {
        Glide.with(view).load(File(path)).into(view)
    }

    @JvmStatic
    fun displayImageByPathWithSize(view: ImageView, path: String, size: Size) {
        Glide.with(view).load(File(path)).override(size.width, size.height).into(view)
    }

    /**
     * The image blurred with the radius, sampled down by sampling first.
     */
    @JvmStatic
    fun displayGaussImage(view: ImageView, url: String?, radius: Int, sampling: Int) {
        Glide.with(view).load(url).transform(GaussBlurTransformation(radius, sampling)).into(view)
    }

    @JvmStatic
    fun displayDoNotAnimateByPath(view: ImageView, path: String) {
        Glide.with(view).load(File(path)).dontAnimate().into(view)
    }

    /**
     * Looks the url up in Glide's disk cache only (no download): [callback] gets the cached
     * file's path, or null when the url is not cached (or is empty).
     */
    @JvmStatic
    fun isCacheExisted(context: Context, url: String?, callback: (String?) -> Unit) {
        if (url.isNullOrEmpty()) {
            callback(null)
            return
        }
        Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    callback(resource.path)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Downloads the full file behind [url] into Glide's cache; [callback] gets the url with the
     * file, or with the error. The returned task cancels the download.
     */
    @JvmStatic
    fun preloadFile(view: ImageView, url: String, callback: (String, File?, Exception?) -> Unit): PreloadTask<File> {
        val target = object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                callback(url, resource, null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(url, null, IOException("Failed to load $url"))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        Glide.with(view.context.applicationContext).downloadOnly().load(url).into(target)
        return PreloadTask(view.context.applicationContext, target)
    }
}
