package share

import app.contacts3.Contact
import app.contacts3.ContactProfile
import app.contacts3.LoProfile

/**
 * What a share screen shares: the servicer (loan officer) profile and, for a co-branded share,
 * the partner picked with it.
 */
data class SelectedProfile(
    val servicer: ContactProfile,
    val partner: Contact.PartnerContact? = null
) {
    /** The profile that the shared content stands for: a signed-in officer's own profile may be fronted by its primary partner. */
    val effectiveServicer: ContactProfile
        get() = (servicer as? LoProfile)?.effectiveProfile ?: servicer
}
