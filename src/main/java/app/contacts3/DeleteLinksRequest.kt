/*
 * Asks to delete links by id for an optional contact. As a ServicerHolder, it exposes that contact
 * as servicerId and reports merged as hasServicer.
 */
package app.contacts3

import app.json.jsonRequestConverter

data class DeleteLinksRequest(
    val linkIds: List<String>,
    val contactID: ContactRef?,
    val merged: Boolean
) : ServicerHolder {
    override val servicerId: ContactRef? get() = contactID

    override fun hasServicer() = merged


    companion object {
        val bodyConverter = jsonRequestConverter(DeleteLinksRequestMapper)
    }

}
