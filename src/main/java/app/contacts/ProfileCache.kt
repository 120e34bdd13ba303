/*
 * Holds the last three LoProfile objects in memory, separate from a JSON copy kept in preferences.
 * get and put touch only memory, while loadProfile and save touch only preferences. Persisted
 * profiles are read back only while the stored version code equals the running app's version code,
 * which save refreshes on every non-null write.
 */
package app.contacts

import android.util.LruCache
import app.contacts3.LoProfile
import app.json.mapToJsonString
import app.prefs.AppPrefKey
import app.prefs.CacheGroup
import app.prefs.KeySet
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import javax.inject.Inject

class ProfileCache
@Inject constructor(
    private val application: GlobalApplication,
    private val prefs: Preferences
) {
    private val memoryCache = ProfileMemoryCache()

    operator fun get(code: String) = memoryCache[code]

    fun put(code: String, profile: LoProfile) {
        memoryCache.put(code, profile)
    }

    fun clear() {
        // Clears both layers: every in-memory entry and the whole CACHED_PROFILE preference group.
        memoryCache.evictAll()
        prefs.clearPrefix(CacheGroup.CACHED_PROFILE)
    }

    fun loadProfile(inputCode: String?): LoProfile? {
        val currentAppVersionCode = application.lazyComponent.versionCode.toString()
        val savedVersionCode = prefs.getString(AppPrefKey.PROFILE_VERSION)
        // A version mismatch returns null but deletes nothing. The old entries stay until
        // overwritten or cleared.
        val invalidateCache = savedVersionCode != currentAppVersionCode
        if (invalidateCache) {
            return null
        }

        // A missing code and the user's own code share the empty key
        val ownerKey = if (inputCode == null || inputCode == prefs.getCurrentProfileCode()) "" else inputCode
        // A blank stored string is treated as no profile.
        return prefs.getPrefixedString(CacheGroup.CACHED_PROFILE, ownerKey)
            ?.takeIf { it.isNotBlank() }
            ?.let { json -> LoProfile.JSON_CREATOR(JSONObject(json)) }
    }

    fun save(ownerId: String?, profile: LoProfile?) {
        val ownerKey = if (ownerId == null || ownerId == prefs.getCurrentProfileCode()) "" else ownerId
        if (profile != null) {
            prefs.setString(AppPrefKey.PROFILE_VERSION, application.lazyComponent.versionCode.toString())
            prefs.setPrefixedString(CacheGroup.CACHED_PROFILE, ownerKey, profile.toMap().mapToJsonString())
            // Only keys of other users are recorded in the key set. The user's own profile, stored
            // under the empty key, is never added.
            if (ownerKey.isNotBlank()) {
                prefs.addToSet(KeySet.CACHED_PROFILE_KEYS, ownerKey)
            }
        } else {
            // A null profile removes the stored entry and its key-set membership.
            prefs.setPrefixedString(CacheGroup.CACHED_PROFILE, ownerKey, null)
            if (ownerKey.isNotBlank()) {
                prefs.removeFromSet(KeySet.CACHED_PROFILE_KEYS, ownerKey)
            }
        }
    }

    private class ProfileMemoryCache : LruCache<String, LoProfile>(3) {
        /**
         * With every entry sized 1, the capacity of 3 means three profiles.
         */
        override fun sizeOf(key: String, value: LoProfile): Int {
            return 1
        }
    }
}
