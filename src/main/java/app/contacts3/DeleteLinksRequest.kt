package app.contacts3

import app.json.jsonRequestConverter

/**
 * Request body for deleting links by id; merged has no default here.
 */
data class DeleteLinksRequest(
    val linkIds: List<String>,
    override val contactID: ContactRef?,
    override val merged: Boolean
) : ServicerHolder {

    companion object {
        val bodyConverter = jsonRequestConverter(DeleteLinksRequestMapper)
    }

}
