/*
 * Lets a model supply its own cache key; LruModelCache does not store an object whose key is null.
 */
package app.cache

interface Keyed {
    fun key(): String?
}
