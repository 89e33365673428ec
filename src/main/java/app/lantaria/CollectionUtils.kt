/*
 * Gathers stateless helpers: first or last element lookup, boxing of primitive classes, a
 * hash-ordered key search over a SimpleArrayMap, conversion of an exceptional coroutine completion
 * into a Result failure, predicate removal, zip extraction and SQLite helper creation. The methods
 * share no state. The only calls between them are findIndex reading hashes through hashAt, and
 * removeIf choosing removeIfInPlace, which hands off to removeIfSlow partway through when the list
 * rejects writes. The suppression lets the file reach library declarations that are not public,
 * such as CompletedExceptionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lantaria

import androidx.collection.SimpleArrayMap
import widget.SearchTextListener
import com.google.common.base.Predicate
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.CompletedExceptionally
import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ConcurrentModificationException
import java.util.RandomAccess
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object CollectionUtils : SearchTextListener {

    /**
     * Allocates the backing store arrays located in the given [map] to be of a particular [size].
     *
     * @suppress
     */
    fun allocateArrays(map: SimpleArrayMap<*, *>, size: Int) {
        // Grows the backing arrays so that size entries fit, without adding entries or changing
        // size().
        map.ensureCapacity(size)
    }

    /**
     * 获取[Collection]中的第一个元素，如果为空，则将[defaultValue]返回
     */
    fun firstOrDefault(collection: Collection<*>, defaultValue: String?): Any? {
        // An empty collection yields defaultValue; otherwise only the first element in iterator
        // order is read.
        val iterator = collection.iterator()
        return if (iterator.hasNext()) iterator.next() else defaultValue
    }

    fun objectTypeOf(kClass: KClass<*>): Class<*> {
        // The cast throws ClassCastException for a KClass not backed by this container; jClass may
        // be a primitive class.
        val wrapper = (kClass as ClassBasedDeclarationContainer).jClass
        if (wrapper.isPrimitive) {
            // Maps each primitive to its boxed class, so Int::class gives java.lang.Integer;
            // non-primitive classes fall through unchanged.
            when (wrapper.name) {
                "int" -> return Int::class.javaObjectType
                "long" -> return Long::class.javaObjectType
                "char" -> return Char::class.javaObjectType
                "float" -> return Float::class.javaObjectType
                "double" -> return Double::class.javaObjectType
                "boolean" -> return Boolean::class.javaObjectType
                "byte" -> return Byte::class.javaObjectType
                "void" -> return Void::class.java
                "short" -> return Short::class.javaObjectType
            }
        }
        return wrapper
    }

    /**
     * Lists use List.last() and other iterables are walked to the end; either way an empty input
     * throws NoSuchElementException instead of returning null.
     */
    fun last(iterable: Iterable<*>): Any? =
        when (iterable) {
            is List<*> -> iterable.last()
            else -> {
                val iterator = iterable.iterator()
                var last = iterator.next()
                while (iterator.hasNext()) {
                    last = iterator.next()
                }
                last
            }
        }

    /**
     * Empty collections return null before iterating; lists read their last slot, and plain
     * iterables use the standard library lastOrNull.
     */
    fun lastOrNull(iterable: Iterable<*>): Any? =
        when (iterable) {
            is Collection<*> ->
                if (iterable.isEmpty()) null
                else if (iterable is List<*>) iterable.last()
                else {
                    val iterator = iterable.iterator()
                    if (!iterator.hasNext()) null
                    else {
                        var last = iterator.next()
                        while (iterator.hasNext()) {
                            last = iterator.next()
                        }
                        last
                    }
                }
            else ->
                iterable.lastOrNull()
        }

    /** The key's hash at slot i of the map (the map keeps its slots sorted by it). */
    private fun hashAt(map: SimpleArrayMap<*, *>, i: Int): Int = map.keyAt(i)?.hashCode() ?: 0

    /**
     * Treats index as the hash to match. A binary search finds some slot with that hash, then the
     * run of equal hashes around it is scanned both ways for an equal key. With hashes [3,5,5,7]
     * and no equal key, the forward scan stops at slot 3 and the result is -4, the inverse of the
     * insertion point.
     */
    fun findIndex(map: SimpleArrayMap<*, *>, key: Any?, index: Int): Int {
        val N = map.size()
        if (N == 0) {
            return -1
        }

        var e = -1
        try {
            // An out-of-range slot read during the search is reported as a concurrent
            // modification.
            e = java.util.Arrays.binarySearch(IntArray(N) { hashAt(map, it) }, 0, map.size(), index)
        } catch (ex: IndexOutOfBoundsException) {
            throw ConcurrentModificationException()
        }

        // hash not found, or the key at the found position already matches
        if (e < 0 || key == map.keyAt(e)) {
            return e
        }

        // search forward while the hash still matches
        var end: Int
        end = e + 1
        while (end < N) {
            if (hashAt(map, end) != index) break
            // we found the index
            if (key == map.keyAt(end)) return end

            end++
        }

        // search backward while the hash still matches
        var i: Int
        i = e - 1
        while (i >= 0) {
            if (hashAt(map, i) != index) break
            // we found the index
            if (key == map.keyAt(i)) return i

            i--
        }

        // not found: encode the insertion point
        return end.inv()
    }

    /**
     * 将异常完成的状态转换为失败结果，其他值原样返回
     */
    fun unwrapResult(wrapperObject: Any?): Any? {
        return if (wrapperObject is CompletedExceptionally) {
            Result.failure<Any?>(wrapperObject.cause)
        } else {
            wrapperObject
        }
    }

    fun removeIf(iterable: Iterable<Any?>, p: Predicate<Any?>) {
        // Random-access lists are compacted in place and must be mutable; other iterables must
        // support iterator removal.
        if (iterable is RandomAccess && iterable is List<Any?>) {
            removeIfInPlace(iterable as MutableList<Any?>, p)
        } else {
            val iterator = iterable.iterator() as MutableIterator<Any?>
            while (iterator.hasNext()) {
                if (p.apply(iterator.next())) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Each kept element is copied down to write and the tail is then cleared in one call: for
     * [a,X,b,X] with X matched, b moves to slot 1 and slots 2..3 are cleared, leaving [a,b].
     */
    private fun removeIfInPlace(list: MutableList<Any?>, p: Predicate<Any?>) {
        var read = 0
        var write = 0

        // Partition the list in-place into elements that should be kept and
        // elements that should be removed.
        val size = list.size
        while (read < size) {
            val element = list[read]
            if (!p.apply(element)) {
                if (read != write) {
                    // A list that refuses set falls back to removeIfSlow, which only uses
                    // removeAt; slots below write are already final.
                    try {
                        list[write] = element
                    } catch (ex: UnsupportedOperationException) {
                        removeIfSlow(list, p, write, read)
                        return
                    } catch (ex: IllegalArgumentException) {
                        removeIfSlow(list, p, write, read)
                        return
                    }
                }

                write++
            }

            read++
        }

        list.subList(write, list.size).clear()
    }

    /**
     * Slot read holds a kept element not yet moved. Matches after read are removed from the end
     * backward, then slots read-1 down to write, shifting that element into place: [a,X,b,c,X]
     * with write 1 and read 2 becomes [a,b,c].
     */
    private fun removeIfSlow(list: MutableList<Any?>, p: Predicate<Any?>, write: Int, read: Int) {
        // Index in the list of the next retained element to place in the list.
        var writeptr = write
        // Worst case behavior. Incrementally call remove to maintain a consistent state of the
        // list. Start from the end and remove any unwanted elements.
        var i = list.size - 1
        while (i > read) {
            val element = list[i]
            if (p.apply(element)) {
                list.removeAt(i)
            }
            i--
        }
        // Incrementally call remove to maintain a consistent state of the list. Continue
        // from the last known retained index and remove any unwanted elements.
        i = read - 1
        while (i >= writeptr) {
            list.removeAt(i)
            i--
        }
    }

    /**
     * Extracts the archive at path to into dir. Returns false after printing an IOException,
     * leaving files already written on disk.
     */
    fun uz(to: String, dir: String): Boolean {
        val buffMaxLen = 1024
        var fileInput: InputStream
        var zip: ZipFile? = null
        try {
            zip = ZipFile(to)
            val zipEntries = zip.entries()
            File(dir).mkdirs()

            while (zipEntries.hasMoreElements()) {
                val entry = zipEntries.nextElement() as ZipEntry
                val entryName = entry.name
                // Skips entries resolving outside dir, such as ../a.txt; the appended separator
                // stops a sibling like dir2 from passing the prefix check.
                if (!File(dir + File.separator + entryName).canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) {
                    continue
                }
                if (entry.isDirectory) { // 目录项：去掉末尾的分隔符后创建目录
                    val tmp = entry.name
                    val length = entry.name.length - 1
                    val name = tmp.substring(0, length)
                    val f = File(dir + File.separator + name)
                    f.mkdirs()
                } else {
                    var strFind: String
                    strFind = "\\"
                    // Creates the directory named by the prefix before the separator position that
                    // lastIndexOf returns, for both '\' and '/' forms.
                    var pos = entryName.lastIndexOf(strFind)
                    if (pos != -1) {
                        var tmp = File.separator
                        var name = entryName.substring(0, pos)
                        val f = File("$dir$tmp$name")
                        f.mkdirs()
                    }
                    strFind = "/"
                    pos = entryName.lastIndexOf(strFind)
                    if (pos != -1) {
                        var name = File.separator
                        var tmp = entryName.substring(0, pos)
                        var f = File("$dir$name$tmp")
                        f.mkdirs()
                    }
                    var file = File(dir + File.separator + entry.name)
                    // 跳过会写到目标目录之外的条目
                    if (!file.canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) {
                        continue
                    }
                    // If the output file cannot be opened, the input is closed before the error
                    // reaches the outer catch.
                    fileInput = zip.getInputStream(entry)
                    var out = try {
                        FileOutputStream(file)
                    } catch (e: IOException) {
                        fileInput.close()
                        throw e
                    }
                    try {
                        var buffer = ByteArray(buffMaxLen)
                        var len = -1
                        while (true) {
                            len = fileInput.read(buffer)
                            if (len != -1) {
                                out.write(buffer, 0, len)
                            } else {
                                out!!.flush()
                                break
                            }
                        }
                    } finally {
                        try {
                            fileInput.close()
                        } finally {
                            out.close()
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            if (zip != null) {
                try {
                    // A close failure is only printed and leaves the return value unchanged.
                    zip!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return true
    }

    override fun onTextChanged(text: String) {
    }

    fun createOpenHelper(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Builds a new factory on each call and returns the helper it creates.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
}
