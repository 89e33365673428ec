package com.zenravan.im.android.core.module

/**
 * File path helpers of the IM core.
 */
interface StorageModule {

    /** "/a/b/c.jpg" -> ("/a/b", "c.jpg"). */
    fun getPathsFromFullPath(fullPath: String): Pair<String, String>

    /** "c.tar.gz" -> ("c.tar", "gz"); a name without a dot gives an empty extension. */
    fun getFileExt(fileName: String): Pair<String, String>
}
