/*
 * Declares a contract of one-argument visit overloads, one per imported component class, each
 * abstract and returning Unit, so an implementing class must supply the work for every type and
 * callers get no result back. Which overload runs is settled at compile time from the static type
 * of the argument, not from the object's class at run time, so the same instance can reach
 * different methods depending on how the caller's variable is typed. The interface holds no state
 * and has no default bodies, and no overload calls another, so calls may arrive in any order.
 */
package injection

import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.DevToolsActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardCompletedTasksFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFolderFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardLoanDetailsFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardLoanProgressFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardMainFragment
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.dashboard.views.EditDocBottomSheet
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.callerid.CallerIDProvider
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ChatCreationFragment
import com.ralmetia.chat.controllers.ChatInputFragment
import com.ralmetia.chat.controllers.ChatListFragment
import com.ralmetia.chat.controllers.ImageViewerFragment
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.chat.receivers.NotificationClickedReceiver
import com.ralmetia.chat.receivers.NotificationDismissedReceiver
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.mimero.controllers.MimeroActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.LicenseActivity
import com.ralmetia.contacts.controllers.PartnerFlowActivity
import com.ralmetia.contacts.controllers.PartnerFlowFragment1
import com.ralmetia.contacts.controllers.PartnerFlowFragment2
import com.ralmetia.contacts.controllers.PartnerFlowFragment3
import com.ralmetia.contacts.controllers.PartnerFlowFragment4
import com.ralmetia.contacts.controllers.ProfileActionsFragment
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.controllers.ProfileInfoFragment
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.contacts.views.ProfileView
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.core.services.FirebaseMessagingService
import com.ralmetia.core.views.SNBottomNav
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditOrderChickenOut
import com.ralmetia.credit.controllers.CreditOrderProgressActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment
import com.ralmetia.creditV2.controllers.CreditErrorFragment
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment
import com.ralmetia.creditV2.controllers.CreditReportsFragment
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.forms.controllers.CustomFormFragment
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.forms.views.CountyDialog
import com.ralmetia.forms.views.CountyView
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.learn.controllers.GlossaryActivity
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
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.notifications.activities.NotificationControlActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragment
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.pdf.TEMPpdfViewerActivity
import com.ralmetia.pricing.controllers.AbstractOBFragment
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import com.ralmetia.rss.controllers.RssDetailActivity
import com.ralmetia.rss.controllers.RssFeedFragment
import com.ralmetia.scanner.controllers.CameraActivity
import com.ralmetia.scanner.controllers.CropActivity
import com.ralmetia.scanner.controllers.DocListActivity
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.MultiLoanChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.controllers.ScannerBackFragment
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.scanner.controllers.ScannerTipsActivity
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.share.controllers.UnifiedShareFlowAgentSelectionFragment
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment
import com.ralmetia.share.dialogs.ShareAppDialog
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import com.ralmetia.underwriting.views.AUSActivity
import com.ralmetia.underwriting.views.AUSFindingsActivity
import com.ralmetia.verification.controllers.AbstractVOIEFragment
import com.ralmetia.verification.controllers.VOIEActivity
import com.ralmetia.verification.controllers.VOIEPageFragment
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet

import alerts.AlertsScreen

import billing.BillingScreen

import bookmarks.BookmarksScreen

import drafts.DraftsScreen

import events.EventsScreen
import events.EventsSheet

import homecards.HomeCardsScreen

import insights.InsightsDetailScreen
import insights.InsightsPanel
import insights.InsightsScreen
import insights.InsightsSheet
import insights.InsightsView

import invites.InvitesScreen
import invites.InvitesSheet

import journal.JournalScreen

import journey.JourneyScreen

import leads.LeadsScreen
import leads.LeadsSheet

import library.LibraryScreen
import library.LibrarySheet

import messaging.MessagingScreen

import offers.OffersScreen

import payments.PaymentsScreen

import pipeline.PipelineScreen

import profiles.ProfilesScreen
import profiles.ProfilesSheet

import progress.ProgressScreen

import reminders.RemindersScreen

import reviews.ReviewsScreen

import status.StatusPanel
import status.StatusScreen
import status.StatusSheet

import tasklist.TaskListScreen
import tasklist.TaskListSheet
import tasklist.TaskListView

import templates.TemplatesScreen
import templates.TemplatesSheet

import timeline.TimelineDetailScreen
import timeline.TimelineHost
import timeline.TimelinePanel
import timeline.TimelineScreen
import timeline.TimelineSheet
import timeline.TimelineView

import updates.UpdatesScreen

import uploads.UploadsScreen

import vault.VaultScreen
import vault.VaultSheet

import videos.VideosScreen

// Member injection entry points for the app's screens, views, services and receivers.
interface UiComponentVisitor {
    /**
     * Every overload has the name visit and the parameter name target, so a call such as
     * visit(this) inside one of these classes resolves to that class's own overload. Declaration
     * order plays no part in the choice, which lets entries be regrouped without changing
     * behaviour. If the argument's static type is a supertype that no overload names, for example
     * a variable typed as a general base class, the call fails to compile instead of falling back
     * to some default.
     */
    fun visit(target: ActivityFeedActivity)
    fun visit(target: ActivityFeedAppraisalFragment)
    fun visit(target: ActivityFeedDisclosureAssignmentBottomSheet)
    fun visit(target: FragmentActivityFeedMain)
    fun visit(target: FragmentActivityFeedTaskPage)
    fun visit(target: AppSettingsActivity)
    fun visit(target: AuthenticationMainActivity)
    fun visit(target: BorrowerContextPickerActivity)
    fun visit(target: DevToolsActivity)
    fun visit(target: DynamicLinkActivity)
    fun visit(target: ExpertChooserActivity)
    fun visit(target: PasscodeActivity)
    fun visit(target: SSOActivity)
    fun visit(target: RalmeTiaMain)
    /**
     * An activity and the fragments of the same feature each have their own overload. Handling
     * BorrowerDashboardActivity here reaches none of the fragment overloads that follow, so each
     * fragment needs its own call with itself as the argument. The same holds for the other
     * activity and fragment groups further down.
     */
    fun visit(target: BorrowerDashboardActivity)
    fun visit(target: BorrowerDashboardCompletedTasksFragment)
    fun visit(target: BorrowerDashboardFolderFragment)
    fun visit(target: BorrowerDashboardLoanDetailsFragment)
    fun visit(target: BorrowerDashboardLoanProgressFragment)
    fun visit(target: BorrowerDashboardMainFragment)
    fun visit(target: AddDocumentBottomSheet)
    fun visit(target: EditDocBottomSheet)
    fun visit(target: BorrowerObsaFenActivity)
    fun visit(target: BorrowerObsaFenFragment)
    fun visit(target: ValvoRioActivity)
    fun visit(target: ValvoRioFolderFragment)
    fun visit(target: ValvoRioMainFragment)
    fun visit(target: DeleteDocumentValvoRioDialog)
    fun visit(target: EditDocValvoRioBottomSheet)
    fun visit(target: BorrowerTaskActivity)
    /**
     * An argument reaches this overload only when its static type is BorrowerTaskWebView, or a
     * subtype of it with no closer match among the other overloads. Passing the activity listed
     * just above never lands here, even though both sit in the same feature area.
     */
    fun visit(target: BorrowerTaskWebView)
    fun visit(target: CalculatorWebActivity)
    fun visit(target: CalculatorWebView)
    fun visit(target: CallerIDProvider)
    fun visit(target: ChatActivity)
    fun visit(target: ChatCreationFragment)
    fun visit(target: ChatInputFragment)
    fun visit(target: ChatListFragment)
    fun visit(target: ImageViewerFragment)
    fun visit(target: InlineChatActivity)
    /**
     * Not every parameter type is a screen. This one and the two after it come from a receivers
     * package, and the list also holds views, a provider and a service. An implementation must not
     * assume that target offers activity or fragment behaviour unless the specific class declares
     * it.
     */
    fun visit(target: NotificationClickedReceiver)
    fun visit(target: NotificationDismissedReceiver)
    fun visit(target: NotificationQuickReplyReceiver)
    fun visit(target: MessageEntryView)
    fun visit(target: MimeroActivity)
    fun visit(target: ContactBottomSheet)
    fun visit(target: ContactsFragment)
    fun visit(target: HomeActivity)
    fun visit(target: LicenseActivity)
    fun visit(target: PartnerFlowActivity)
    fun visit(target: PartnerFlowFragment1)
    fun visit(target: PartnerFlowFragment2)
    fun visit(target: PartnerFlowFragment3)
    fun visit(target: PartnerFlowFragment4)
    fun visit(target: ProfileActionsFragment)
    fun visit(target: ProfileActivity)
    fun visit(target: ProfileInfoFragment)
    fun visit(target: SocialLinkActivity)
    fun visit(target: TabbedContactsActivity)
    fun visit(target: CallBottomSheet)
    fun visit(target: CallMessageBottomSheet)
    fun visit(target: CrmSyncFragment)
    fun visit(target: ProfileView)
    fun visit(target: SNFragmentContainerActivity)
    fun visit(target: ConfirmationDialog)
    /**
     * This parameter is the app's own class imported from com.ralmetia.core.services, not the
     * Firebase library class of the same simple name. An argument typed as the library class does
     * not match this overload unless it is also an instance of the app's class by its static type.
     */
    fun visit(target: FirebaseMessagingService)
    fun visit(target: SNBottomNav)
    fun visit(target: SNDrawerLayout)
    fun visit(target: CreditOrderActivity)
    fun visit(target: CreditOrderChickenOut)
    /**
     * These three fragments are imported from the creditV2 package, even though they sit among the
     * older credit overloads. The import list, not the position, decides which class each simple
     * name means, so moving these lines cannot change which type they bind to.
     */
    fun visit(target: CreditOrderCreditFragment)
    fun visit(target: CreditOrderFailedFragment)
    fun visit(target: CreditOrderPendingFragment)
    fun visit(target: CreditOrderProgressActivity)
    fun visit(target: CreditReportsActivity)
    /**
     * Written fully qualified because the simple name AUSActivity is already imported from
     * com.ralmetia.underwriting.views and bound at the later overload. The two are distinct types
     * and distinct overloads. A caller whose file imports the underwriting class and writes
     * visit(activity) reaches the later one, not this, unless the argument's static type is this
     * aus class.
     */
    fun visit(target: com.ralmetia.aus.controllers.AUSActivity)
    fun visit(target: CreditActivityV2)
    fun visit(target: CreditAuthBorrowerSelectionFragment)
    fun visit(target: CreditChooseReportTypeFragment)
    fun visit(target: CreditErrorFragment)
    fun visit(target: CreditMethodOfAuthFragment)
    fun visit(target: CreditPreviousReportFragment)
    fun visit(target: CreditPreviousReportsListFragment)
    fun visit(target: CreditReportsFragment)
    fun visit(target: CreditRequestAuthFragment)
    /**
     * Both the abstract base and CustomFormFragment have overloads. When a value's type matches
     * several overloads through inheritance, Kotlin picks the most specific one. A value typed as
     * CustomFormFragment therefore goes to the next overload, while one typed only as
     * AbstractCustomFormFragment comes here, whatever its class at run time. If two overloads
     * applied and neither were more specific, the call would not compile.
     */
    fun visit(target: AbstractCustomFormFragment)
    fun visit(target: CustomFormFragment)
    fun visit(target: CustomFormRequestActivity)
    fun visit(target: CustomFormRequestBottomSheet)
    fun visit(target: CustomFormRequestSenderActivity)
    fun visit(target: CustomFormRequestSenderFragment)
    fun visit(target: PendingCustomFormRequestBottomSheet)
    fun visit(target: CountyDialog)
    fun visit(target: CountyView)
    fun visit(target: InAppFeedbackWebViewActivity)
    fun visit(target: InAppFeedbackWebView)
    fun visit(target: GlossaryActivity)
    fun visit(target: EducationActivity)
    fun visit(target: LO1003WebActivity)
    fun visit(target: AppraisalsActivity)
    fun visit(target: DynamicLetterWebViewActivity)
    fun visit(target: EmbeddedLoanAppActivity)
    fun visit(target: EsignActivity)
    fun visit(target: LetterGenerationMainActivity)
    fun visit(target: LoanAppDetailsActivity)
    fun visit(target: LoanAppHistoryActivity)
    fun visit(target: LoanDetailsV2)
    fun visit(target: LoanListActivity)
    fun visit(target: LoanListFragment)
    fun visit(target: LoanProgressActivity)
    fun visit(target: MyLoanBouncerActivity)
    fun visit(target: NewMyLoanActivity)
    fun visit(target: RelatedContactsAgentSelectActivity)
    fun visit(target: RelatedContactsMainActivity)
    fun visit(target: RelatedContactsOtherPartnerSelectActivity)
    fun visit(target: RequestedDocsActivity)
    fun visit(target: VOAAccountDetailsActivity)
    fun visit(target: VOABouncerActivity)
    fun visit(target: VOARefreshErrorPage)
    fun visit(target: VOARequestFormActivity)
    fun visit(target: VOAViewerActivity)
    fun visit(target: AdditionalBorrowersBottomSheet)
    /**
     * DeleteDocumentDialog and DeleteDocumentValvoRioDialog have similar names but are separate
     * parameter types with separate abstract methods. An implementation that handles one does not
     * cover the other, and each must be overridden on its own.
     */
    fun visit(target: DeleteDocumentDialog)
    fun visit(target: DeleteLoanAppDialog)
    fun visit(target: DisclosureAssignmentBottomSheet)
    fun visit(target: LoanAppBottomSheet)
    fun visit(target: LoanBottomSheet)
    fun visit(target: LoanMilestoneContactDialog)
    fun visit(target: LoanRequirementBottomSheet)
    fun visit(target: NewLoanAppDialog)
    fun visit(target: RejectLoanDocDialog)
    fun visit(target: ReturnLoanAppDialog)
    fun visit(target: SendMessageDialog)
    fun visit(target: UnrelateContactBottomSheet)
    fun visit(target: DocUploadFragment)
    fun visit(target: LoanAppReviewFragment)
    fun visit(target: LoanRequestsFragment)
    fun visit(target: NewLoanDetailsFragment)
    fun visit(target: RelatedContactsFragment)
    fun visit(target: VOAAccountDetailsFragment)
    fun visit(target: VOATransactionsFragment)
    fun visit(target: DynamicLetterWebView)
    fun visit(target: SNFilterDrawer)
    fun visit(target: MessagesActivity)
    fun visit(target: NotificationControlActivity)
    /**
     * PdfViewerFragment and PdfViewerFragmentNew below are independent overloads. Suppose one
     * extended the other. A value typed as the subclass would go to the subclass overload. A value
     * typed as the base would go to the base overload even when it holds a subclass instance,
     * because the choice uses the declared type, not the run-time class.
     */
    fun visit(target: PdfViewerActivity)
    fun visit(target: PdfViewerFragment)
    fun visit(target: PdfViewerFragmentNew)
    fun visit(target: TEMPpdfViewerActivity)
    /**
     * Because this parameter type is named Abstract, it is likely meant to receive instances of
     * classes derived from it. Any such instance whose static type matches no more specific
     * overload resolves here. OBActivity on the next line has an overload of its own and is
     * handled separately.
     */
    fun visit(target: AbstractOBFragment)
    fun visit(target: OBActivity)
    fun visit(target: ArticlesActivity)
    fun visit(target: NewsActivity)
    fun visit(target: RssDetailActivity)
    fun visit(target: RssFeedFragment)
    fun visit(target: CameraActivity)
    fun visit(target: CropActivity)
    fun visit(target: DocListActivity)
    fun visit(target: DocRequestActivity)
    fun visit(target: DocReviewActivity)
    fun visit(target: DocSendActivity)
    fun visit(target: DocTypeChooser)
    fun visit(target: LoanDocFolderChooser)
    fun visit(target: MultiLoanChooser)
    fun visit(target: NewScanFragment)
    fun visit(target: RequestDocumentDialog)
    fun visit(target: ScannerBackFragment)
    fun visit(target: ScannerMain)
    fun visit(target: ScannerTipsActivity)
    /**
     * Imported from the auth views package although it is listed among the share entries. As with
     * every entry here, the position has no effect on resolution. Only the parameter type matters.
     */
    fun visit(target: PasscodeKeypadView)
    fun visit(target: ChooseContactActivity)
    fun visit(target: ShareActivity)
    fun visit(target: UnifiedShareFlowActivity)
    fun visit(target: UnifiedShareFlowAgentSelectionFragment)
    fun visit(target: UnifiedShareFlowAppCustomizeFragment)
    fun visit(target: UnifiedShareFlowContactInfoSelectFragment)
    fun visit(target: UnifiedShareFlowCustomLinksFragment)
    fun visit(target: UnifiedShareFlowMainFragment)
    fun visit(target: UnifiedShareFlowNotificationsFragment)
    fun visit(target: UnifiedShareFlowSettingsFragment)
    fun visit(target: ShareAppDialog)
    fun visit(target: UnifiedShareFlowBottomSheet)
    fun visit(target: UnifiedShareFlowPicBottomSheet)
    fun visit(target: TwoFactorAuthDialog)
    /**
     * This AUSActivity is the one bound by the import from com.ralmetia.underwriting.views, so an
     * unqualified AUSActivity argument in a caller with the same import reaches this overload. The
     * aus controllers class of the same simple name is reached only through the fully qualified
     * overload declared earlier.
     */
    fun visit(target: AUSActivity)
    fun visit(target: AUSFindingsActivity)
    /**
     * Like the other abstract bases in this list, it sits next to concrete classes from the same
     * package. A value typed as VOIEPageFragment goes to that fragment's own overload. A value
     * typed only as AbstractVOIEFragment comes here, even if it holds a VOIEPageFragment at run
     * time.
     */
    fun visit(target: AbstractVOIEFragment)
    fun visit(target: VOIEActivity)
    fun visit(target: VOIEPageFragment)
    fun visit(target: VOIEReportRefreshBottomSheet)
    fun visit(target: VOIEViewReportBottomSheet)
    /**
     * Types from the packages imported without the com.ralmetia prefix start here. The
     * resolution rules above apply to them unchanged, and no overload here shares a simple name
     * with another.
     */
    fun visit(target: TimelineScreen)
    /**
     * The entries in this block follow no alphabetical or package order, so a new one can go
     * anywhere. Before adding one, check the simple name against every import. A clash would need
     * a fully qualified parameter, as with the aus AUSActivity overload, to keep both types apart.
     */
    fun visit(target: LeadsScreen)
    fun visit(target: TimelineSheet)
    fun visit(target: UpdatesScreen)
    fun visit(target: TimelineHost)
    fun visit(target: TimelineDetailScreen)
    fun visit(target: TaskListScreen)
    /**
     * The timeline package contributes six overloads to this block: screen, sheet, host, detail
     * screen, view and panel. Each is a separate abstract method, so an implementation needs six
     * overrides. Handling TimelineScreen covers none of the others unless one of them is a subtype
     * and the caller's argument is typed accordingly.
     */
    fun visit(target: TimelineView)
    fun visit(target: DraftsScreen)
    fun visit(target: TemplatesScreen)
    fun visit(target: TimelinePanel)
    fun visit(target: ProgressScreen)
    fun visit(target: TemplatesSheet)
    fun visit(target: AlertsScreen)
    fun visit(target: JourneyScreen)
    fun visit(target: UploadsScreen)
    fun visit(target: HomeCardsScreen)
    fun visit(target: LibraryScreen)
    fun visit(target: PipelineScreen)
    fun visit(target: EventsScreen)
    fun visit(target: InsightsScreen)
    /**
     * The insights package has five overloads spread through this block: screen, sheet, panel,
     * detail screen and view. They are not adjacent, so when changing how insights types are
     * handled, search the whole block for all five.
     */
    fun visit(target: InsightsSheet)
    fun visit(target: VaultScreen)
    fun visit(target: TaskListSheet)
    fun visit(target: LibrarySheet)
    fun visit(target: StatusScreen)
    fun visit(target: PaymentsScreen)
    fun visit(target: BillingScreen)
    fun visit(target: InsightsPanel)
    fun visit(target: ProfilesScreen)
    fun visit(target: InvitesScreen)
    fun visit(target: ProfilesSheet)
    fun visit(target: JournalScreen)
    fun visit(target: VideosScreen)
    fun visit(target: EventsSheet)
    fun visit(target: StatusSheet)
    fun visit(target: InvitesSheet)
    fun visit(target: RemindersScreen)
    /**
     * With TaskListScreen and TaskListSheet earlier in this block, this makes three tasklist
     * overloads, each resolved only by the argument's static type. A caller holding a TaskListView
     * through a broader declared type reaches none of them unless that broader type is itself
     * listed.
     */
    fun visit(target: TaskListView)
    fun visit(target: LeadsSheet)
    fun visit(target: OffersScreen)
    fun visit(target: InsightsDetailScreen)
    /**
     * StatusPanel joins StatusScreen and StatusSheet as the third status overload. Like every
     * entry here, it is abstract with no body, so leaving it out of an implementing class makes
     * that class fail to compile unless the class is itself abstract.
     */
    fun visit(target: StatusPanel)
    fun visit(target: BookmarksScreen)
    fun visit(target: InsightsView)
    fun visit(target: MessagingScreen)
    fun visit(target: VaultSheet)
    /**
     * Last overload. Adding a component type takes an import above, a new visit entry in this
     * interface, and a matching override in every implementing class. Removing an entry makes any
     * override of it an error, because nothing remains to override.
     */
    fun visit(target: ReviewsScreen)
}
