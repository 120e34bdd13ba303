/*
 * Converts a possibly null PartnerFragment into a PartnerContact, passing each fragment field by
 * position in constructor order. A null fragment still yields a contact: strings become empty,
 * primary_contact becomes false, and the four notification flags default to true.
 */
package app.contacts3

import app.fragments.PartnerFragment

object PartnerApiParser : (PartnerFragment?) -> Contact.PartnerContact
{
    // The share-button argument is always true here, and unformatted_office_phone fills both
    // office-phone positions. The servicer reference comes from the nested servicer_profile, with
    // an empty guid and id when it is absent. The partner's own id stays null if missing.
    override fun invoke(partner: PartnerFragment?) = Contact.PartnerContact(
            ContactRef(ContactType.PARTNER, partner?.guid ?: "", partner?.id),
            partner?.title ?: "",
            partner?.name ?: "",
            partner?.last_name ?: "",
            partner?.phone ?: "",
            partner?.unformatted_phone ?: "",
            partner?.unformatted_office_phone ?: "",
            partner?.unformatted_office_phone ?: "",
            partner?.email ?: "",
            partner?.website ?: "",
            partner?.bio ?: "",
            partner?.license ?: "",
            partner?.profile_img_url ?: "",
            partner?.header_img_url ?: "",
            partner?.street1 ?: "",
            partner?.street2 ?: "",
            partner?.city ?: "",
            partner?.state ?: "",
            partner?.zip ?: "",
            partner?.primary_contact ?: false,
            true,
            partner?.servicer_activation_code?.short_url ?: "",
            partner?.servicer_activation_code?.id ?: "",
            partner?.formatted_address ?: "",
            partner?.enrollment_status ?: "",
            partner?.send_install_notifications ?: true,
            partner?.email_milestone_progress ?: true,
            partner?.push_milestone_progress ?: true,
            partner?.push_document_upload_notification ?: true,
            ContactRef(ContactType.SERVICER, partner?.servicer_profile?.guid ?: "", partner?.servicer_profile?.id ?: ""),
            partner?.company_name ?: ""
    )
}
