/*
 * Caches Keyed models in an Android LruCache that counts each entry as one unit, so the size is a
 * maximum entry count. Callers do not pass a key to put, because it comes from the object's own
 * key().
 */
package app.cache

import android.util.LruCache

abstract class LruModelCache<T : Keyed>(
    size: Int,
) {

    /**
     * The entries are typed for any Keyed value, and the cast to T holds because put only ever
     * inserts T.
     */
    @Suppress("UNCHECKED_CAST")
    private val cache = ModelLruEntries(size) as LruCache<String, T>

    operator fun get(id: String): T? {
        return cache[id]
    }

    fun remove(id: String?) {
        if (id == null)
            return
        cache.remove(id)
    }

    fun clear() {
        cache.evictAll()
    }

    fun put(obj: T?) {
        val id = obj?.key()
        remove(id)
        // A null object always has a null key, so both cases leave the cache unchanged.
        if (obj == null || id == null)
            return
        cache.put(id, obj)
    }

    class ModelLruEntries(
        size: Int,
    ) : LruCache<String, Keyed>(size) {
        override fun sizeOf(key: String, value: Keyed): Int {
            return 1
        }
    }
}
