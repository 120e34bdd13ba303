package app.contacts3

import app.json.jsonRequestConverter

/**
 * Request body for updating links; a null contactID sends null contact_type and contact_guid.
 */
data class UpdateLinksRequest(
    val links: List<Link>,
    override val contactID: ContactRef?,
    override val merged: Boolean = false
) : ServicerHolder {

    companion object {
        val bodyConverter = jsonRequestConverter(UpdateLinksRequestMapper)
    }

}
