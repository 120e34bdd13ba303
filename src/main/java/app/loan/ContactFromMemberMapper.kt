package app.loan

import unnamed.LoanQuery

/**
 * Maps a loan contact. A missing partner still produces a contact, flagged isRealPartner false,
 * with only the name possibly filled.
 */
internal object ContactFromMemberMapper : (LoanQuery.Contact?) -> RelatedContactPartner {
    override fun invoke(contact: LoanQuery.Contact?): RelatedContactPartner {
        val partner = contact?.fragments?.loanAgent?.partner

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
