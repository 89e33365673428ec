package com.zenravan.im.android.core.base

import android.util.Size
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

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
}
