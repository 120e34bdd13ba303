package share

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.contacts2.ContactsLoader

import app.contacts3.Contact.PartnerContact
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.Link
import app.contacts3.LoProfile

import app.contacts4.ContactSharer as ContactUtils
import app.contacts4.ContactPhotoService as ImageUploadUtils
import app.contacts4.ProfileRepository

import com.apollographql.apollo.api.toInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel

import app.mapper.toAppUserResults as toAppUserContacts
import app.mapper.toPartnerContacts
import app.mapper.toProspectResults as toProspectContacts
import app.mapper.toServicerProfiles as toServicers

import app.hermes.types.EmailType as ShareApplicationRole

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import app.json2.notifyObservers
import app.json2.tryAsync
import app.json2.tryLaunch
import app.json2.updateValue

import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitSingle

import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.contacts3.Contact

import unnamed.ShareAppMutation
import unnamed.ShareFlowGetServicersQuery
import unnamed.ShareFlowSacSearchForPartnerQuery
import unnamed.ShareFlowSacSearchQuery
import unnamed.ShareFlowSearchAppUsersQuery
import unnamed.ShareFlowSearchPartnersQuery
import unnamed.ShareFlowSearchProspectsQuery

class ShareFlowViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.component.inject(this)
    }

    val loading = MutableLiveData(false)
    val showContacts = MutableLiveData(false)
    val shareSucceeded = MutableLiveData(false)
    val emailSent = MutableLiveData(false)
    val inviteMode = MutableLiveData(false)
    var searching = MutableLiveData(false)
        private set
    var emailShared = MutableLiveData(false)
        private set
    var busy = MutableLiveData(false)
        private set

    private var searchJob: Job = Job()
    var searchField: SearchField? = null
    val selectedShare = MutableLiveData<UserProfile>()
    var contacts: List<ActionOption> = listOf()
    var shareList = MutableLiveData<List<UserProfile>>()
        private set
    private val loProfileMutable = MutableLiveData<LoProfile>()
    val loProfileLive: LiveData<LoProfile> = loProfileMutable
    var hasContactsPermission = MutableLiveData<Boolean>()
        private set
    var validated = false

    val searchResults = MutableLiveData<List<ActionOption>>()
    val searchResultsLive: LiveData<List<ActionOption>> = searchResults

    @Inject
    lateinit var contactUtils: ContactUtils
    @Inject
    lateinit var phoneContactsPuller: ContactsLoader
    @Inject
    lateinit var globalApplication: GlobalApplication
    @Inject
    lateinit var loProfileProvider: ProfileRepository
    @Inject
    lateinit var imageUploadUtils: ImageUploadUtils

    var shareParties: List<Link> = ArrayList()
    var isLinkShared = false
    var isFromPhone = false
    var isContactsAllowed = false
    var selectedContact: ActionOption? = null
    var searchQuery = ""
    var shareLink: ShareContent? = null

    var shareContentEdit = PartnerContact(ContactRef(ContactType.PARTNER))

    var shareContent: PartnerContact? = null
    var shareOptions = ShareOptions()
    var tempFile: File? = null
        private set
    var imageFile: File? = null
    var attachment: File? = null
    var role: ShareRole? = null
    var loProfile: LoProfile? = null
    var isSharingEnabled = false

    private fun searchPhoneContacts(query: String): Deferred<List<ActionOption>> {
        return tryAsync(Dispatchers.Default, {
            var items = emptyList<ActionOption>()
            // Without a granted contacts permission, or while it is still unknown (null), the
            // result is always empty.
            if (hasContactsPermission.value == true){
                items = try {
                    // A null searchField matches nothing. Name and email matching ignore case.
                    when(searchField){
                        SearchField.NAME -> contacts.filter { contact ->
                            contact.name?.let { clientName ->
                                clientName.contains(query, true)
                            } ?: false
                        }
                        SearchField.PHONE -> contacts.filter { contact ->
                            contact.phone.toString().contains(query, true)
                        }
                        SearchField.EMAIL -> contacts.filter { contact ->
                            contact.email.toString().contains(query, true)
                        }
                        else -> {
                            emptyList()
                        }
                    }
                } catch (e: Exception){
                    emptyList()
                }
            }
            items
        }, {
            emptyList<ActionOption>()
        })
    }

    private fun searchSNContacts(query: String): Deferred<List<ActionOption>> {
        return tryAsync(Dispatchers.Default, {
            // Borrower results are app users followed by prospects. Partner results return early
            // without prospects, and any other role, including null, returns an empty list.
            val results = when (role) {
                ShareRole.BORROWER -> {
                    snServiceProvider.graphqlClient.query(
                        ShareFlowSearchAppUsersQuery(Input.fromNullable<String?>(query))
                    ).await().toAppUserContacts()
                }
                ShareRole.PARTNER -> {
                    // Partner searches do not include prospects
                    return@tryAsync snServiceProvider.graphqlClient.query(
                        ShareFlowSearchPartnersQuery(query.toInput())
                    ).await().toPartnerContacts()
                }
                else -> {
                    return@tryAsync emptyList<ActionOption>()
                }
            }
            val pr = snServiceProvider.graphqlClient.query(
                ShareFlowSearchProspectsQuery(query.toInput())
            ).await().toProspectContacts()
            results + pr
        }, {
            // Network failures are dropped without reporting; other errors go to handleError.
            // Either way the search yields an empty list instead of failing.
            if (it !is ApolloNetworkException){
                handleError(it)
            }
            emptyList<ActionOption>()
        })
    }

    private fun sendEmail() {
        // The recipient comes from shareContent. A partner session falls back to its own email,
        // and anyone else gets null.
        val email = shareContent?.email
            ?: if (userSession.isPartner) userSession.contactRef.email else null
        tryLaunch(Dispatchers.Default, {
            val response = snServiceProvider.graphqlClient.mutate(
                ShareAppMutation(
                    when (role) {
                        ShareRole.PARTNER -> ShareApplicationRole.PARTNER_SHARE_APP
                        else ->
                            if (userSession.isPartner) {
                                ShareApplicationRole.SHARE_APP_FROM_PARTNER
                            } else {
                                ShareApplicationRole.SHARE_APP
                            }
                    },
                    Input.fromNullable(selectedShare.value?.email ?: loProfileMutable.value?.email),
                    Input.fromNullable(email),
                    when (role) {
                        ShareRole.BORROWER -> Input.fromNullable(shareOptions.email)
                        ShareRole.PARTNER -> shareContentEdit.email.toInput()
                        else -> Input.fromNullable(shareOptions.email)
                    }
                )
            ).await()
            val result = response.data?.send_email
            // Only a successful response marks the email as shared; loading is cleared either way,
            // as the failure branch does.
            if (result?.success == true) {
                emailShared.updateValue(true)
            }
            loading.updateValue(false)
        },{
            loading.updateValue(false)
        })
    }

    private fun markShareSucceeded() {
        shareSucceeded.updateValue(true)
    }

    internal suspend fun createPartner(): Deferred<Boolean> = withContext(Dispatchers.Main) {
        tryAsync(Dispatchers.Default, {
            checkIfCreated(shareContentEdit.email ?: "")
        }, {
            handleError(it)
            false
        })
    }

    internal suspend fun createProspect(): Deferred<Boolean> = withContext(Dispatchers.Main) {
        tryAsync(Dispatchers.Default, {
            checkIfCreated(shareOptions.email ?: "")
        }, {
            handleError(it)
            false
        })
    }

    /**
     * A contact counts as created when a search by its email returns at least one hit. Callers
     * pass "" when the email is null.
     */
    suspend fun checkIfCreated(email: String): Boolean {
        val results = searchSNContacts(email).await()
        return results.isNotEmpty()
    }

    fun getLOProfile() {
        tryLaunch(Dispatchers.Default, {
            loProfileMutable.updateValue(loProfileProvider.fetchLoProfile(false).awaitSingle())
            // Non-delegates, or delegates with share content, who are not SAC users look up the
            // servicer through the LO's partner id. Everyone else searches by the LO's email.
            if ((!userSession.isDelegate || shareContent != null) && !userSession.isSacUser) {
                val response = snServiceProvider.graphqlClient.query(
                    ShareFlowSacSearchForPartnerQuery(
                        loProfileMutable.value?.partner?.contactRef?.id ?: ""
                    )
                ).await()
                shareOptions.servicerId = response.data?.partner?.activation_code_id?.toString()
            } else {
                val response = snServiceProvider.graphqlClient.query(
                    ShareFlowSacSearchQuery(
                        (loProfileMutable.value?.email ?: "").toInput()
                    )
                ).await()
                // Prefer the current servicer, then the one matching the LO's email, then the first result
                var servicerId: String? = ""
                val currentId = response.data?.servicer_activation_code?.id
                if (currentId != null) {
                    servicerId = currentId
                } else {
                    val matchedId = response.data?.servicer_profile?.servicer_activation_codes?.firstOrNull { servicer ->
                        servicer?.code.equals(loProfileMutable.value?.email, true)
                    }?.id
                    if (matchedId != null) {
                        servicerId = matchedId
                    } else {
                        val first = response.data?.servicer_profile?.servicer_activation_codes?.firstOrNull()
                        if (first != null) {
                            servicerId = first.id
                        }
                    }
                }
                shareOptions.servicerId = servicerId
            }
            // Share content is loaded here only once the LO profile is set, because
            // getShareContent falls back to it.
            if (shareContent == null && !userSession.isPartner) {
                getShareContent()
            }
        }, {
            handleError(it)
        })
    }

    fun getLOs() {
        tryAsync(Dispatchers.Main, {
            val response = snServiceProvider.graphqlClient.query(
                ShareFlowGetServicersQuery()
            ).await()
            val servicers = response.toServicers()
            // The new list is assigned and observers are then notified explicitly.
            shareList.updateValue(servicers)
            shareList.notifyObservers()
        }, {
            handleError(it)
        })
    }

    fun getShareContent(
        profile: ContactProfile? = null
    ) {
        launchSafely {
            shareLink = contactUtils.loadSharingContent(
                profile ?: loProfileMutable.value!!
            ).awaitFirst()
        }
    }

    fun loadShareContentByGuid(contactType: String, contactGuid: String) {
        launchSafely {
            shareLink = contactUtils.fetchSharingContentByGuid(contactType, contactGuid).awaitFirst()
        }
    }

    fun pullContacts() {
        tryLaunch(Dispatchers.IO, {
            contacts = phoneContactsPuller.readContacts()
        },
            {
            handleError(it)
        })
    }

    fun search(searchQuery: String) {
        // Cancel any search still running so a slower, older query cannot overwrite the results of
        // the newest one.
        searchJob.takeIf { it.isActive }?.cancel()
        searchJob = tryLaunch(Dispatchers.Main, {
            this@ShareFlowViewModel.searchQuery = searchQuery
            val results = mutableListOf<ActionOption>()

            results.addAll(
                searchPhoneContacts(searchQuery).await()
            )
            // Remote search runs only when the session enables it; otherwise only local phone
            // contacts are offered.
            if (userSession.isSnSearchEnabled){
                results.addAll(
                    searchSNContacts(searchQuery).await()
                )
            }

            // Phone contacts are added before the contacts from the search service, so with the
            // cap of four the phone matches win. For example, 3 phone matches and 5 remote matches
            // show the 3 phone matches plus the first remote one.
            searchResults.updateValue(
                results.take(4)
            )
            searchResults.notifyObservers()
        }, {
            handleError(it)
        })
    }

    fun setInviteMode(inviteMode: Boolean) {
        this.inviteMode.updateValue(inviteMode)
    }

    fun setEmailSent(emailSent: Boolean) {
        this.emailSent.updateValue(emailSent)
    }

    fun loadContacts(fetch: Boolean = true) {
        loading.updateValue(true)
        tryLaunch(Dispatchers.Main, {
            // The email is sent, or success is marked, only after the partner is found by its
            // email. A false result leaves loading set.
            if (createPartner().await()) {
                if (fetch) sendEmail() else markShareSucceeded()
            }
        }, {
            handleError(it)
        })
    }

    fun refreshSNContacts(fetch: Boolean = true){
        loading.updateValue(true)
        tryLaunch(Dispatchers.Main, {
            // Same flow as loadContacts, but the check uses the prospect email from shareOptions.
            if (createProspect().await()) {
                if (fetch) sendEmail() else markShareSucceeded()
            }
        }, {
            handleError(it)
        })
    }

    /** The signed-in user as the flow needs them. */
    private val userSession get() = ShareSession(userPermissions)

    /** Whether the phone's contacts may be read (the settings badge shows while they may not). */
    val validEmail: MutableLiveData<Boolean> get() = hasContactsPermission

    /** The partner being created or edited by a partner share. */
    val contactShareDetails: PartnerContact get() = shareContentEdit

    /** Becomes true once the share e-mail went out; the flow then closes. */
    val sendingEmail: MutableLiveData<Boolean> get() = emailShared

    /** A share flow opened for a prospect starts with the prospect's details. */
    fun setShareOptions(prospect: Prospect) {
        shareOptions = ShareOptions(prospect)
    }

    /** A partner picked in the agent list becomes the partner shared with (or for). */
    fun setShareContent(contact: Contact) {
        if (contact is PartnerContact) shareContent = contact
    }

    /** Shares the app by e-mail: creates the partner or prospect first when sharing is enabled. */
    fun attachment() {
        launch { shareAppEmailCoroutine(isSharingEnabled) }
    }

    /** Shares the app by text message, creating the partner or prospect first when sharing is enabled. */
    fun shareByText() {
        launch { shareAppTextCoroutine(isSharingEnabled) }
    }

    internal fun onEmailShared() = sendEmail()

    internal fun onTextShared() = markShareSucceeded()

    internal fun handleCreateError(exception: Exception) = handleError(exception)

    private fun launchSafely(block: suspend CoroutineScope.() -> Unit) = baseTryLaunch(block = block)

    // The flow's state under the names its main page (UnifiedShareFlowMainFragment) uses.

    /** Who is shared with: a borrower or a partner. */
    var shareType: ShareRole?
        get() = role
        set(value) {
            role = value
        }

    /** The borrower (prospect) share being filled in. */
    val borrower: ShareOptions get() = shareOptions

    /** The partner being shared with. */
    val partner: PartnerContact get() = shareContentEdit

    /** The flow was opened to share with a partner only (FORCE_PARTNER_ONLY_SHARE). */
    val partnerOnly: MutableLiveData<Boolean> get() = emailSent

    /** Only a borrower may be shared with (FORCE_BORROWER_SHARE, or a servicer without partner sharing). */
    val borrowerOnly: MutableLiveData<Boolean> get() = inviteMode

    /** The servicer (loan officer) the share is made for. */
    val selectedServicer: MutableLiveData<UserProfile> get() = selectedShare

    /** The servicers the user may share for (see [loadServicers]). */
    val servicers: LiveData<List<UserProfile>> get() = shareList

    fun loadServicers() = getLOs()

    /** The signed-in user's loan officer profile (see [getLOProfile]). */
    val currentUser: LiveData<LoProfile> get() = loProfileLive

    /** The profile whose texts and number an SMS share sends. */
    fun updateUser(user: LoProfile?) {
        loProfile = user
    }

    /** The partner picked in the agent list, included in a borrower share. */
    var selectedPartner: PartnerContact?
        get() = shareContent
        set(value) {
            shareContent = value
        }

    /** Includes [partner] (none: removes it) in the borrower share: the prospect is created under its code. */
    fun applyPartner(partner: PartnerContact? = null) {
        shareOptions.sacId = partner?.sacID?.ifEmpty { null }
    }

    /** A search result with several e-mails or phones, to choose from on the contact info page. */
    var selectedSearchResult: ActionOption?
        get() = selectedContact
        set(value) {
            selectedContact = value
        }

    // Whether the e-mail and phone typed for each role were found invalid; kept across page rebuilds.
    var borrowerEmailInvalid = false
    var borrowerPhoneInvalid = false
    var partnerEmailInvalid = false
    var partnerPhoneInvalid = false

    /** Only a loan officer sets which notifications a new partner gets. */
    val hideNotifications: Boolean get() = !userPermissions.isServicer()

    /** Sets a choice made on the main page: "servicer" is the id of the servicer shared for. */
    fun setParameter(name: String, value: String) {
        when (name) {
            "servicer" -> shareOptions.servicerId = value
        }
    }

    fun shareByEmail() = attachment()

    fun shareBySms() = shareByText()

    /** A partner with this e-mail is already among the contacts. */
    suspend fun isExistingPartner(email: String): Boolean = checkIfCreated(email)

    companion object {
        /**
         * Each field carries a string key: "name", "email" and "number".
         */
        enum class SearchField(private val type: String) {
            NAME("name"),
            EMAIL("email"),
            PHONE("number")
        }
    }
}

private val ContactProfile.contactRef: ContactRef get() = contactID
