/*
 * Builds sync statuses from back-end JSON through SyncStatusJsonMapper and
 * SyncStatus.errorJsonMapper and checks the provider type and sync state each yields, then sorts
 * ContactEntity rows the way the list query orders them and checks where each heading lands.
 */
package app.contacts3

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the contacts tab's CRM sync banner reads the back end's answers by, and the order its list is drawn in. */
@RunWith(RobolectricTestRunner::class)
class CrmSyncStatusRulesTest {

    /**
     * Each test parses its own JSON text, so no state is shared between tests.
     */
    private fun status(json: String) = SyncStatusJsonMapper(JSONObject(json))

    @Test
    fun aRunningSyncWinsOverAKnownLastSyncDate() {
        // Even with a last_sync_date present, is_synchronizing true yields SYNCING, and
        // is_configured true yields SUREFIRE_REST.
        val s = status("""{"data":{"is_configured":true,"is_synchronizing":true,"last_sync_date":"2024-05-09T08:00:00Z"}}""")
        assertEquals(SyncState.SYNCING, s.syncState)
        assertEquals(ProviderType.SUREFIRE_REST, s.crmType)
    }

    @Test
    fun withoutIntegrationOrDateTheStateIsUnknown() {
        val s = status("""{"data":{"is_configured":false}}""")
        assertEquals(ProviderType.NOT_CONFIGURED, s.crmType)
        assertEquals(SyncState.UNKNOWN, s.syncState)
    }

    @Test
    fun onlyANoIntegrationErrorMeansNotConfigured() {
        assertEquals(SyncStatus(ProviderType.NOT_CONFIGURED, SyncState.UNKNOWN), SyncStatus.errorJsonMapper(JSONObject("""{"message":"No Integration"}""")))
        // Any other message, such as "timeout", maps to the shared errorStatus instead.
        assertEquals(SyncStatus.errorStatus, SyncStatus.errorJsonMapper(JSONObject("""{"message":"timeout"}""")))
    }

    /** The list sorts by type order, then name (ContactDao's ORDER): each heading sits right above its own contacts. */
    @Test
    fun eachHeadingSortsRightAboveItsOwnContacts() {
        // A Hermes contact takes its first name from "name", a prospect from "servicerName".
        val hermes = Contact.getParser(ContactType.HERMES)(JSONObject("""{"guid":"h-1","name":"Ann"}"""))
        val prospect = Contact.getParser(ContactType.PROSPECT)(JSONObject("""{"guid":"p-1","servicerName":"Bo"}"""))
        // The input is out of order and includes a TEAM_MEMBER heading with no contacts, which
        // must still come out last.
        val rows = listOf(hermes, prospect, Contact.DividerContact(ContactType.PROSPECT), Contact.DividerContact(ContactType.HERMES),
            Contact.DividerContact(ContactType.TEAM_MEMBER)).map { ContactEntity(0, it) }
            .sortedWith(compareBy({ it.typeOrder }, { it.lastName + it.firstName + it.email }))
        // The expected strings show the type and first name in lower case.
        assertEquals(listOf("hermes heading", "hermes ann", "prospect heading", "prospect bo", "team_member heading"),
            rows.map { it.contactType + " " + if (it.isDivider) "heading" else it.firstName })
    }
}
