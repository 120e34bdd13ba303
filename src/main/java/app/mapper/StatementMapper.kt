/*
 * Turns four share-flow query responses into plain lists. App users, statement items and prospects
 * become ShareSearchResult entries, and servicers become UserProfile entries. Each function walks
 * the response's node or item list in order and appends one result per entry. A response with null
 * data, or a null list, yields an empty list. Every phone number and email is wrapped in a
 * one-element list with an empty-string label.
 */
package app.mapper

import com.apollographql.apollo.api.Response
import share.ShareSearchResult
import share.UserProfile
import unnamed.ShareFlowGetServicersQuery
import unnamed.ShareFlowSearchAppUsersQuery
import unnamed.ShareFlowSearchProspectsQuery
import unnamed.StatementResponse

fun Response<ShareFlowSearchAppUsersQuery.Data>.toAppUserResults(): List<ShareSearchResult> {
    val result: MutableList<ShareSearchResult> = mutableListOf()
    // A null node still adds a result, with all of its fields null.
    data?.appUsers?.nodes?.forEach { v ->
        result.add(
                ShareSearchResult(
                        firstName = v?.lastName,
                        fullName = v?.name,
                        phoneNumbers = mutableListOf(Pair("", v?.unformattedPhone)),
                        emails = mutableListOf(Pair("", v?.email))
                )
        )
    }
    return result
}

fun Response<StatementResponse.StatementData>.toStatementResults(): List<ShareSearchResult> {
    val result: MutableList<ShareSearchResult> = mutableListOf()
    // fullName joins the two name parts with a single space.
    data?.page?.items?.forEach { v ->
        result.add(
                ShareSearchResult(
                        firstName = v?.lastName,
                        fullName = "${v?.firstName} ${v?.lastName}",
                        phoneNumbers = mutableListOf(Pair("", v?.unformattedPhone)),
                        emails = mutableListOf(Pair("", v?.email))
                )
        )
    }
    return result
}

fun Response<ShareFlowSearchProspectsQuery.Data>.toProspectResults(): List<ShareSearchResult> {
    val result: MutableList<ShareSearchResult> = mutableListOf()
    data?.prospects?.nodes?.forEach { v ->
        result.add(
                ShareSearchResult(
                        firstName = v?.lastName,
                        fullName = v?.fullName,
                        phoneNumbers = mutableListOf(Pair("", v?.unformattedPhone)),
                        emails = mutableListOf(Pair("", v?.email))
                )
        )
    }
    return result
}

fun Response<ShareFlowGetServicersQuery.Data>.toServicerProfiles(): List<UserProfile> {
    val result: MutableList<UserProfile> = mutableListOf()
    // A null node adds a profile of empty strings with hasCobrand false. cobrandId comes from the
    // node's defaultCode id.
    data?.servicerProfiles?.nodes?.forEach { v ->
        result.add(UserProfile(
                guid = v?.guid ?: "",
                firstName = v?.name ?: "",
                lastName = v?.lastName ?: "",
                email = v?.email ?: "",
                profileUrl = v?.profileUrl ?: "",
                cobrandId = v?.defaultCode?.id ?: "",
                hasCobrand = v?.featureSetting?.hasCobrand ?: false
        ))
    }
    return result
}
