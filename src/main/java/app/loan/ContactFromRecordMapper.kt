/*
 * Maps the seller agent returned by the remove-loan-partner mutation into a RelatedContactPartner,
 * pulling contact fields from the nested partner and the name from the agent fragment.
 */
package app.loan

import unnamed.RemoveLoanPartnerFromLoanMutation

internal object ContactFromRecordMapper : (RemoveLoanPartnerFromLoanMutation.Seller_agent?) -> RelatedContactPartner {
    override fun invoke(agent: RemoveLoanPartnerFromLoanMutation.Seller_agent?): RelatedContactPartner {
        val partner = agent?.fragments?.loanAgent?.partner

        // When the agent or its partner is null, pid and every partner-derived field are null and
        // isRealPartner is false.
        return RelatedContactPartner(
            pid = agent?.fragments?.loanAgent?.partner?.id,
            guid = partner?.guid,
            name = agent?.fragments?.loanAgent?.fullName,
            profileImgUrl = partner?.profileImgUrl,
            phone = partner?.phone,
            unformattedPhone = partner?.unformattedPhone,
            unformattedOfficePhone = partner?.unformattedOfficePhone,
            email = partner?.email,
            isRealPartner = partner != null,
        )
    }
}
