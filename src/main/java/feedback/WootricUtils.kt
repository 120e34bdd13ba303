/*
 * A single singleton instance holds the asked flag, so within a process the survey dialog is built
 * at most once, and only after the permission and client-id checks pass. A chosen score sends an
 * nps_survey stat with that score and the account token; cancel sends nothing.
 */
package feedback

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.auth.PermissionChecker
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The in-app NPS survey (the lender's Wootric account, from the session's quatevan settings): asked
 * once per app run of users whose lender collects NPS on mobile; the score is sent as a stat.
 */
@Singleton
class WootricUtils @Inject constructor(
    private val prefs: Preferences,
    private val permissions: PermissionChecker,
    private val logUtils: AnalyticsTracker,
) {
    private var asked = false

    fun showSurvey(activity: Activity) {
        if (asked || activity.isFinishing || !permissions.hasPermission("collectNpsOnMobile")) return
        if (prefs.getString(AppPrefKey.WOOTRICS_CLIENT_ID).isNullOrBlank()) return
        // The flag is set before the dialog shows, so a cancelled or dismissed survey still counts
        // as asked for the rest of the run.
        asked = true
        // Each item's position equals its score, since index 0 holds "0", which lets the click
        // handler send which directly.
        val scores = (0..10).map { it.toString() }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(prefs.getString(AppPrefKey.WOOTRICS_MESSAGE) ?: "")
            .setItems(scores) { dialog, which ->
                logUtils.trackStatMessage("nps_survey", mapOf("score" to which, "account_token" to (prefs.getString(AppPrefKey.WOOTTRICS_ACCOUNT_TOKEN) ?: "")))
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
