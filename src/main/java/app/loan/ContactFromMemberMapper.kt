/*
 * Maps the possibly null seller agent returned by the update-loan-partner mutation into a
 * RelatedContactPartner, using the same field rules as the query-based mappers.
 */
package app.loan

import unnamed.UpdateLoanPartnerMutation as LoanQuery

internal object ContactFromMemberMapper : (LoanQuery.Seller_agent?) -> RelatedContactPartner {
    override fun invoke(contact: LoanQuery.Seller_agent?): RelatedContactPartner {
        val partner = contact?.fragments?.loanAgent?.partner

        // A null contact or partner leaves every partner-derived field null and isRealPartner
        // false; the name still comes from loanAgent.
        return RelatedContactPartner(
            pid = contact?.fragments?.loanAgent?.partner?.id,
            guid = partner?.guid,
            name = contact?.fragments?.loanAgent?.fullName,
            profileImgUrl = partner?.profileImgUrl,
            phone = partner?.phone,
            unformattedPhone = partner?.unformattedPhone,
            unformattedOfficePhone = partner?.unformattedOfficePhone,
            email = partner?.email,
            isRealPartner = partner != null
        )
    }
}
