/*
 * Asks for the links of an optional contact; merged is true by default and is reported as
 * hasServicer.
 */
package app.contacts3

data class GetLinksRequest(
    val contactID: ContactRef? = null,
    val merged: Boolean = true
) : ServicerHolder {
    override val servicerId: ContactRef? get() = contactID

    override fun hasServicer() = merged
}
