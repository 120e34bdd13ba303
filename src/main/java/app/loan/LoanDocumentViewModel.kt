/*
 * Loads the document and request list for a loan screen, runs document and folder actions, and
 * publishes results through LiveData. loadLoan takes one of three paths: it fetches the selected
 * loan reference, or it looks up an app-user contact and then that user's folders, or it loads a
 * servicer's assignment list. The first two paths end in applyLoanContents and the third in
 * setAssignments, and each of those sets the count label and the item list. On success, document
 * rename, delete and reject reload the loan with loadLoan(false), while folder actions only set
 * their event LiveData.
 */
package app.loan

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.SessionStorage
import app.contacts.ContactRepository
import app.contacts3.Contact
import app.contacts3.ContactType
import app.forms.FormRequestRepository
import app.json2.LiveDataUtils
import app.json2.applyIoMaybe
import app.json2.setValueSafe
import app.loans.AssignmentRepository
import app.loans.LetterRepository
import app.loans.LoanRepository
import app.menu.AppMessenger
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject
import logging.Logger

class LoanDocumentViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var documentService: LetterRepository

    @Inject
    lateinit var loanRequestUtils: LoanRepository

    @Inject
    lateinit var loanFormStore: FormRequestRepository

    @Inject
    lateinit var toaster: AppMessenger

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var assignmentProvider: AssignmentRepository

    /**
     * Injection runs here, ahead of the property initializers below, because Kotlin runs
     * initializers and init blocks in declaration order, so the injected repositories are set
     * before anything uses them.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData
    /**
     * Carries the app-user contact, set either from a loan fetch's appUser or from the contact
     * lookup path.
     */
    private val _loanLiveData = MutableLiveData<Contact.AppUserContact>()
    val loanLiveData: LiveData<Contact.AppUserContact>
        get() = _loanLiveData
    /**
     * When set, loadLoan fetches this loan. applyLoanContents replaces it with the fetched loan's
     * loanInfo, or null if there is none, and setAssignments clears it. It is also passed to the
     * rename, delete and reject calls.
     */
    var selectedItem: LoanReference? = null

    private val _itemsLiveData = MutableLiveData<List<RequestItem>>()
    val itemsLiveData: LiveData<List<RequestItem>>
        get() = _itemsLiveData
    /**
     * Default for loadLoan's forceInit. It is reset to false only when a non-null result is
     * applied or assignments are set.
     */
    var refreshing: Boolean = false

    /**
     * Shows the ellipsis string until a load replaces it with a completed-over-total count.
     */
    private val _countLabel = MutableLiveData<String>().apply { setValueSafe(app.getString(R.string.ellipsis)) }
    val countLabel: LiveData<String>
        get() = _countLabel

    var folderName: String? = null
    var documentName: String? = null
    var selectedLoan: Assignment? = null
    var showActions = false
    /**
     * Read once at construction. applyLoanContents compares it with a fresh isServicer() check to
     * choose the list layout.
     */
    var userIsServicer: Boolean = userPermissions.isServicer()

    /**
     * One-shot signals for the screen. Each is set to true after its action succeeds and is not
     * reset here.
     */
    val deletedEvent = MutableLiveData<Boolean>()
    val rejectedEvent = MutableLiveData<Boolean>()
    val removedFolderEvent = MutableLiveData<Boolean>()
    val renamedEvent = MutableLiveData<Boolean>()

    /**
     * forceInit defaults to the current refreshing flag, so a pending refresh makes the
     * repositories bypass cache. Loading turns on before branching, and a session contact that is
     * neither APP_USER nor SERVICER leaves loading on with no request made.
     */
    fun loadLoan(forceInit: Boolean = refreshing) {
        setLoading(true)
        // Copied to a local so the null check holds for the call, since callbacks rewrite the
        // property.
        val selectedLoan = selectedItem
        if (selectedLoan != null) {
            addDisposable(
                loanRequestUtils.fetchLoan(selectedLoan, forceInit)
                        .applyIoMaybe()
                        .subscribe(this::applyLoanContents, this::handleLoadError)
            )
        } else {
            val selectedContactUser = sessionStorage.getContact()
            if (selectedContactUser.contactType == ContactType.APP_USER) {
                // Emits the cached contact first, then the one fetched from the network
                addDisposable(
                    contactsRepository
                            .getContact(selectedContactUser, forceInit).cast(Contact.AppUserContact::class.java)
                            .subscribe({ onLoanLoaded(it) }, { onContactsLoadError(it) })
                )
            } else if (selectedContactUser.contactType == ContactType.SERVICER) {
                // The servicer path bypasses applyLoanContents, and setAssignments builds the rows
                // directly.
                addDisposable(
                    assignmentProvider.getAssignments(forceInit)
                            .subscribe({ onServicerAssignmentsLoaded(it) }, this::handleLoadError)
                )
            }
        }
    }

    /**
     * Clears loading after reporting the error, so the spinner stops and a toast appears.
     */
    fun handleLoadError(throwable: Throwable) {
        handleError(throwable)
        setLoading(false)
        toaster.showToast(app.getString(R.string.problem_loading_loan))
    }

    /**
     * A null result still clears loading and sets the label to 0 of 0, but leaves the items,
     * selection and refreshing unchanged.
     */
    private fun applyLoanContents(combinedLoanRequests: CombinedLoanRequests?) {
        setLoading(false)

        val count = combinedLoanRequests?.countItemsForUser(userPermissions.isServicer()) ?: 0
        // completedCount fills the first slot and count the second, so 3 pages out of 5 items
        // reads as 3 then 5.
        val completedCount = combinedLoanRequests?.countPagesForUser(userPermissions.isServicer()) ?: 0
        LiveDataUtils.update(_countLabel,
            app.getString(R.string.basic_divided_count, completedCount, count))

        combinedLoanRequests?.appUser?.let {
            LiveDataUtils.update(_loanLiveData, it)
            LiveDataUtils.refresh(_loanLiveData)
        }

        val forms = combinedLoanRequests?.formRequests
                ?.map { RequestItem.FormRequest(it) } ?: listOf()
        // user takes each package's userAssignments and servicerDocs takes its otherAssignments,
        // both flattened across all packages in order.
        val user = combinedLoanRequests?.disclosurePackages
                ?.flatMap { it.userAssignments.map { a -> RequestItem.DisclosureRequest(a) } } ?: listOf()
        val servicerDocs = combinedLoanRequests?.disclosurePackages
                ?.flatMap { it.otherAssignments.map { a -> RequestItem.DisclosureRequest(a) } } ?: listOf()
        val notices = combinedLoanRequests?.loanDocs
                ?.map { RequestItem.DocRequest(it) } ?: listOf()

        val loanDetail = combinedLoanRequests?.loan
        // A single footer row appears when the loan is a Loan with custom form requests, or
        // otherwise when the user holds the scanner permission. In all other cases there is none.
        val formsSection = if (loanDetail is Loan && loanDetail.allowableCustomFormRequests.isNotEmpty()) {
            listOf(RequestItem.Footer())
        } else if (hasScanner()) {
            listOf(RequestItem.Footer())
        } else {
            listOf()
        }

        // There are four cases, from the cached userIsServicer and the current isServicer(). Both
        // true gives forms, user docs, notices and footer. Cached true but now false leaves user
        // docs only. Cached false and now true gives servicerDocs. Both false gives forms,
        // servicerDocs, notices and footer.
        var combinedCollection: List<RequestItem> = user
        if (userIsServicer) {
            if (userPermissions.isServicer()) {
                combinedCollection = forms + user + notices + formsSection
            }
        } else {
            combinedCollection = if (userPermissions.isServicer()) {
                servicerDocs
            } else {
                forms + servicerDocs + notices + formsSection
            }
        }

        // Only a non-null result ends the refresh, stores the loan's loanInfo as the new selection
        // and publishes the list.
        if (combinedLoanRequests != null) {
            refreshing = false
            selectedItem = loanDetail?.loanInfo
            LiveDataUtils.update(_itemsLiveData, combinedCollection)
        }
    }

    /**
     * For example, 4 assignments with 1 completed gives the label from 1 and 4. Each assignment
     * becomes one DisclosureRequest row, with no forms, notices or footer.
     */
    fun setAssignments(assignments: List<Assignment>) {
        setLoading(false)
        val count = assignments.size
        val signed = assignments.count { it.completed }
        LiveDataUtils.update(_countLabel, app.getString(R.string.basic_divided_count, signed, count))

        val combinedCollection = assignments.map { RequestItem.DisclosureRequest(it) }

        refreshing = false
        selectedItem = null
        LiveDataUtils.update(_itemsLiveData, combinedCollection)
    }

    /**
     * Returns the last contact published, or null before any load has delivered one.
     */
    fun getLoan(): Contact.AppUserContact? = _loanLiveData.value

    /**
     * Skips unchanged values, so repeated calls don't re-emit the same loading state.
     */
    private fun setLoading(loading: Boolean) {
        if (_loadingLiveData.value != loading) {
            LiveDataUtils.update(_loadingLiveData, loading)
        }
    }

    private fun hasScanner(): Boolean {
        return userPermissions.hasPermission("user_has_scanner")
    }

    /**
     * Uses the current selectedItem, which may be null. On success an alert shows and the loan
     * reloads without forcing.
     */
    fun renameDocument(docGuid: String, name: String) {
        addDisposable(
            loanRequestUtils.renameDocument(selectedItem, docGuid, name)
                    .subscribe({ onRenameDocumentSuccess() }, { onRenameDocumentError(it) })
        )
    }

    fun removeDocument(docGuid: String) {
        addDisposable(
            loanRequestUtils.deleteLoanDocument(selectedItem, docGuid)
                    .subscribe({ onDocumentRemoved() }, { onRemoveDocumentError(it) })
        )
    }

    /**
     * Folder actions don't use selectedItem and don't reload. The screen learns of success through
     * removedFolderEvent.
     */
    fun deleteFolder(docFolderGuid: String) {
        addDisposable(
            loanRequestUtils.deleteDocFolder(docFolderGuid)
                    .subscribe({ onRemoveFolderSuccess() }, { onRemoveFolderError(it) })
        )
    }

    /**
     * Renaming goes through createDocFolder with the existing folder guid and the new name, and
     * success fires renamedEvent.
     */
    fun renameFolder(docFolderGuid: String, name: String) {
        addDisposable(
            loanRequestUtils.createDocFolder(docFolderGuid, name)
                    .subscribe({ onRenameFolderSuccess() }, { onRenameFolderError(it) })
        )
    }

    fun rejectDocument(docGuid: String?, rejectionMessage: String) {
        addDisposable(
            loanRequestUtils.rejectLoan(selectedItem, docGuid, rejectionMessage)
                    .subscribe({ onRejectDocumentSuccess() }, { onRejectDocumentError(it) })
        )
    }

    private fun onRenameDocumentSuccess() {
        toaster.showAlert(app.getString(R.string.document_renamed))
        loadLoan(false)
    }

    /**
     * Shows an alert and leaves the current list as it is.
     */
    private fun onRenameDocumentError(throwable: Throwable) {
        toaster.showAlert(app.getString(R.string.problem_renaming_document))
    }

    private fun onRemoveFolderSuccess() {
        removedFolderEvent.setValueSafe(true)
    }

    private fun onRemoveFolderError(throwable: Throwable) {
        Logger.error(throwable)
        toaster.showToast(app.getString(R.string.problem_removing_folder))
    }

    private fun onRenameFolderSuccess() {
        renamedEvent.setValueSafe(true)
    }

    private fun onRenameFolderError(throwable: Throwable) {
        Logger.error(throwable)
        toaster.showToast(app.getString(R.string.problem_renaming_folder))
    }

    /**
     * Sets rejectedEvent, then starts an unforced reload.
     */
    private fun onRejectDocumentSuccess() {
        LiveDataUtils.update(rejectedEvent, true)
        loadLoan(false)
    }

    private fun onRejectDocumentError(throwable: Throwable) {
        Logger.error(throwable)
        toaster.showToast(app.getString(R.string.error_rejecting_document))
    }

    /**
     * Shows an alert, starts an unforced reload, then sets deletedEvent.
     */
    private fun onDocumentRemoved() {
        toaster.showAlert(app.getString(R.string.document_removed))
        loadLoan(false)
        deletedEvent.setValueSafe(true)
    }

    private fun onRemoveDocumentError(throwable: Throwable) {
        Logger.error(throwable)
        toaster.showAlert(app.getString(R.string.problem_removing_document))
    }

    /**
     * Publishes the contact at once, then loads that user's folders. Because getContact can emit a
     * cached and then a network contact, this can run twice, and each run starts its own folder
     * load.
     */
    private fun onLoanLoaded(contact: Contact.AppUserContact) {
        LiveDataUtils.update(_loanLiveData, contact)
        loanRequestUtils.loadAppUserLoanDocs(contact)
                .subscribe(
                    { assignments -> onAssignmentsLoaded(contact, assignments) },
                    { exception -> onLoanLoadError(exception) }
                )
    }

    private fun onAssignmentsLoaded(
        contact: Contact.AppUserContact,
        assignments: List<Folder>,
    ) {
        // Builds a CombinedLoanRequests from the folders and contact, with null and two empty
        // lists in the other slots, and sends it through the same path as a loan fetch.
        applyLoanContents(CombinedLoanRequests(null, emptyList(), emptyList(), assignments, contact))
    }

    /**
     * Contact and folder failures both go to handleLoadError, so they look the same to the user.
     */
    private fun onLoanLoadError(throwable: Throwable) {
        handleLoadError(throwable)
    }

    private fun onContactsLoadError(throwable: Throwable) {
        handleLoadError(throwable)
    }

    /**
     * Passes the servicer's assignments straight to setAssignments.
     */
    private fun onServicerAssignmentsLoaded(assignments: List<Assignment>) {
        setAssignments(assignments)
    }
}
