/*
 * Checks how SyncStatusJsonMapper and SyncStatus.errorJsonMapper turn server JSON into the CRM
 * sync banner's provider type and state.
 */
package app.contacts3

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the contacts tab's CRM sync banner reads the back end's answers by. */
@RunWith(RobolectricTestRunner::class)
class CrmSyncStatusRulesTest {

    private fun status(json: String) = SyncStatusJsonMapper(JSONObject(json))

    @Test
    fun aRunningSyncWinsOverAKnownLastSyncDate() {
        // A configured integration maps to SUREFIRE_REST, and an active sync gives SYNCING even
        // when a last sync date is present.
        val s = status("""{"data":{"is_configured":true,"is_synchronizing":true,"last_sync_date":"2024-05-09T08:00:00Z"}}""")
        assertEquals(SyncState.SYNCING, s.syncState)
        assertEquals(ProviderType.SUREFIRE_REST, s.crmType)
    }

    @Test
    fun withoutIntegrationOrDateTheStateIsUnknown() {
        // Not configured, with no date, gives NOT_CONFIGURED and UNKNOWN.
        val s = status("""{"data":{"is_configured":false}}""")
        assertEquals(ProviderType.NOT_CONFIGURED, s.crmType)
        assertEquals(SyncState.UNKNOWN, s.syncState)
    }

    @Test
    fun onlyANoIntegrationErrorMeansNotConfigured() {
        // Only the exact "No Integration" message maps to not configured; any other message, such
        // as a timeout, gives the generic error status.
        assertEquals(SyncStatus(ProviderType.NOT_CONFIGURED, SyncState.UNKNOWN), SyncStatus.errorJsonMapper(JSONObject("""{"message":"No Integration"}""")))
        assertEquals(SyncStatus.errorStatus, SyncStatus.errorJsonMapper(JSONObject("""{"message":"timeout"}""")))
    }
}
