/*
 * Wraps one prospect with its servicer's guid and turns both into the JSON body through toMap.
 */
package share

import app.contacts3.ContactRef
import app.json.jsonRequestConverter

/**
 * Body of POST /api/v1/prospects: the prospect to create, linked to the servicer whose share it came from.
 */
class ProspectPost(val servicer: ContactRef, val prospect: Prospect) {

    /**
     * The body holds a list of prospects; this class always sends a list of one.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "servicer_guid" to servicer.guid,
        "prospects" to listOf(prospect.toMap())
    )

    companion object {
        // Built once with the companion object and shared by every post.
        val requestConverter = jsonRequestConverter<ProspectPost> { it.toMap() }
    }
}
