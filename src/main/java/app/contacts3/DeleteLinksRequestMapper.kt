package app.contacts3


/**
 * Serialises DeleteLinksRequest; contact_only is the negation of merged, so merged=true sends
 * false.
 */
object DeleteLinksRequestMapper : Function1<DeleteLinksRequest, Map<String, Any?>> {
    override fun invoke(it: DeleteLinksRequest): Map<String, Any?> {
        return mapOf(
            "link_ids" to it.linkIds,
            "contact_type" to it.contactID?.contactType?.key,
            "contact_guid" to it.contactID?.guid,
            // The API expects the inverse of the merged flag
            "contact_only" to !it.merged
        )
    }

}
