/*
 * Builds share-flow search results. The factory fills a ShareSearchResult from a prospect's fields
 * and turns every null phone or email value into an empty string, so ("mobile" to null) becomes
 * ("mobile" to ""). Partner nodes are mapped one for one with empty labels, after null nodes are
 * dropped.
 */
package app.mapper

import com.apollographql.apollo.api.Response
import share.ShareSearchResult
import unnamed.ShareFlowSearchPartnersQuery
import unnamed.ShareFlowSearchProspectsQuery

// The share flow search results by the names StatementMapper gives them.

/**
 * A search result: firstName fills the result's first (last-name) slot, each phone and email is
 * one labelled pair; a missing value becomes "".
 */
internal fun ShareSearchResult(
    firstName: String?,
    fullName: String?,
    phoneNumbers: MutableList<Pair<String, String?>>,
    emails: MutableList<Pair<String, String?>>
) = ShareSearchResult(
    lastName = firstName,
    fullName = fullName,
    phoneNumber = phoneNumbers.mapTo(mutableListOf()) { it.first to (it.second ?: "") },
    email = emails.mapTo(mutableListOf()) { it.first to (it.second ?: "") }
)

/**
 * Prospect node fields under camelCase names; each is null when the server leaves it out.
 */
internal val ShareFlowSearchProspectsQuery.Node.lastName: String? get() = last_name
internal val ShareFlowSearchProspectsQuery.Node.fullName: String? get() = full_name
internal val ShareFlowSearchProspectsQuery.Node.unformattedPhone: String? get() = unformatted_phone

/** Partner search rows, shaped like the app user rows (toAppUserResults). */
fun Response<ShareFlowSearchPartnersQuery.Data>.toPartnerContacts(): List<ShareSearchResult> =
    data?.partners?.nodes.orEmpty().filterNotNull().map { partner ->
        ShareSearchResult(
            lastName = partner.lastName,
            fullName = partner.name,
            phoneNumber = mutableListOf("" to (partner.unformatted_phone ?: "")),
            email = mutableListOf("" to (partner.email ?: "")),
            img = partner.profile_img_url
        )
    }
