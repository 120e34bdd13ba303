/*
 * Maps strings to values in an Android LruCache that counts each entry as one unit, so the
 * constructor size is the maximum entry count. Subclasses only fix the value type and the default
 * size.
 */
package app.cache

import android.util.LruCache

abstract class LruStringCache<T>(
    size: Int,
) {

    private val cache = StringLruEntries(size)

    operator fun get(id: String): T? {
        // This unchecked cast holds because values only enter through put, which takes T.
        return cache[id] as T?
    }

    fun remove(id: String?) {
        if (id == null)
            return
        cache.remove(id)
    }

    fun clear() {
        cache.evictAll()
    }

    fun put(id: String?, obj: T?) {
        // The old entry is removed before the null check, so put(id, null) deletes that id.
        remove(id)
        if (obj == null || id == null)
            return
        cache.put(id, obj)
    }

    class StringLruEntries(
        size: Int,
    ) : LruCache<String, Any>(size) {
        override fun sizeOf(key: String, value: Any): Int {
            return 1
        }
    }
}
