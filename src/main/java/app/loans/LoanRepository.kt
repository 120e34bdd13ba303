/*
 * Loads a loan or loan application by reference and bundles it with its custom form requests,
 * disclosure packages and document folders into one CombinedLoanRequests, and sends document,
 * folder and task changes through the REST service and the GraphQL clients. fetchLoan picks the
 * entity type and gets the loan from LoanRepository2, then loadLoanDetails zips three sources
 * chosen by the loan's class and the user's permissions. Rejecting, deleting or renaming a
 * document is followed by refreshLoan, which reloads the loan with forceReload set and ignores any
 * failure of that reload. Most public streams switch to the Android main thread before emitting.
 */
package app.loans

import app.api.ServiceManager
import app.auth.PermissionChecker
import app.contacts3.Contact
import app.disclosure.DisclosureRepository
import app.docs.filterByLoanAppID
import app.docs.filterByLoanID
import app.forms.FormRequestRepository
import app.loan.AbstractLoan
import app.loan.CombinedLoanRequests
import app.loan.DisclosurePackage
import app.loanform.CustomFormRequest
import app.loan.Folder
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.LoanRequirementRequest
import app.loans3.LoanRepository2
import com.apollographql.apollo.rx2.Rx2Apollo
import com.apollographql.apollo.api.Input
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.CreateBorrowerTaskMutation
import unnamed.LoanDocFoldersForAppUserQuery
import unnamed.LoanDocFoldersForLoanAppQuery
import unnamed.LoanDocFoldersForLoanQuery
import unnamed.LoanDocQuery
import unnamed.RemoveLoanDocFolderMutation
import unnamed.RenameLoanDocFolderMutation
import unnamed.toPartnerProfile as convert
import unnamed.extractReports as toAppUserLoanDocs
import unnamed.extractEntities as toLoanAppDocFolders
import unnamed.loanDocFolders
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is injected, so every caller uses the same five collaborators.
 */
@Singleton
class LoanRepository @Inject constructor(private val snServiceProvider: ServiceManager,
                     private val loansRepo: LoanRepository2,
                     private val formRequestsRepository: FormRequestRepository,
                     private val packageRepo: DisclosureRepository,
                     private val userPermissions: PermissionChecker) {

    fun fetchLoan(loanId: LoanReference?, forceReload: Boolean = false): Maybe<CombinedLoanRequests> {
        // A null loanId or an unknown type gives a null or unmatched subject and falls to the else
        // branch.
        val maybe: Maybe<out AbstractLoan> = when (loanId?.loanType) {
            LoanEntityType.LOAN ->
                loansRepo.getLoan<Loan>(loanId, forceReload)
            LoanEntityType.LOAN_APP ->
                loansRepo.getLoan<LoanApp>(loanId, forceReload)
            // Remote loans are fetched as Loan, the same as LOAN.
            LoanEntityType.REMOTE_LOAN ->
                loansRepo.getLoan<Loan>(loanId, forceReload)
            else -> {
                // This returns from fetchLoan itself, giving an empty Maybe without the
                // main-thread switch.
                return Maybe.empty()
            }
        }
        // If the loan Maybe completes empty, no details are loaded and the result is empty too.
        return maybe.flatMap { loan ->
            // Combine the loan with its form requests, disclosures and documents
            loadLoanDetails(loan, forceReload)
        }.observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * A null id is sent as an empty string; the loan is refreshed only after the rejection call
     * completes.
     */
    fun rejectLoan(loanId: LoanReference?, id: String?, rejectionMessage: String): Completable {
        return snServiceProvider.service.rejectLoanDoc(id.orEmpty(), rejectionMessage)
                .andThen(loanId?.let {
                    refreshLoan(it)
                } ?: Completable.complete())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The reloaded loan is discarded; the call only forces a fresh fetch. Because errors become
     * completion, a failed reload never fails the caller's chain.
     */
    fun refreshLoan(loanId: LoanReference?): Completable {
        return (loanId?.let { loansRepo.getLoan<AbstractLoan>(it, true) } ?: Maybe.empty())
                .flatMapCompletable {
                    Completable.complete()
                }.onErrorComplete()
    }

    fun deleteLoanDocument(loanId: LoanReference?, docGuid: String): Completable {
        return snServiceProvider.service.deleteLoanDocument(docGuid)
                .andThen(refreshLoan(loanId)).observeOn(AndroidSchedulers.mainThread())
    }

    fun renameDocument(loanId: LoanReference?, guid: String, name: String?): Completable {
        // A null or blank name fails at once with an error and makes no service call.
        return if (!name.isNullOrBlank())
            snServiceProvider.service.renameDocument(guid, name)
                    .andThen(refreshLoan(loanId)).observeOn(AndroidSchedulers.mainThread()) else
            Completable.error(IllegalAccessException("Name cannot be blank"))
    }

    /**
     * Sends RenameLoanDocFolderMutation with the given guid and name on the long-timeout client;
     * ignoreElements drops the response and only completion or error reaches the caller.
     */
    fun createDocFolder(docFolderGuid: String, name: String): Completable {
        return RenameLoanDocFolderMutation(docFolderGuid, name)
                .let { Rx2Apollo.from(snServiceProvider.graphqlLongClient.mutate(it)) }
                .observeOn(AndroidSchedulers.mainThread()).ignoreElements()
    }

    /**
     * The request goes to the service keyed by the reference's guid only.
     */
    fun submitLoanRequest(loanID: LoanReference, request: LoanRequirementRequest): Completable {
        return snServiceProvider.service.requestDocument(loanID.guid, request)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun createLoanTask(loanGuid: String?, taskName: String,
                       appUserGuid: String?, loanAppGuid: String?, eventMessage: String?,
                       sendEmail: Boolean, sendNotification: Boolean): Completable {
        // Every argument except taskName is wrapped with Input.optional, so a null value is passed
        // as an explicit null.
        return Rx2Apollo.from(snServiceProvider.graphqlClient.mutate(
                CreateBorrowerTaskMutation(Input.optional(loanGuid), taskName, Input.optional(appUserGuid),
                        Input.optional(loanAppGuid), Input.optional(""), Input.optional(eventMessage),
                        Input.optional(sendEmail), Input.optional(sendNotification))
        )).observeOn(AndroidSchedulers.mainThread()).flatMapCompletable {
            // The mutation result is dropped and onErrorComplete hides failures, so callers cannot
            // tell whether the task was created.
            Completable.complete()
        }.onErrorComplete()
    }


    fun deleteDocFolder(docFolderGuid: String): Completable {
        return RemoveLoanDocFolderMutation(docFolderGuid)
                .let { Rx2Apollo.from(snServiceProvider.graphqlLongClient.mutate(it)) }
                .observeOn(AndroidSchedulers.mainThread()).ignoreElements()
    }

    /**
     * firstElement takes the first response; if the query stream completes without one, the Maybe
     * is empty.
     */
    fun loadLoanDetail(guid: String?): Maybe<LoanDoc> {
        return LoanDocQuery(Input.optional(guid)).let {
            Rx2Apollo.from(snServiceProvider.graphqlClient.query(it))
        }.firstElement()
                .map { it.convert() }
    }

    /**
     * Without doc-folder permission the folders already on the contact are returned with no
     * network call.
     */
    fun loadAppUserLoanDocs(appUser: Contact.AppUserContact?): Maybe<List<Folder>> {
        return if (appUser == null)
            Maybe.just(emptyList<Folder>()) else
            if (userPermissions.hasDocFolders()) {
                // Folders are queried by the contact's guid and then narrowed to the contact's
                // loanAppID.
                LoanDocFoldersForAppUserQuery(Input.fromNullable(appUser.contactID.guid)).let { q ->
                    Rx2Apollo.from(snServiceProvider.graphqlClient.query(q))
                }.firstElement()
                        .map { it.toAppUserLoanDocs() }
                        .map { it.filterByLoanAppID(appUser.loanAppID) }
            } else
                Maybe.just(appUser.loanDocs)
    }

    /**
     * Folders already present on the loan win over a query, which saves a round trip on reloads.
     */
    private fun loadLoanDocFolders(loan: Loan?): Maybe<List<Folder>> {
        return if (loan == null)
            Maybe.just(emptyList<Folder>()) else
            if (loan.loanDocFolders != null)
                Maybe.just(loan.loanDocFolders) else
                if (userPermissions.hasDocFolders())
                    // Without doc-folder permission the loan's own loanDocs are used instead.
                    LoanDocFoldersForLoanQuery(Input.fromNullable(loan.loanInfo.guid)).let { query ->
                        Rx2Apollo.from(snServiceProvider.graphqlClient.query(query))
                    }.firstElement()
                            .map { it.loanDocFolders }
                            .map { it.filterByLoanID(loan.loanInfo) }
                else
                    Maybe.just(loan.loanDocs)
    }

    /**
     * Unlike the Loan version, lacking permission here yields an empty list, not documents from
     * the loan.
     */
    private fun loadLoanAppDocFolders(loanApp: LoanApp?): Maybe<List<Folder>> {
        return if (loanApp == null)
            Maybe.just(emptyList<Folder>()) else
            if (loanApp.loanDocFolders != null)
                Maybe.just(loanApp.loanDocFolders) else
                if (userPermissions.hasDocFolders())
                    LoanDocFoldersForLoanAppQuery(loanApp.loanInfo.guid).let { query ->
                        Rx2Apollo.from(snServiceProvider.graphqlClient.query(query))
                    }.firstElement()
                            .map { it.toLoanAppDocFolders() }
                            .map { it.filterByLoanAppID(loanApp.loanInfo) }
                else Maybe.just(emptyList())
    }

    /**
     * zip emits only when all three sources emit; if any completes empty the whole result is
     * empty, and an error in any source fails it.
     */
    fun loadLoanDetails(loan: AbstractLoan, forceReload: Boolean): Maybe<CombinedLoanRequests> {
        // Form requests, disclosures and documents are zipped into one result
        return Maybe
                .zip(
                        when (loan) {
                            is Loan ->
                                if (loan.hasCustomFormRequests) formRequestsRepository.loadLoanRequests(loan.loanInfo, forceReload).toMaybe() else
                                    Maybe.just(emptyList())
                            else ->
                                if (!userPermissions.hasPermission("hasFormRequests")) Maybe.just(emptyList()) else
                                    formRequestsRepository.loadCurrentUserRequests(forceReload).toMaybe()
                        },
                        when (loan) {
                            is Loan ->
                                if (userPermissions.hasPermission("user_has_disclosures"))
                                    // Disclosure packages are loaded only for Loan instances;
                                    // every other loan type gets an empty list.
                                    packageRepo.loadPackages(loan.loanInfo, forceReload) else
                                    Maybe.just(emptyList())
                            else -> Maybe.just(emptyList())
                        },
                        when {
                            // Permission is checked first, so the folder loaders below run only
                            // for users who have doc folders.
                            !userPermissions.hasDocFolders() -> Maybe.just(
                                    when (loan) {
                                        is Loan -> loan.loanDocs
                                        else -> listOf()
                                    }
                            )
                            // For a Loan without cached folders this queries the folders and
                            // filters them by loanInfo.
                            loan is Loan -> loadLoanDocFolders(loan)
                            // Loan applications query by guid and filter by loanInfo; any other
                            // AbstractLoan gets no folders.
                            loan is LoanApp -> loadLoanAppDocFolders(loan)
                            else -> Maybe.just(emptyList())
                        }
                ) { list1: List<*>,
                    list2: List<*>,
                    list3: List<*> ->
                    @Suppress("UNCHECKED_CAST")
                    CombinedLoanRequests(loan, list1 as List<CustomFormRequest>, list2 as List<DisclosurePackage>, list3 as List<Folder>)
                }
    }

}
