/*
 * Starts three loads for one contact screen (the current profile, the contact and its links) from
 * injected repositories and publishes each result through its own read-only LiveData. Injection
 * runs in init, but contactID must be assigned by the caller before loadAll is called. Each
 * subscription is handed to addDisposable, and every failure is only logged, so the matching
 * LiveData keeps its previous value.
 */
package contacts2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.ContactRepository
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.GetLinksRequest
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.contacts4.LinksRepository
import app.contacts4.ProfileRepository
import app.json2.LiveDataUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject

class ContactDetailViewModel(app: Application) : SNBaseViewModel(app) {

    private val mutableContact = MutableLiveData<ContactProfile>()
    val contact: LiveData<ContactProfile> = mutableContact

    private val mutableProfile = MutableLiveData<LoProfile>()
    val profile: LiveData<LoProfile> = mutableProfile

    private val mutableLinks = MutableLiveData<LinksResponse>()
    val links: LiveData<LinksResponse> = mutableLinks

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var linkUtils: LinksRepository

    /**
     * Must be set before loadAll; reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactID: ContactRef
    var selectedIndex = 0

    init {
        // Runs during construction so the three repositories are filled before any loadAll call
        // reads them.
        GlobalApplication.component.inject(this)
    }

    /**
     * forcenetwork is passed unchanged to every repository call; calling this again starts new
     * subscriptions next to the earlier ones.
     */
    fun loadAll(forcenetwork: Boolean) {
        addDisposable(
            profileProvider
                .getCurrentProfile(forcenetwork)
                .subscribe(this::onProfileLoaded, this::onProfileError)
        )

        addDisposable(
            contactsRepository
                .getContact(contactID, forcenetwork)
                .subscribe(this::onContactLoaded, this::onContactError)
        )

        // Team members have no links, so they get an empty response
        if (contactID.contactType != ContactType.TEAM_MEMBER) {
            addDisposable(
                linkUtils
                    .loadLinks(GetLinksRequest(contactID, false), forcenetwork)
                    .subscribe(this::onLinksLoaded, this::onLinksError)
            )
        } else {
            // For team members the links LiveData gets its empty value at once, with no request
            // and no error path.
            LiveDataUtils.update(mutableLinks, LinksResponse())
        }
    }


    private fun onProfileLoaded(profile: LoProfile) {
        // Uses setValue, which LiveData only allows on the main thread.
        mutableProfile.value = profile
    }

    /**
     * Only logs, so observers of profile see no change on failure.
     */
    private fun onProfileError(error: Throwable) {
        logError(error)
    }

    private fun onContactLoaded(contact: ContactProfile) {
        mutableContact.value = contact
    }

    private fun onContactError(error: Throwable) {
        logError(error)
    }

    private fun onLinksLoaded(links: LinksResponse) {
        mutableLinks.value = links
    }

    private fun onLinksError(error: Throwable) {
        logError(error)
    }
}
