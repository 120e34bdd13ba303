/*
 * Names an integer counter preference with a default of zero; its one entry is kept across
 * sessions by default.
 */
package app.prefs

enum class CounterKey(
    override val key: String,
    val defaultValue: Int = 0,
    private val keepAcrossSessions: Boolean = true,
):PrefKey3 {
    HOME_SCREEN_VIEW_COUNT("HomeScreenViewCount");

    override fun isKeepAcrossSessions(): Boolean {
        return keepAcrossSessions
    }
}
