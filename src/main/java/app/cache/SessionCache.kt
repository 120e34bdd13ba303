/*
 * Holds up to three SharingContent values by string key, dropping the least recently used first.
 */
package app.cache

import share.SharingContent

class SessionCache(
    size: Int = 3,
) : LruStringCache<SharingContent>(size)
