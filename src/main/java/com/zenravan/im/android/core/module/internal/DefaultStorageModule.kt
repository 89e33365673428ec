/*
 * Splits a path at its last '/' into directory and file name, and a file name at its last '.' into
 * base name and extension. A part is empty when its separator is missing.
 */
package com.zenravan.im.android.core.module.internal

import com.zenravan.im.android.core.module.StorageModule

class DefaultStorageModule : StorageModule {

    override fun getPathsFromFullPath(fullPath: String): Pair<String, String> {
        val index = fullPath.lastIndexOf('/')
        return if (index < 0) Pair("", fullPath) else Pair(fullPath.substring(0, index), fullPath.substring(index + 1))
    }

    override fun getFileExt(fileName: String): Pair<String, String> {
        val index = fileName.lastIndexOf('.')
        // For "a.tar.gz" this gives ("a.tar", "gz"), and for ".env" it gives ("", "env").
        return if (index < 0) Pair(fileName, "") else Pair(fileName.substring(0, index), fileName.substring(index + 1))
    }
}
