/*
 * Gives the loan agent fragment's partner, and the Partner type of each partner query and
 * mutation, camelCase read-only properties over their snake_case generated fields. Mapper code can
 * then read name, image and phones by one set of names, whatever result the partner came from.
 * Each getter just returns its field: it stores nothing and passes null through.
 */
package app.loan

import app.fragments.LoanAgent
import unnamed.GetPartnersForLoanQuery
import unnamed.GetPartnersThroughLoanQuery
import unnamed.RemoveLoanPartnerFromLoanMutation
import unnamed.UpdateLoanPartnerMutation

// The loan partner query and mutation results' fields under the names RelatedContactPartner's
// mappers read.

internal val LoanAgent.fullName: String? get() = full_name

/**
 * The partner nested in the agent fragment gets the same four names as the query and mutation
 * partners below, so code written against these names reads any of them.
 */
internal val LoanAgent.Partner.fullName: String? get() = full_name
internal val LoanAgent.Partner.profileImgUrl: String? get() = profile_img_url
internal val LoanAgent.Partner.unformattedPhone: String? get() = unformatted_phone
internal val LoanAgent.Partner.unformattedOfficePhone: String? get() = unformatted_office_phone

internal val GetPartnersForLoanQuery.Partner.fullName: String? get() = full_name
internal val GetPartnersForLoanQuery.Partner.profileImgUrl: String? get() = profile_img_url
internal val GetPartnersForLoanQuery.Partner.unformattedPhone: String? get() = unformatted_phone
internal val GetPartnersForLoanQuery.Partner.unformattedOfficePhone: String? get() = unformatted_office_phone

internal val GetPartnersThroughLoanQuery.Partner.fullName: String? get() = full_name
internal val GetPartnersThroughLoanQuery.Partner.profileImgUrl: String? get() = profile_img_url
internal val GetPartnersThroughLoanQuery.Partner.unformattedPhone: String? get() = unformatted_phone
internal val GetPartnersThroughLoanQuery.Partner.unformattedOfficePhone: String? get() = unformatted_office_phone

/**
 * Removing or updating a partner yields partners of the mutation's own generated type; these names
 * let those results be mapped like the query results.
 */
internal val RemoveLoanPartnerFromLoanMutation.Partner.fullName: String? get() = full_name
internal val RemoveLoanPartnerFromLoanMutation.Partner.profileImgUrl: String? get() = profile_img_url
internal val RemoveLoanPartnerFromLoanMutation.Partner.unformattedPhone: String? get() = unformatted_phone
internal val RemoveLoanPartnerFromLoanMutation.Partner.unformattedOfficePhone: String? get() = unformatted_office_phone

internal val UpdateLoanPartnerMutation.Partner.fullName: String? get() = full_name
internal val UpdateLoanPartnerMutation.Partner.profileImgUrl: String? get() = profile_img_url
internal val UpdateLoanPartnerMutation.Partner.unformattedPhone: String? get() = unformatted_phone
internal val UpdateLoanPartnerMutation.Partner.unformattedOfficePhone: String? get() = unformatted_office_phone
