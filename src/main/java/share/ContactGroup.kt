/*
 * Each constant pairs a string resource with the contact types it covers. Callers choose the
 * groups and use types to select the contacts to show.
 */
package share

import androidx.annotation.StringRes
import app.contacts3.ContactType
import com.ralmetia.loans.client.s__27013.R

/**
 * A contacts tab (and the source behind it): its label and the contact types it lists. The
 * contacts screens, the share flow and the related-contacts screens pick the groups a user sees.
 */
enum class ContactGroup(@StringRes val labelRes: Int, val types: List<ContactType>) {
    SERVICERS(R.string.servicers, listOf(ContactType.SERVICER)),
    PARTNERS(R.string.partners, listOf(ContactType.PARTNER)),
    CLIENTS(R.string.clients, listOf(ContactType.APP_USER)),
    /**
     * CLIENTS and APP_USERS differ only in their label; both cover APP_USER.
     */
    APP_USERS(R.string.app_users, listOf(ContactType.APP_USER)),
    BORROWERS(R.string.borrowers, listOf(ContactType.BORROWER)),
    PHONE_CONTACTS(R.string.phone_contacts, listOf(ContactType.PHONE_CONTACT)),
    PROSPECTS(R.string.prospects, listOf(ContactType.PROSPECT)),
    HERMES(R.string.other, listOf(ContactType.HERMES)),
    /**
     * HERMES and EXTERNAL share the "other" label but cover different types.
     */
    EXTERNAL(R.string.other, listOf(ContactType.EXTERNAL))
}
