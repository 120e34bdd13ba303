package app.contacts3

/**
 * Defaults to merged=true, unlike UpdateLinksRequest which defaults to false.
 */
data class GetLinksRequest(
    override val contactID: ContactRef? = null,
    override val merged: Boolean = true
) : ServicerHolder
