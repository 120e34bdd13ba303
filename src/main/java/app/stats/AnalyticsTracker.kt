/*
 * Records analytics through Firebase Analytics, crash context through the crash-reporting helpers,
 * local stats through StatsRepository, and visitor sessions through Pendo. The many logging entry
 * points all lead into logEventBundle, which refreshes the session user properties before each
 * event. The error entry points all lead into reportError, which skips network errors and attaches
 * crash info, the activation code and the local IP first. trackStatMessage wraps a key and map in
 * a GenericStatEntry for sendStat, which throttles app_opened, stamps user and version fields, and
 * inserts the entry asynchronously. lastAppOpenMillis is shared by every caller of the injected
 * singleton, and resetAppOpened clears it.
 */
package app.stats

import android.os.Bundle
import app.auth.EnvironmentManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.contacts3.LoProfile
import app.json2.isNetworkError
import app.json2.log
import app.json2.recordToCrashlytics
import app.json2.setCustomKey
import app.prefs.AppPrefKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import logging.Logger
import sdk.pendo.io.Pendo
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class AnalyticsTracker @Inject constructor(private val application: GlobalApplication,
                       private val firebaseAnalytics: FirebaseAnalytics,
                       private val sessionStorage: SessionStorage,
                       private val permissions: PermissionChecker,
                       private val prefs: app.prefs.Preferences,
                       private val statsDB: StatsRepository,
                       private val envCache: EnvironmentManager) {
    companion object {
    }

    /**
     * Time of the last app_opened stat that was accepted; null lets the next one through. It lives
     * only in memory, so a new process starts unthrottled.
     */
    private var lastAppOpenMillis: Long? = null
    private val ENABLED = true

    /**
     * Refreshes user properties before every event so they match the current session. logged_in
     * becomes "true" or "false", user_type is only written while logged in, and a missing
     * activation code is sent as an empty string. Exceptions are caught here so analytics failures
     * never reach callers of logEvent.
     */
    private fun logSessionProperties() {
        try {
            val loggedIn = sessionStorage.hasToken()
            firebaseAnalytics.setUserProperty("logged_in", "$loggedIn")
            if (loggedIn) {
                val type = sessionStorage.getString("account_type")
                firebaseAnalytics.setUserProperty("user_type", type)
            }
            val accessCode = prefs.getString(app.prefs.AppPrefKey.ACTIVATION_CODE) ?: ""
            firebaseAnalytics.setUserProperty("access_code", accessCode)
        } catch (e: Exception) {
            e.printStackTrace()
            e.recordToCrashlytics()
        }
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6. It returns "" when no such address exists, when the host address is null or on
     * SocketException, and "not connected" when the application reports no network.
     */
    private fun getLocalIp(): String {
        if (application.isNetworkAvailable()) {
            try {
                val en: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
                while (en != null && en.hasMoreElements()) {
                    val enumIpAddr = en.nextElement().inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            return inetAddress.hostAddress ?: ""
                        }
                    }
                }
            } catch (ex: SocketException) {
                return ""
            }
            return ""
        }
        return "not connected"
    }

    private fun logStatPushed() {
        Logger.debug("STAT PUSHED")
    }

    private fun onStatError(e: Throwable) {
        reportError(e)
    }

    /**
     * Sends the event with an empty parameter Bundle.
     */
    open fun logEvent(event: String) {
        val params = Bundle()
        logEventBundle(event, params)
    }

    /** Logs that a screen was shown, as an event named after the screen. */
    open fun logScreen(screen: String) = logEvent(screen)

    /**
     * logScreenView, trackEvent and trackStat are plain aliases that only reach Firebase;
     * trackStat writes nothing to the stats database, unlike trackStatMessage.
     */
    open fun logScreenView(screen: String) = logScreen(screen)

    open fun trackEvent(event: String) = logEvent(event)

    open fun trackStat(event: String) = logEvent(event)

    /** Errors and exceptions go to the crash log like reportError. */
    open fun logError(e: Throwable?) = reportError(e)

    /**
     * Same path as logError: null and network errors are dropped in reportError.
     */
    open fun logException(e: Throwable?) = reportError(e)

    /** Marks the user in analytics with [property] (e.g. "created_shortcut"). */
    open fun setUserProperty(property: String, value: String = "true") {
        firebaseAnalytics.setUserProperty(property, value)
    }

    /**
     * The order matters: the event name is stored as "Last Event" and the user properties are
     * refreshed before the Firebase event is logged, so the event carries current properties.
     */
    open fun logEventBundle(event: String, logBundle: Bundle) {
        if (!ENABLED) return
        try {
            event.setCustomKey("Last Event")
            logSessionProperties()
            firebaseAnalytics.logEvent(event, logBundle)
        } catch (e: Exception) {
            e.printStackTrace()
            e.recordToCrashlytics()
        }
    }

    /**
     * Gathering context happens in its own try, so a failure there is recorded separately and the
     * original error is still recorded afterwards.
     */
    open fun reportError(e: Throwable?) {
        if (e != null) {
            if (!e.isNetworkError()) {
                try {
                    prefs.getCrashInfo().log()
                    prefs.getString(AppPrefKey.ACTIVATION_CODE)?.let {
                        it.setCustomKey("Installed Profile")
                    }
                    getLocalIp().setCustomKey("ip_address")
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.recordToCrashlytics()
                }
                e.recordToCrashlytics()
            }
        }
    }

    /**
     * The map becomes the entry's message, which StatsRepository stores as JSON.
     */
    open fun trackStatMessage(statKey: String, msg: Map<String, Any>) {
        val statEntry = GenericStatEntry(statKey, msg)
        sendStat(statEntry)
    }

    open fun trackStatMessage(statKey: String) = trackStatMessage(statKey, mutableMapOf())

    /**
     * Example of the throttle: app_opened is accepted at 09:00, dropped at 20:00 because 11 hours
     * is within the window, and accepted at 21:01, which also restarts the window. A gap of
     * exactly 12 hours is still dropped because the comparison is <=. The passed entry is changed
     * in place: a missing guid becomes "". Insert failures go through onStatError to reportError.
     */
    open fun sendStat(statEntry: StatEntry) {
        // app_opened is recorded at most once every 12 hours
        if (statEntry.type == "app_opened") {
            lastAppOpenMillis?.let {
                val lastOpenDiffMillis = System.currentTimeMillis().minus(it)

                if (lastOpenDiffMillis <= (TimeUnit.HOURS.toMillis(12))) {
                    return
                }
            }
            lastAppOpenMillis = System.currentTimeMillis()
        }
        statEntry.userGuid = sessionStorage.getString("guid") ?: ""
        statEntry.appVersion = application.lazyComponent.versionName
        statEntry.type.setCustomKey("Last Stat")
        statsDB.insertStat(statEntry).subscribe(
                { logStatPushed() },
                { e -> onStatError(e) })
    }

    /**
     * Lets the next app_opened stat through no matter how much time has passed.
     */
    open fun resetAppOpened() {
        lastAppOpenMillis = null
    }

    /**
     * The role is read once. The ifRole fields are filled only for a matching account_type, so a
     * "partner" keeps just the partner_* keys after compaction. The visitor id and the device id
     * both come from permissions.getContact(). The account map is passed without compaction.
     */
    open fun startPendoSession(lp: LoProfile) {
        val pendoDeviceId = permissions.getContact().id
        val role = sessionStorage.getString("account_type")
        val accountId = lp.companyId

        // Treats null and "" alike, so compactValues drops both.
        fun emptyToNull(value: String?): String? {
            if (value == null) return null
            if (value == "") return null
            return value
        }

        // Calls the lambda only when the role matches, so other roles never read those session
        // keys.
        fun ifRole(isType: String, nonNullValue: () -> String?): String? {
            if (role == isType)
                return nonNullValue()
            return null
        }

        fun compactValues(map: Map<String, String?>): Map<String, String> {
            val results = mutableMapOf<String, String>()
            for ((key, value) in map) {
                val text = emptyToNull(value)
                if (text != null)
                    results[key] = text
            }
            return results
        }

        val visitor = mapOf(
                "id" to permissions.getContact().id,
                "email" to sessionStorage.getString("user_email"),
                "role" to role,
                "full_name" to sessionStorage.getString("first_name"),
                "user_id" to sessionStorage.getString("user_id"),
                "created_at" to sessionStorage.getString("user_created_at"),
                "borrower_id" to ifRole("app_user") { sessionStorage.getString("contact_id") },
                "borrower_guid" to ifRole("app_user") { sessionStorage.getString("contact_guid") },
                "partner_id" to ifRole("partner") { sessionStorage.getString("contact_id") },
                "partner_guid" to ifRole("partner") { sessionStorage.getString("contact_guid") },
                "partner_email" to ifRole("partner") { sessionStorage.getString("user_email") },
                "loan_officer_id" to ifRole("servicer") { sessionStorage.getString("contact_id") },
                "loan_officer_guid" to ifRole("servicer") { sessionStorage.getString("contact_guid") },
                "loan_officer_email" to ifRole("servicer") { sessionStorage.getString("user_email") }
        )

        val account = mapOf(
                "id" to accountId,
                "name" to lp.companyName
        )

        Pendo.startSession(pendoDeviceId, accountId, compactValues(visitor), account)
    }
}
