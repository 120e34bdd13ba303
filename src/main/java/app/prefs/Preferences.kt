package app.prefs

import app.loan.AbstractLoan
import com.ralmetia.GlobalApplication
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-specific wrapper around [PreferenceStore].
 */
@Singleton
class Preferences @Inject constructor(application: GlobalApplication) : PreferenceStore(application) {

    /**
     * Returns the string stored under [key] within [prefix], or null if there is none.
     */
    fun getPrefixedString(prefix: CacheGroup, key: String) = getString(prefix.prefixKey(key))

    fun getStringSet(key: KeySet) = getStringSet(key.key)

    /** The activation code of the loan officer profile the app shows ("" before one is chosen). */
    fun getCurrentProfileCode(): String = getString(AppPrefKey.ACTIVATION_CODE) ?: ""

    /** The install's identifying values, logged with a crash report. */
    fun getCrashInfo() = "env=${getString(AppPrefKey.ENV)} activation_code=${getString(AppPrefKey.ACTIVATION_CODE)} device_id=${getString(AppPrefKey.DEVICE_ID)}"

    fun getBoolean(key: PrefKey) = getBoolean(key.key, key.defaultValue)

    /** The ID for this device, generated randomly */
    fun getOrCreateDeviceId(): String {
        // A missing or blank ID is replaced by a random UUID and stored, so later calls return
        // that same value.
        var id = getStringOrDefault(AppPrefKey.DEVICE_ID)
        if (id.isNullOrBlank()) {
            id = UUID.randomUUID().toString()
            setString(AppPrefKey.DEVICE_ID, id)
        }
        return id
    }

    operator fun contains(key: PrefKey3) = hasKey(key.key)

    fun removeFromSet(key: KeySet, value: String) {
        // Works on a mutable copy, so removing a value that is absent writes the set back
        // unchanged.
        setStringSet(key, getStringSet(key).toMutableSet().apply { remove(value) })
    }

    /**
     * Removes every key that was stored under [prefix].
     */
    fun clearPrefix(prefix: CacheGroup) = getStringSet(prefix.keySet).forEach { removeKeys(it) }

    fun setBoolean(key: PrefKey, value: Boolean) = putBoolean(key.key, value)

    fun setInt(key: CounterKey, value: Int) = putInt(key.key, value)

    fun setLong(key: PrefKey2, value: Long) = putLong(key.key, value)

    fun setString(key: AppPrefKey, value: String?) = when {
        // && binds tighter than ||, so null always removes the key, and an empty value removes it
        // only when the key does not allow empty values.
        value == null || value.isEmpty() && !key.isAllowEmpty -> removeKeys(key.key)
        else -> putString(key.key, value)
    }

    // key includes prefix internally
    fun setPrefixedString(prefix: CacheGroup, key: String, value: String?) = when (value) {
        null -> removeKeys(prefix.prefixKey(key))
        else -> {
            // Records the full prefixed key in the group's set so that clearPrefix can find it
            // later.
            addToSet(prefix.keySet, prefix.prefixKey(key))
            putString(prefix.prefixKey(key), value)
        }
    }

    fun setStringSet(key: KeySet, value: Set<String>) = putStringSet(key.key, value)

    fun updateLoanScreenTitle(loans: List<AbstractLoan>) {
        // the stored title depends on whether there is more than one loan
        val title = when {
            // Zero or one loan gives "res:nav_my_loan"; two or more give "res:nav_loans".
            loans.size > 1 -> "res:nav_loans"
            else -> "res:nav_my_loan"
        }
        setString(AppPrefKey.MY_LOAN_SCREEN_TITLE, title)
    }

    fun getInt(key: CounterKey) = getInt(key.key, key.defaultValue)

    fun getLong(key: PrefKey2) = getLong(key.key, key.defaultValue)

    fun getStringOrDefault(key: AppPrefKey) = getString(key.key) ?: key.defaultValue

    // The same reads and writes under the names some callers use.
    fun getValue(key: AppPrefKey): String? = getString(key)

    fun setValue(key: AppPrefKey, value: String?) = setString(key, value)

    fun getPref(key: AppPrefKey): String? = getString(key)

    fun setPref(key: AppPrefKey, value: String?) = setString(key, value)

    fun getFlag(key: PrefKey): Boolean = getBoolean(key)

    /** This install's id (made on first use). */
    val deviceId: String get() = getOrCreateDeviceId()

    /**
     * Removes only the keys whose isKeepAcrossSessions returns false.
     */
    private fun removeNonPersistent(keys: Array<out PrefKey3>) =
        keys.filterNot { it.isKeepAcrossSessions() }.map { it.key }.forEach { removeKeys(it) }

    fun addToSet(key: KeySet, value: String) {
        setStringSet(key, getStringSet(key).toMutableSet().apply { add(value) })
    }

    // Removes all prefixed values and every key that is not kept across sessions.
    fun clearNonPersistent() {
        // Each group's prefixed values are removed through the keys recorded by setPrefixedString.
        CacheGroup.values().forEach { clearPrefix(it) }
        removeNonPersistent(PrefKey2.values())
        removeNonPersistent(AppPrefKey.values())
        removeNonPersistent(KeySet.values())
        removeNonPersistent(PrefKey.values())
    }
}
