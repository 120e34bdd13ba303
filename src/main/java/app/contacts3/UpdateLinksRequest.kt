/*
 * Carries the links to save for an optional contact. merged is false by default and is also
 * reported as hasServicer, and the companion's converter builds the request body through
 * UpdateLinksRequestMapper.
 */
package app.contacts3

import app.json.jsonRequestConverter

data class UpdateLinksRequest(
    val links: List<Link>,
    val contactID: ContactRef?,
    val merged: Boolean = false
) : ServicerHolder {
    override val servicerId: ContactRef? get() = contactID

    override fun hasServicer() = merged


    companion object {
        val bodyConverter = jsonRequestConverter(UpdateLinksRequestMapper)
    }

}
