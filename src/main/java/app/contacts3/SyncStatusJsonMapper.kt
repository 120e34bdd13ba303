/*
 * Parses a status body from its "data" object; missing flags read as false, so an absent object
 * yields NOT_CONFIGURED.
 */
package app.contacts3

import app.json2.optBoolean
import app.json2.optDate
import app.json2.optJsonObjectOrEmpty
import org.json.JSONObject

object SyncStatusJsonMapper : (JSONObject) -> SyncStatus {
    override fun invoke(json: JSONObject): SyncStatus {
        val data = json.optJsonObjectOrEmpty("data")
        val syncing = data.optBoolean("is_synchronizing", false)
        val configured = data.optBoolean("is_configured", false)
        val lastSync = data.optDate("last_sync_date")

        val crm = if (configured) ProviderType.SUREFIRE_REST else ProviderType.NOT_CONFIGURED
        // Syncing wins over a known date, so is_synchronizing with a date still gives SYNCING, and
        // no date while idle gives UNKNOWN.
        val state = when {
            syncing -> SyncState.SYNCING
            lastSync != null -> SyncState.SYNCED
            else -> SyncState.UNKNOWN
        }

        return SyncStatus(crm, state, lastSync)
    }
}
