package app.contacts3

import unnamed.ServicerProfilesQuery

internal object ServicerApiParser : (ServicerProfilesQuery.Servicer?) -> Contact.LoContact
{
    override fun invoke(servicer: ServicerProfilesQuery.Servicer?): Contact.LoContact
    {
        // A missing guid becomes an empty string, while a missing id stays null.
        val ref = ContactRef(ContactType.SERVICER, servicer?.guid ?: "", servicer?.id)
        return Contact.LoContact(
                ref = ref,
                imgUrl = servicer?.imgUrl ?: "",
                name = servicer?.name ?: "",
                lastName = servicer?.lastName ?: "",
                phone = servicer?.unformattedPhone ?: "",
                email = servicer?.email?.address ?: "",
                // a missing title falls back to the loan officer resource
                title = if (servicer?.title.isNullOrBlank()) "res:loan_officer" else servicer?.title ?: "",
                officePhone = servicer?.officeUnformattedPhone ?: "",
                website = servicer?.website ?: "",
                license = servicer?.license ?: "",
                address = servicer?.formattedAddress ?: "",
                headerImgUrl = servicer?.headerImgUrl ?: "",
                bio = servicer?.message?.text ?: "",
                enrollmentStatus = "",
                shortUrl = servicer?.shortUrl?.url ?: "",
                displayShareButton = servicer?.displayShareButton ?: true,
                hasCobrand = servicer?.cobrand?.enabled ?: false,
                shortUrlId = servicer?.shortUrl?.id ?: "",
                company = servicer?.effectiveCompanyName ?: ""
        )
    }
}
