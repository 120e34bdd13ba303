/*
 * Supplies the app's configuration by reading string and integer resources and package info from
 * the running Application, filling in the abstract properties of AppConfigBase. Each property is a
 * getter, so every access reads its value again and nothing is cached. Both identifier properties
 * return empty strings, so the base class's effectiveId is blank and hasId is false. The version
 * name is checked against a three-part numeric format before it is returned.
 */
package app.config

import android.app.Application
import android.content.pm.PackageManager
import app.json2.recordToCrashlytics
import com.ralmetia.loans.client.s__27013.R
import logging.Logger

class AndroidAppConfig(private val app: Application) : AppConfigBase() {
    override val appId: String
        get() = app.getString(R.string.app_id)

    override val appName: String
        get() = app.getString(R.string.app_name)

    override val fallbackId: String
        get() = ""

    override val notConnectedMessage: String
        get() = app.getString(R.string.not_connected_message)

    override val passcodeLength: Int
        get() = app.resources.getInteger(R.integer.passcode_length)

    override val primaryId: String
        get() = ""

    override val versionCode: Int
        get() = try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            e.recordToCrashlytics()
            // If the package cannot be found, the error is printed and reported, and version code
            // 1 is used.
            1
        }

    override val versionName: String
        get() {
            try {
                val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""

                // For example, "2.0" splits into two parts and fails the check, so "99.9.9" is
                // returned.
                if (!isVersionFormat(version))
                    return "99.9.9"

                return version
            } catch (e: Exception) {
                Logger.error(e)
                return "1"
            }
        }

    override val guid: String
        get() = "YOUR_APP_GUID"

    /** The message shown for an error that has none of its own. */
    val defaultErrorMessage: String
        get() = app.getString(R.string.unknown_error_occurred)

    /** True only in a build made for automated testing (none of the app's flavours is). */
    val isTestMode: Boolean
        get() = false

    // Accepts only versions made of exactly three numeric parts, e.g. "1.2.3".
    private fun isVersionFormat(s: String): Boolean {
        val rxSplit = s.split(".")

        if (rxSplit.size != 3)
            return false

        return try {
            rxSplit.forEach {
                // Only parsing matters here, so "1.2.x" throws at "x" and the check fails; an
                // empty part such as in "1..3" fails the same way.
                it.toInt()
            }
            true
        } catch (e: NumberFormatException) {
            false
        }
    }
}
