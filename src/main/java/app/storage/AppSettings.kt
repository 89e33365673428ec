/*
 * Keeps app-wide settings that don't depend on a login. The constructor copies the manifest's
 * CHANNEL_NAME meta-data into AppUtils. The cache helpers walk the application's cache directory
 * recursively to measure or empty it, and the theme is stored as an int in the "App" preferences
 * file.
 */
package app.storage

import android.content.Context
import android.content.pm.PackageManager
import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.base.utils.AppUtils
import java.io.File

class AppSettings {
    private val application: SiriusApplication

    // 从清单元数据读取渠道名
    constructor(application: SiriusApplication) {
        this.application = application
        val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        val bundle = info.metaData
        if (bundle != null) {
            val channel = bundle.getString("CHANNEL_NAME")
            if (channel != null) {
                AppUtils.instance().channel = channel
            }
        }
    }

    /**
     * Deletes the children depth-first before the node itself, since a directory must be empty
     * before it can be deleted. The first failure stops the walk and returns false, and entries
     * already removed stay gone.
     */
    private fun deleteRecursive(fileOrDirectory: File?): Boolean {
        try {
            if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
                val fs = fileOrDirectory.listFiles()
                if (fs != null && fs.size > 0) {
                    for (f in fs) {
                        if (!deleteRecursive(f)) {
                            return false
                        }
                    }
                }
            }
            return fileOrDirectory!!.delete()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Adds up file lengths and recurses into subdirectories. For example, a 100-byte file plus a
     * subfolder holding a 50-byte file gives 150.
     */
    private fun getDirSize(dir: File): Long {
        var size: Long = 0
        try {
            val fs = dir.listFiles()
            if (fs != null && fs.size > 0) {
                for (f in fs) {
                    size += if (f.isFile) f.length() else getDirSize(f)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return size
    }

    /**
     * Also tries to delete the cache directory itself once its contents are gone, and ignores the
     * result.
     */
    fun clearCache() {
        deleteRecursive(application.cacheDir)
    }

    fun getCacheSize(): Long {
        try {
            val dir = application.cacheDir
            return getDirSize(dir)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return 0
    }

    fun setTheme(theme: Int) {
        val sp = application.getSharedPreferences("App", Context.MODE_PRIVATE)
        val e = sp.edit()
        e.putInt("theme", theme)
        e.apply()
    }

    fun getTheme(): Int {
        val sp = application.getSharedPreferences("App", Context.MODE_PRIVATE)
        return sp.getInt("theme", 0)
    }
}
