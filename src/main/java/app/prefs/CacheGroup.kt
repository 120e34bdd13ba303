/*
 * Names groups of cache keys, each built from a fixed prefix.
 */
package app.prefs

/** Groups of prefixed keys; each group records its keys in [keySet] so that it can be cleared at once. */
enum class CacheGroup(private val prefix: String, val keySet: KeySet) {
    CACHED_PROFILE("cached_profile_", KeySet.CACHED_PROFILE_KEYS),
    CONTACTS_META("contacts_meta_", KeySet.CONTACTS_META_KEYS),
    LOANS_META("loans_meta_", KeySet.LOANS_META_KEYS),
    LAST_LINKS_UPDATE("last_links_update_", KeySet.LAST_LINKS_UPDATE_KEYS);

    /**
     * Plain concatenation: CACHED_PROFILE.prefixKey("user") gives "cached_profile_user".
     */
    fun prefixKey(key: String) = prefix + key
}
