/*
 * Holds a provider type, a sync state and an optional last sync date. Its companion gathers the
 * mappers that build it from success bodies, error bodies and sync fragments.
 */
package app.contacts3

import app.fragments.HermesSyncFragment
import app.json.jsonResponseConverter
import java.util.Date
import org.json.JSONObject

data class SyncStatus(
    val crmType: ProviderType,
    val syncState: SyncState,
    val lastSyncDate: Date? = null,
) {
    companion object {
        private val statusFromJson: (JSONObject) -> SyncStatus = SyncStatusJsonMapper
        val errorJsonMapper: (JSONObject) -> SyncStatus = NoIntegrationMapper

        val syncDataMapper: (HermesSyncFragment, ProviderType) -> SyncStatus =
            SyncDataMapper

        /**
         * Wraps SyncStatusJsonMapper through jsonResponseConverter.
         */
        val responseConverter = jsonResponseConverter(statusFromJson)

        val errorStatus = SyncStatus(ProviderType.ERROR, SyncState.ERROR)
    }
}
