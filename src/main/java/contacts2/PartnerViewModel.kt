/*
 * Holds the state of a multi-step partner flow: the partner being edited, its links and files, and
 * a page index bounded by a permission-dependent partner limit. loadPartner resolves a contact
 * reference into partner, and the pager methods move the index one step within 0 to maxPartners -
 * 1.
 */
package contacts2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.PermissionChecker
import com.ralmetia.GlobalApplication
import app.contacts.ContactRepository
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.Link
import app.contacts3.isContactRefValid
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import share.ShareRequest

class PartnerViewModel : ViewModel() {

    /**
     * Lazy because userPermissions is only injected in init; reading it before injection would
     * throw.
     */
    private val maxPartnersLazy = lazy { if (userPermissions.hasPermission("allowCreatePartnerLinks")) 4
    else 3 }

    @Inject
    lateinit var contactsRepository: ContactRepository
    var contactFilter: ShareRequest? = null
    @Inject
    lateinit var userPermissions: PermissionChecker
    var partnerFile: File? = null
    var tempFile: File? = null
    var partner: Contact.PartnerContact = defaultPartner()
    var partnerList: List<Link> = emptyList()
    private val pageIndex = MutableLiveData<Int>()

    init {
        GlobalApplication.component.inject(this)
        pageIndex.value = 0
    }

    val maxPartners: Int by maxPartnersLazy
    val pageIndexLive: LiveData<Int> = pageIndex

    fun setPartnerFlag(value: Boolean) {
        partner.isPrimaryContact = value
    }

    fun previousPage(): Boolean {
        val idx: Int = pageIndex.value ?: 0
        // Moving back is refused at index 0, so the index never goes negative.
        return if (idx - 1 < 0) {
            false
        } else {
            pageIndex.postValue(idx - 1)
            true
        }
    }
    fun nextPage(): Boolean {
        val idx: Int = pageIndex.value ?: 0
        // With maxPartners 3, nextPage at index 2 returns false and posts nothing.
        return if (idx + 1 > maxPartners - 1) {
            false
        } else {
            pageIndex.postValue(idx + 1)
            true
        }
    }
    fun hasPartnerFlag() = partner.isPrimaryContact

    /** The custom links entered for the partner (the links step of the flow). */
    fun saveLinks(links: List<Link>) {
        partnerList = links
    }

    /**
     * A new instance per call, marked primary, so fallbacks never share state.
     */
    private fun defaultPartner() = Contact.PartnerContact(ContactRef(ContactType.PARTNER), isPrimaryContact = true)
    private fun resolvePartner(contactID: ContactRef?): Single<Contact.PartnerContact> {
        // Any error, including a contact that is not a PartnerContact, falls back to a fresh
        // default; a null or invalid ref skips the repository.
        return if (contactID != null && isContactRefValid(contactID)) {
            contactsRepository.getContact(contactID, false).cast(Contact.PartnerContact::class.java)
                .toSingle()
                .onErrorReturnItem(defaultPartner())
        } else {
            Single.just(defaultPartner())
        }
    }
    /**
     * partner is replaced only when the caller subscribes and the Single succeeds.
     */
    fun loadPartner(contactID: ContactRef?): Single<Contact.PartnerContact> {
        return resolvePartner(contactID)
            .doOnSuccess { partner = it }

    }

    companion object {
        internal const val MAX_PARTNER_LINKS   = 8
    }
}
