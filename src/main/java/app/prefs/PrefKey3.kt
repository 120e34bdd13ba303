/*
 * Common shape of the preference key enums: the stored key string and whether its value survives a
 * session clear.
 */
package app.prefs

interface PrefKey3 {
    val key: String
    fun isKeepAcrossSessions(): Boolean
}
