/*
 * Reads an error body: a "message" of "no integration", in any case, yields NOT_CONFIGURED with
 * UNKNOWN state, and any other or missing message yields errorStatus.
 */
package app.contacts3

import app.json2.optNonBlankString
import java.util.Locale
import org.json.JSONObject

object NoIntegrationMapper : (JSONObject) -> SyncStatus {
    override fun invoke(json: JSONObject): SyncStatus {
        val message = json.optNonBlankString("message")
        return when {
            message?.lowercase(Locale.getDefault()) == "no integration" -> SyncStatus(ProviderType.NOT_CONFIGURED, SyncState.UNKNOWN)
            else -> SyncStatus.errorStatus
        }
    }
}
