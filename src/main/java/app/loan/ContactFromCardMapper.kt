/*
 * Turns a nullable seller agent from the partners-for-loan query into a RelatedContactPartner,
 * taking contact details from the agent's nested partner and the name from the agent fragment.
 */
package app.loan

import unnamed.GetPartnersForLoanQuery

internal object ContactFromCardMapper : (GetPartnersForLoanQuery.SellerAgent?) -> RelatedContactPartner {
    override fun invoke(agent: GetPartnersForLoanQuery.SellerAgent?): RelatedContactPartner {
        val partner = agent?.fragments?.loanAgent?.partner

        // isRealPartner is false when the partner is missing, even if a name exists.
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
