package app.contacts3


/**
 * Serialises UpdateLinksRequest to JSON fields; null contactID yields null contact fields, and
 * merged defaults to false so contact_only defaults to true.
 */
object UpdateLinksRequestMapper : Function1<UpdateLinksRequest, Map<String, Any?>> {
    override fun invoke(it: UpdateLinksRequest): Map<String, Any?> {
        return mapOf(
            "links" to it.links.map(Link::toMap),
            "contact_type" to it.contactID?.contactType?.key,
            "contact_guid" to it.contactID?.guid,
            // The API expects the inverse of the merged flag
            "contact_only" to !it.merged
        )
    }

}
