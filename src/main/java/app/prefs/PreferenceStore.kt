/*
 * Wraps one private SharedPreferences file with typed reads and writes. Reads look the key up in
 * the full map of stored values and convert what they find, so a value stored as a String can
 * still be read as a Boolean, Int or Long. Each write is a single edit applied once. The PrefKey3
 * overloads at the end pass key.key to the String versions.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.ralmetia.GlobalApplication

/**
 * Key-value store on one SharedPreferences file. The file is named by [preferencesName], else by
 * the [schema] class that lists its keys, else it is the app's default preferences file.
 * Values are read back leniently: a key written as another type is converted where it can be.
 */
open class PreferenceStore(
    protected val application: GlobalApplication,
    schema: Class<*>? = null,
    preferencesName: String? = null
) {
    private val preferences: SharedPreferences = application.getSharedPreferences(
        preferencesName ?: schema?.simpleName ?: application.packageName + "_preferences", Context.MODE_PRIVATE
    )

    /**
     * Any stored type comes back as text: an Int 5 reads as "5", and an absent key gives null.
     */
    fun getString(key: String): String? = preferences.all[key]?.toString()

    fun putString(key: String, value: String?) {
        // Null removes the key; an empty string is stored as it is.
        if (value == null) removeKeys(key) else preferences.edit().putString(key, value).apply()
    }

    /**
     * A String counts as true only when it equals "true", ignoring case, so "yes" reads as false
     * rather than the default. A stored Int gives the default.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = when (val v = preferences.all[key]) {
        is Boolean -> v
        is String -> v.toBoolean()
        else -> defaultValue
    }

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Through readInt, a stored "42" reads as 42 and "abc" reads as the default.
     */
    fun getInt(key: String, defaultValue: Int = 0): Int = readInt(key) ?: defaultValue

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L): Long = readLong(key) ?: defaultValue

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getStringSet(key: String): Set<String> = preferences.getStringSet(key, null) ?: emptySet()

    fun putStringSet(key: String, value: Set<String>) = preferences.edit().putStringSet(key, value).apply()

    fun hasKey(key: String): Boolean = preferences.contains(key)

    /**
     * All keys are removed in one edit with a single apply.
     */
    fun removeKeys(vararg keys: String) {
        val editor = preferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }

    /** Writes every entry in one edit; a null value removes its key. */
    fun putAll(values: Map<String, Any?>) {
        val editor = preferences.edit()
        values.forEach { (key, value) ->
            when (value) {
                // Types not matched below, such as Double, are stored as text: 1.5 becomes "1.5",
                // which getInt then reads as the default because "1.5" does not parse as an Int.
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
                else -> editor.putString(key, value.toString())
            }
        }
        // apply changes the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    fun toMap(): Map<String, Any?> = preferences.all

    /**
     * A Long or Float is narrowed by toInt, so a stored 2.7 reads as 2.
     */
    protected open fun readInt(key: String): Int? = when (val v = preferences.all[key]) {
        is Number -> v.toInt()
        is String -> v.toIntOrNull()
        else -> null
    }

    protected open fun readLong(key: String): Long? = when (val v = preferences.all[key]) {
        is Number -> v.toLong()
        is String -> v.toLongOrNull()
        else -> null
    }

    /** True when any of the keys holds true. */
    protected open fun isAnyTrue(vararg keys: String): Boolean = keys.any { getBoolean(it) }

    // The same operations keyed by the app's typed keys (AppPrefKey, PrefKey, PrefKey2, ...).
    fun getString(key: PrefKey3): String? = getString(key.key)

    fun putString(key: PrefKey3, value: String?) = putString(key.key, value)

    fun getBoolean(key: PrefKey3): Boolean = getBoolean(key.key)

    fun putBoolean(key: PrefKey3, value: Boolean) = putBoolean(key.key, value)

    fun putLong(key: PrefKey3, value: Long) = putLong(key.key, value)

    fun readLong(key: PrefKey3): Long? = readLong(key.key)

    fun hasKey(key: PrefKey3): Boolean = hasKey(key.key)

    /**
     * Same check as hasKey.
     */
    fun isSet(key: PrefKey3): Boolean = hasKey(key.key)

    operator fun get(key: PrefKey3): String? = getString(key.key)

    /**
     * Together with get, this lets callers write prefs[key] = value; a null value removes the key.
     */
    operator fun set(key: PrefKey3, value: String?) = putString(key.key, value)

    operator fun set(key: PrefKey3, value: Boolean) = putBoolean(key.key, value)
}
