/*
 * Declares the Dagger members-injection methods for the loan screens and their helpers. These
 * include view models, an adapter, activities, dialogs and bottom sheets, fragments and custom
 * views. Each method takes an object that Dagger did not construct and sets that object's @Inject
 * fields and methods from the graph; Dagger writes the bodies only in a component that inherits
 * this interface. A call is matched to a method by the parameter's static type, so every class
 * needs its own method with its exact type. An object's injected members stay unset until it has
 * been passed in, so the call must come before they are read.
 */
package app.di.parts

import app.adapters.LoanDetailsV2ViewModel
import app.adapters.LoanTodoAdapter
import app.adapters.LoansViewModel
import app.adapters.MultiLoanAppViewModel
import app.adapters.NewLoanDetailsViewModel
import app.adapters.PaginatedLoansViewModel
import app.dialog.LoanBottomSheetViewModel
import app.dialog.LoanViewModel
import app.loan.LoanDocumentViewModel
import app.loanform.CustomFormRequestsViewModel
import app.loanform.NotificationViewModel
import app.loans3.RelatedContactsViewModel
import com.ralmetia.loanApp.LO1003WebActivity
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.LoanListFragment
import com.ralmetia.loans.client.activities.LoanProgressActivity
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.activities.VOARefreshErrorPage
import com.ralmetia.loans.client.activities.VOARequestFormActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet
import com.ralmetia.loans.client.dialogs.DeleteDocumentDialog
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import com.ralmetia.loans.client.fragments.DocUploadFragment
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment
import com.ralmetia.loans.client.fragments.LoanRequestsFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.loans.client.fragments.RelatedContactsFragment
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment
import com.ralmetia.loans.client.fragments.VOATransactionsFragment
import com.ralmetia.loans.client.views.DynamicLetterWebView
import com.ralmetia.loans.client.views.SNFilterDrawer

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface LoansInjections {
    /**
     * Members injection works on the declared type: passing a subclass of LoanDetailsV2ViewModel
     * here fills only the members declared on LoanDetailsV2ViewModel and its supertypes, not those
     * the subclass adds.
     */
    fun inject(x: LoanDetailsV2ViewModel)

    /**
     * Nothing here constructs the adapter; this call only fills its injected members after
     * something else has made it.
     */
    fun inject(x: LoanTodoAdapter)

    fun inject(x: LoansViewModel)

    fun inject(x: MultiLoanAppViewModel)

    fun inject(x: NewLoanDetailsViewModel)

    fun inject(x: PaginatedLoansViewModel)

    fun inject(x: LoanBottomSheetViewModel)

    fun inject(x: LoanViewModel)

    /**
     * Written with its package because a second LoanAppViewModel, in package loanapp, has its own
     * method at the end; the two differ only by package, so importing both simple names would
     * clash.
     */
    fun inject(x: app.loan.LoanAppViewModel)

    fun inject(x: LoanDocumentViewModel)

    fun inject(x: CustomFormRequestsViewModel)

    fun inject(x: NotificationViewModel)

    fun inject(x: RelatedContactsViewModel)

    fun inject(x: LO1003WebActivity)

    fun inject(x: AppraisalsActivity)

    fun inject(x: DynamicLetterWebViewActivity)

    fun inject(x: EmbeddedLoanAppActivity)

    fun inject(x: EsignActivity)

    fun inject(x: LetterGenerationMainActivity)

    fun inject(x: LoanAppDetailsActivity)

    fun inject(x: LoanAppHistoryActivity)

    /**
     * LoanDetailsV2 and LoanDetailsV2ViewModel are distinct classes with separate methods;
     * injecting one never fills the other's members.
     */
    fun inject(x: LoanDetailsV2)

    fun inject(x: LoanListActivity)

    fun inject(x: LoanListFragment)

    fun inject(x: LoanProgressActivity)

    fun inject(x: MyLoanBouncerActivity)

    fun inject(x: NewMyLoanActivity)

    fun inject(x: RelatedContactsAgentSelectActivity)

    fun inject(x: RelatedContactsMainActivity)

    fun inject(x: RelatedContactsOtherPartnerSelectActivity)

    fun inject(x: RequestedDocsActivity)

    fun inject(x: VOAAccountDetailsActivity)

    fun inject(x: VOABouncerActivity)

    fun inject(x: VOARefreshErrorPage)

    fun inject(x: VOARequestFormActivity)

    fun inject(x: VOAViewerActivity)

    fun inject(x: AdditionalBorrowersBottomSheet)

    fun inject(x: DeleteDocumentDialog)

    fun inject(x: DeleteLoanAppDialog)

    fun inject(x: DisclosureAssignmentBottomSheet)

    fun inject(x: LoanAppBottomSheet)

    fun inject(x: LoanBottomSheet)

    fun inject(x: LoanMilestoneContactDialog)

    fun inject(x: LoanRequirementBottomSheet)

    fun inject(x: NewLoanAppDialog)

    fun inject(x: RejectLoanDocDialog)

    fun inject(x: ReturnLoanAppDialog)

    fun inject(x: SendMessageDialog)

    fun inject(x: UnrelateContactBottomSheet)

    fun inject(x: DocUploadFragment)

    fun inject(x: LoanAppReviewFragment)

    fun inject(x: LoanRequestsFragment)

    fun inject(x: NewLoanDetailsFragment)

    fun inject(x: RelatedContactsFragment)

    fun inject(x: VOAAccountDetailsFragment)

    fun inject(x: VOATransactionsFragment)

    /**
     * Views are made by layout inflation or by code, so DynamicLetterWebView and SNFilterDrawer
     * reach the graph's objects only through these calls.
     */
    fun inject(x: DynamicLetterWebView)

    fun inject(x: SNFilterDrawer)

    /**
     * The loanapp counterpart of app.loan.LoanAppViewModel above; a call with a
     * loanapp.LoanAppViewModel resolves here, and one with the other class resolves to its own
     * method.
     */
    fun inject(x: loanapp.LoanAppViewModel)
}
