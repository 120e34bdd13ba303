/*
 * The comparison ignores case: manufacturer Acme with model ACME X1 gives ACME X1, while model X1
 * gives Acme X1.
 */
package db

import android.os.Build

/** The device's marketing name: manufacturer and model, the manufacturer left out when the model already starts with it. */
object DeviceInfo {
    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}
