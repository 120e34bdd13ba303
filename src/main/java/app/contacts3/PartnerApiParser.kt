package app.contacts3

import app.fragments.PartnerFragment

internal object PartnerApiParser : (PartnerFragment?) -> Contact.PartnerContact
{
    // A null partner still yields a contact: all text empty, primary off, and notifications on.
    override fun invoke(partner: PartnerFragment?) = Contact.PartnerContact(
            ContactRef(ContactType.PARTNER, partner?.guid ?: "", partner?.id),
            partner?.title ?: "",
            partner?.name ?: "",
            partner?.lastName ?: "",
            partner?.formattedPhone ?: "",
            partner?.unformattedPhone ?: "",
            partner?.officePhone ?: "",
            partner?.officePhone ?: "",
            partner?.email ?: "",
            partner?.website ?: "",
            partner?.bio ?: "",
            partner?.license ?: "",
            partner?.profileImgUrl ?: "",
            partner?.headerImgUrl ?: "",
            partner?.street1 ?: "",
            partner?.street2 ?: "",
            partner?.city ?: "",
            partner?.state ?: "",
            partner?.zip ?: "",
            partner?.primaryContact ?: false,
            true,
            partner?.servicerActivationCode?.shortUrl ?: "",
            partner?.servicerActivationCode?.id ?: "",
            partner?.formattedAddress ?: "",
            partner?.enrollmentStatus ?: "",
            partner?.sendInstallNotifications ?: true,
            partner?.emailMilestoneProgress ?: true,
            partner?.pushMilestoneProgress ?: true,
            partner?.pushDocumentUploadNotification ?: true,
            ContactRef(ContactType.SERVICER, partner?.servicer?.guid ?: "", partner?.servicer?.id ?: ""),
            partner?.servicer?.companyName ?: ""
    )
}
