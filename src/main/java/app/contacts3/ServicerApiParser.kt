/*
 * Converts a possibly null servicer profile node into a LoContact using named arguments. Absent
 * strings become empty, and nested values such as email, bio, short url and default code are
 * reached through optional chains.
 */
package app.contacts3

import unnamed.ServicerProfilesQuery

object ServicerApiParser : (ServicerProfilesQuery.Node?) -> Contact.LoContact
{
    override fun invoke(servicer: ServicerProfilesQuery.Node?): Contact.LoContact
    {
        // Unlike the guid, the servicer id is passed through as is, so it stays null when absent
        // instead of becoming empty.
        val ref = ContactRef(ContactType.SERVICER, servicer?.guid ?: "", servicer?.id)
        // Parameters not named here, such as isPrimaryContact, keep their constructor defaults.
        // enrollmentStatus is always empty, displayShareButton defaults to true and hasCobrand to
        // false. A title of only whitespace also takes the loan officer fallback, because the
        // check is isNullOrBlank.
        return Contact.LoContact(
                contactID = ref,
                profileImgUrl = servicer?.profile_url ?: "",
                firstName = servicer?.name ?: "",
                lastName = servicer?.last_name ?: "",
                unformattedPhone = servicer?.unformatted_phone ?: "",
                email = servicer?.user?.email ?: "",
                // a missing title falls back to the loan officer resource
                title = if (servicer?.title.isNullOrBlank()) "res:loan_officer" else servicer?.title ?: "",
                unformattedOfficePhone = servicer?.office_unformatted_phone ?: "",
                website = servicer?.website ?: "",
                license = servicer?.display_license ?: "",
                fullAddress = servicer?.formatted_address ?: "",
                headerImgUrl = servicer?.header_img_url ?: "",
                bio = servicer?.effective_bio?.bio ?: "",
                enrollmentStatus = "",
                shortUrl = servicer?.default_code?.short_url ?: "",
                displayShareButton = servicer?.display_share_button ?: true,
                hasCobrand = servicer?.feature_setting?.has_cobrand ?: false,
                defaultCode = servicer?.default_code?.id ?: "",
                effectiveCompanyName = servicer?.effective_company_name ?: ""
        )
    }
}
