/*
 * Names the string-set preferences; each entry is its own PrefKey3.
 */
package app.prefs

/** String-set preferences; the *_KEYS sets record the keys written under a CacheGroup. */
enum class KeySet(
    override val key: String,
    private val keepAcrossSessions: Boolean = false,
) : PrefKey3 {
    /**
     * No entry passes keepAcrossSessions, so none of these sets is kept across sessions.
     */
    SCREENSHOT_LIST("screenshot_list"),
    CACHED_PROFILE_KEYS("cached_profile_keys"),
    CONTACTS_META_KEYS("contacts_meta_keys"),
    LOANS_META_KEYS("loans_meta_keys"),
    LAST_LINKS_UPDATE_KEYS("last_links_update_keys");

    override fun isKeepAcrossSessions(): Boolean {
        return keepAcrossSessions
    }
}
