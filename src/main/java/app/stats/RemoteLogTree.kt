/*
 * A Timber tree that sends only error-level logs with a non-network throwable to crash reporting.
 * Before sending, it attaches the device id, the activation code and the local IP address as
 * context. Its fields are injected from the application component during construction, so that
 * component must exist before install plants the tree.
 */
package app.stats

import android.util.Log
import app.auth.SessionStorage
import app.json2.log
import app.json2.recordToCrashlytics
import app.json2.setCustomKey
import app.json2.isNetworkError
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import timber.log.Timber
import java.net.NetworkInterface
import java.net.SocketException
import javax.inject.Inject

class RemoteLogTree(
        private val application: GlobalApplication
) : Timber.Tree() {
    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var logSink: SessionStorage

    init {
        GlobalApplication.component.inject(this)
    }

    companion object {
        fun install(application: GlobalApplication) {
            Timber.plant(RemoteLogTree(application))
        }
    }

    /**
     * Scans every interface's addresses in enumeration order and returns the first non-loopback
     * one, IPv4 or IPv6. It returns "not connected" when the application reports no network, and
     * an empty string if no address qualifies or the scan throws SocketException.
     */
    private fun localIpAddress(): String {
        return if (!application.isNetworkAvailable) {
            "not connected"
        } else {
            try {
                NetworkInterface.getNetworkInterfaces()
                        ?.asSequence()
                        ?.flatMap { it.inetAddresses.asSequence() }
                        ?.firstOrNull { !it.isLoopbackAddress }
                        ?.hostAddress
            } catch (ignored: SocketException) {
                null
            } ?: ""
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Other priorities, errors without a throwable and network errors are dropped; tag and
        // message are never forwarded.
        if (priority == Log.ERROR && t != null && !t.isNetworkError()) {
            try {
                prefs.getOrCreateDeviceId().log()
                // The profile key is set only when an activation code is stored.
                prefs.getString(AppPrefKey.ACTIVATION_CODE)?.let {
                    it.setCustomKey("Installed Profile")
                }
                localIpAddress().setCustomKey("ip_address")
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordToCrashlytics()
            }
            t.recordToCrashlytics()
        }
    }
}
