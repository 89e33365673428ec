/*
 * Copies a collection into an array: a fills a fresh Object array, and b fills the caller's array
 * when it is large enough or else a new array of the same component type. Both size the array from
 * the collection's reported size and then keep iterating. They grow the array by about half when
 * more elements appear and trim it when fewer arrive, so a collection that changes during the copy
 * still yields exactly the elements iterated.
 */
package kotlin.jvm.internal

// ============================================================
//  Kotlin 集合转数组工具
// ============================================================
object f_2 {
    /**
     * Shared zero-length result returned for empty input, so nothing is allocated in that case.
     */
    private val a = arrayOfNulls<Any?>(0)

    // toArray(): 无初始长度
    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return a

        val it = collection.iterator()
        if (!it.hasNext()) return a
        var result = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            result[index++] = it.next()
            if (index >= result.size) {
                // 已填满，确认集合是否被增加
                if (!it.hasNext()) return result            // 没有更多元素，直接返回
                // 自动扩容：乘以 1.5（向上取整）
                var newLen = (index * 3 + 1) ushr 1        // index + ⌈index/2⌉
                if (newLen <= index) {
                    // 乘法溢出，已超出 Int.MAX_VALUE
                    check(index < 2147483645) { throw OutOfMemoryError() }
                    newLen = 2147483645
                }
                result = result.copyOf(newLen)
            } else if (!it.hasNext()) {
                // 最后一次未触发再分配，需要裁剪
                return result.copyOf(index)
            }
        }
    }

    // toArray(): 传入初始数组
    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            // 空集合且数组非空，置首为 null
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        var result: Array<Any?> =
            if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

        var index = 0
        while (true) {
            result[index++] = it.next()
            if (index >= result.size) {
                // 已装满
                if (!it.hasNext()) return result
                // 需要扩容
                var newLen = (index * 3 + 1) ushr 1
                if (newLen <= index) {
                    check(index < 2147483645) { throw OutOfMemoryError() }
                    newLen = 2147483645
                }
                result = result.copyOf(newLen)
            } else if (!it.hasNext()) {
                // 最后无需扩容
                if (result === array) {
                    // 原传入数组可直接复用，放 null 标记
                    array[index] = null
                    return array
                }
                return result.copyOf(index)
            }
        }
    }
}
