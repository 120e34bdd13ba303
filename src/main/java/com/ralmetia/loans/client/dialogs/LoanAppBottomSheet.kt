/*
 * Shows a bottom sheet for one loan application and lets the user act on it from there.
 * newInstance stores a loan reference and two flags in the fragment arguments, then shows the
 * sheet. Each onResume calls loadData, which asks the repository for the application. On success
 * bindLoanApp shows, hides, labels and wires every action row from the application's flags and the
 * user's permissions; on failure the sheet is dismissed. A local broadcast receiver lives from
 * onCreateView to onDestroyView and forces a fresh load. Most click handlers start an activity or
 * another dialog, passing the loan reference as an extra.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.PermissionChecker
import app.di.AppInjector
import app.hermes.types.OrderStatus
import app.json2.DateParser
import utils.hide
import app.json2.lazyNone
import utils.show
import app.loan.AbstractLoan
import app.loan.LoanApp
import app.loan.LoanReference
import app.loan.RefreshPair
import app.loans.LetterRepository
import app.loans3.LoanAppsRepository
import app.menu.AppMessenger
import app.stats.AnalyticsTracker
import app.ui.binding2.LoanAppBottomSheetBinding
import text.StringUtils
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loanApp.LO1003WebActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.verification.controllers.VOIEActivity
import javax.inject.Inject

/**
 * Loan-application action sheet that extends the VOA bottom sheet base. Its injected repositories
 * and permission checker must be filled by injectComponent before loadData or bindLoanApp use
 * them.
 */
class LoanAppBottomSheet() : AbstractVOABottomSheet() {
    @Inject
    lateinit var loanUtils: LetterRepository

    @Inject
    lateinit var loanAppsRepo: LoanAppsRepository

    @Inject
    lateinit var creditRepo: AppMessenger

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var userPermissions: PermissionChecker

    private var reloadPending = false

    /**
     * Assigned in onCreateView. bindLoanApp relies on it being set, which holds for loads started
     * from onResume, since onResume runs after the view is created.
     */
    private lateinit var binding: LoanAppBottomSheetBinding

    /**
     * Read lazily from the arguments and false when the arguments or the key are missing. When
     * true, the sheet hides the loan-app detail row and its view/continue button.
     */
    private val nested by lazyNone {
        arguments?.getBoolean("NESTED") ?: false
    }

    /**
     * When true, every load bypasses the cache. For example, onResume's loadData(false) still
     * passes reload = true to the repository.
     */
    private val initialReload by lazyNone {
        arguments?.getBoolean("INITIAL_RELOAD") ?: false
    }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Does nothing when no reference is in the arguments, so the sheet keeps its inflated layout.
     * The success callback binds the result and the error callback dismisses the sheet.
     */
    override fun loadData(reload: Boolean) {
        val loanAppId = arguments?.getParcelable<LoanReference>("abstract_loan_id")

        if (loanAppId != null) {
            loanAppsRepo.loadLoanApp(loanAppId, reload || initialReload)
                    .subscribe(
                            { loanApp ->
                                onLoanLoaded(loanApp)
                            },
                            { error ->
                                onLoadError(error)
                            }
                    )
        }
    }

    /**
     * The base implementation is called, but its returned view is discarded in favour of the
     * binding root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = LoanAppBottomSheetBinding.inflate(inflater, container, false)

        // Registering here and unregistering in onDestroyView gives exactly one receiver
        // registration per view lifetime, so repeated view creation does not stack receivers.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(reloadReceiver, IntentFilter("RELOAD_REQUEST_BROADCAST_RECEIVER"))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reloadReceiver)
    }

    /**
     * Reacts to the reload request action, but only reloads when the boolean extra is true, and
     * then skips the cache through loadData(true).
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without a true "RELOAD the bottom sheet?" extra (a VOA refetch) are ignored.
            if (intent.getBooleanExtra("RELOAD the bottom sheet?", false)) loadData(true)
        }
    }

    /**
     * Reloads on every resume, including a return from an activity this sheet started. The cache
     * is used unless initialReload was set.
     */
    override fun onResume() {
        super.onResume()
        loadData(false)
    }

    /**
     * Binds nothing if either the dialog or the application is null, for example after the sheet
     * has been dismissed. Otherwise it sets each row's visibility and click listener in turn.
     */
    private fun bindLoanApp(dialog: Dialog?, s: LoanApp?) {
        val safeDialog = dialog
        val loanApp = s

        if (safeDialog != null && loanApp != null) {

            binding.dismissLoanAppBottomSheet.setOnClickListener { onCloseClicked(it) }

            val displayName = loanApp!!.displayName
            // The formatted borrower name is inserted into the string resource, and the result is
            // parsed as HTML before display.
            val applicationTitle = getString(R.string.application_for, DateParser.formatName(displayName, requireContext()))
            binding.lineTitle.text = StringUtils.parseHtml(applicationTitle)
            binding.lineSubtitle.text = loanApp.getStatusWithSubmittedDate()

            // A servicer-owned application that is not yet submitted offers a continue action.
            // This opens its embedded activity at the number of completed phases and then closes
            // the sheet. Nested sheets hide the action instead.
            if (loanApp.isServicerOwned && !loanApp.isSubmitted) {
                if (!nested) {
                    // The detail row and the button share this handler, so tapping either one
                    // behaves the same.
                    fun action(view: View) {
                        val intent = Intent(getActivity(), loanApp.embeddedActivity).apply {
                            putExtra("abstract_loan_id", loanApp.loanInfo)
                            putExtra("phase_number", loanApp.boundedPhasesComplete)
                            putExtra("IS_LOAN_APP_DETAILS", false)
                        }

                        startActivity(intent)

                        dismiss()
                    }

                    show(binding.loanAppDetailsRow)
                    show(binding.viewLoanAppAction)

                    binding.loanAppDetailsRow.setOnClickListener(::action)
                    binding.viewLoanAppAction.setOnClickListener(::action)

                    binding.viewLoanAppAction.setText(R.string.continue_loan_application)
                } else {
                    hide(binding.loanAppDetailsRow)
                    hide(binding.viewLoanAppAction)
                }
            } else if (!nested) {
                fun action(view: View) {
                    if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
                        val intent = Intent(getContext(), LO1003WebActivity::class.java).apply {
                            putExtra("abstract_loan_id", loanApp.loanInfo)
                            putExtra("LO1003_BORROWER", loanApp.appUser?.firstName)
                        }

                        startActivity(intent)
                    } else {
                        val intent = Intent(getActivity(), loanApp.activity).apply {
                            putExtra("abstract_loan_id", loanApp.loanInfo)
                        }

                        startActivityForResult(intent, 123)
                    }
                }

                show(binding.loanAppDetailsRow)
                show(binding.viewLoanAppAction)

                binding.loanAppDetailsRow.setOnClickListener(::action)
                binding.viewLoanAppAction.setOnClickListener(::action)

                binding.viewLoanAppAction.setText(R.string.view_loan_application)
            } else {
                hide(binding.loanAppDetailsRow)
                hide(binding.viewLoanAppAction)
            }

            // The loan-details action needs a loan ID that actually carries a GUID, because that
            // GUID is what onLoanDetailsClicked passes on.
            val loanGuid = loanApp.loanID
            if (loanGuid != null && loanGuid.hasGuid()) {
                show(binding.viewLoanAction)
                binding.viewLoanAction.setOnClickListener { onLoanDetailsClicked(loanGuid, it) }
            } else {
                hide(binding.viewLoanAction)
            }

            // History is offered only when the application has at least one log entry.
            if (loanApp.logs.isNotEmpty()) {
                show(binding.viewLoanAppHistoryAction)
                binding.viewLoanAppHistoryAction.setOnClickListener { onHistoryClicked(loanApp, it) }
            } else {
                hide(binding.viewLoanAppHistoryAction)
            }

            // With the order-credit permission this row is always hidden and the order-credit row
            // below handles viewing. Without that permission, the row appears only when editing is
            // allowed.
            if (userPermissions.hasPermission("order_credit_enabled_for_loan_app")) {
                hide(binding.loanAppViewCreditAction)
            } else if (loanApp.isAllowEdit) {
                show(binding.loanAppViewCreditAction)
                binding.loanAppViewCreditAction.setOnClickListener { onCreditReportsClicked(loanApp, it) }
            } else {
                hide(binding.loanAppViewCreditAction)
            }

            // The label follows the credit state. For example, SOFT_RECEIVED with numCreditReports
            // = 2 reads as plural reports and with 1 as singular. Any unlisted state hides the row
            // and sets empty text, although its click listener is still attached.
            if (userPermissions.hasPermission("order_credit_enabled_for_loan_app")) {
                show(binding.loanAppOrderCreditAction)
                binding.loanAppOrderCreditAction.setText(
                        when (loanApp.creditState) {
                            OrderStatus.NOT_ORDERED -> getString(R.string.loan_bottom_sheet_order_credit_report)
                            OrderStatus.AUTHORIZATION_PENDING -> getString(R.string.loan_bottom_sheet_order_credit_report)
                            OrderStatus.SOFT_ORDERED -> getString(R.string.loan_bottom_sheet_credit_report_pending)
                            OrderStatus.HARD_ORDERED -> getString(R.string.loan_bottom_sheet_credit_report_pending)
                            OrderStatus.SOFT_RECEIVED, OrderStatus.HARD_RECEIVED ->
                                if (loanApp.numCreditReports > 1) {
                                    getString(R.string.loan_bottom_sheet_view_credit_reports)
                                } else {
                                    getString(R.string.loan_bottom_sheet_view_credit_report)
                                }
                            OrderStatus.UNKNOWN_ERROR_RECEIVED, OrderStatus.SYSTEM_ERROR_RECEIVED, OrderStatus.UNKNOWN__ ->
                                getString(R.string.loan_bottom_sheet_view_credit_error)
                            else -> {
                                hide(binding.loanAppOrderCreditAction)
                                ""
                            }
                        }
                )
                binding.loanAppOrderCreditAction.setOnClickListener { onCreditClicked(loanApp, it) }
            } else if (loanApp.isSubmitted) {
                show(binding.loanAppOrderCreditAction)
                binding.loanAppOrderCreditAction.setOnClickListener { onOrderCreditClicked(loanApp, it) }
            } else {
                hide(binding.loanAppOrderCreditAction)
            }

            // Each letter row needs both the user permission and the application's own allow flag.
            val showPrequal = userPermissions.hasPermission("user_has_prequal") && loanApp.allowPrequal
            bindLetterAction(loanApp, showPrequal, binding.prequalAction, "prequal", "LOAN_APP_generate_prequal_letter")

            val showPreApproval = userPermissions.hasPermission("user_has_pre_approval") && loanApp.allowPreapproval
            bindLetterAction(loanApp, showPreApproval, binding.preApprovalAction, "pre_approval", "LOAN_APP_generate_preapproval_letter")

            // VOIE is offered only to servicers who also have the VOIE permission.
            if (userPermissions.hasPermission("voie_enabled") && userPermissions.isServicer()) {
                show(binding.viewVoie)
                binding.viewVoie.setOnClickListener { onVoieClicked(loanApp, it) }
            } else {
                hide(binding.viewVoie)
            }

            // Viewing VOA orders requires an order with none pending and none awaiting approval.
            // The review row below requires at least one awaiting approval, so the two rows never
            // show together.
            if (loanApp.hasVOAOrder && loanApp.pendingVOAOrders == 0 && loanApp.needingReportApprovalVOAOrders == 0 && loanApp.appUser != null) {
                show(binding.viewVoaOrders)
                binding.viewVoaOrders.setOnClickListener { onVoaClicked(loanApp, it) }
            } else {
                hide(binding.viewVoaOrders)
            }

            if (loanApp.needingReportApprovalVOAOrders > 0 && loanApp.pendingVOAOrders == 0 && loanApp.appUser != null) {
                binding.voaReviewCount.text = loanApp.needingReportApprovalVOAOrders.toString()
                show(binding.reviewPendingVoaOrders)
                binding.reviewPendingVoaOrders.setOnClickListener { onVoaReviewClicked(loanApp, it) }
            } else {
                hide(binding.reviewPendingVoaOrders)
            }

            // There is no else branch, so without the permission the AUS row keeps whatever
            // visibility it already had.
            if (userPermissions.hasPermission("aus_enabled")) {
                show(binding.ausAction)
                binding.ausAction.setOnClickListener { onAusClicked(loanApp, it) }
            }

            // While any VOA order is still processing, tapping this row offers the resend dialog
            // from the base class.
            if (loanApp.pendingVOAOrders > 0) {
                show(binding.processingVoaOrder)
                binding.processingVoaOrder.setOnClickListener { onRefreshClicked(loanApp, it) }
            } else {
                hide(binding.processingVoaOrder)
            }

            if (loanApp.appUser == null) {
                hide(binding.loanAppSendMessageAction)
            } else {
                show(binding.loanAppSendMessageAction)
                // An empty first name falls back to the default borrower name in the contact
                // label.
                val userName = loanApp.appUser.firstName.let { if (it.isEmpty()) getString(R.string.loan_bottom_sheet_default_borrower_name) else it }
                binding.loanAppSendMessageAction.text = getString(R.string.loan_bottom_sheet_contact_person, userName)
                binding.loanAppSendMessageAction.setOnClickListener { onContactClicked(loanApp, it) }
            }

            if (!loanApp.isAllowReturn) {
                hide(binding.returnLoanAppAction)
            } else {
                show(binding.returnLoanAppAction)
                binding.returnLoanAppAction.setOnClickListener { onReturnClicked(loanApp, it) }
            }

            if (!loanApp.isAllowDelete) {
                hide(binding.deleteLoanAppAction)
            } else {
                show(binding.deleteLoanAppAction)
                binding.deleteLoanAppAction.setOnClickListener { onDeleteClicked(loanApp, it) }
            }

            // Ordering VOA requires the permission, the application's flag, a submitted
            // application and a linked user. The tap goes through onForceReloadClicked.
            if (userPermissions.hasPermission("hasVoa") && loanApp.allowVOAOrder && loanApp.isSubmitted && loanApp.appUser != null) {
                show(binding.orderVoa)
                binding.orderVoa.setOnClickListener { onForceReloadClicked(loanApp, it) }
            } else {
                hide(binding.orderVoa)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onRefreshClicked(loanApp: LoanApp, view: View) {
        showResendDialog(RefreshPair(loanApp.loanInfo))
    }

    /**
     * The confirmation dialog is shown on the activity's fragment manager, so it remains after
     * this sheet dismisses itself immediately afterwards.
     */
    private fun onDeleteClicked(loanApp: LoanApp, view: View) {
        DeleteLoanAppDialog.newInstance(loanApp.loanInfo).show(requireActivity().supportFragmentManager, "DeleteLoanAppDialog")

        logUtils.logEvent("LOAN_delete_application")

        dismiss()
    }

    /**
     * The non-null assertion holds because the contact row is shown only when appUser is non-null.
     */
    private fun onContactClicked(loanApp: LoanApp, view: View) {
        val fragment = ContactBottomSheet.newInstance(loanApp.appUser!!.contactId)
        reloadPending = false
        fragment.show(requireActivity().supportFragmentManager, "ContactBottomSheet")

        dismiss()
    }

    /**
     * Unlike delete, this leaves the sheet open while the return dialog is displayed.
     */
    private fun onReturnClicked(loanApp: LoanApp, view: View) {
        ReturnLoanAppDialog.newInstance(loanApp.loanInfo).show(requireActivity().supportFragmentManager, "ReturnLoanAppDialog")
    }

    private fun onVoieClicked(loanApp: LoanApp, view: View) {
        startVoieActivity(loanApp)
    }

    private fun onHistoryClicked(loanApp: LoanApp, view: View) {
        logUtils.logEvent("LOAN_APP_view_history")

        val intent = Intent(getActivity(), LoanAppHistoryActivity::class.java).apply {
            putExtra("abstract_loan_id", loanApp.loanInfo)
        }

        startActivity(intent)
    }

    /**
     * Logs two analytics events after the order activity has started.
     */
    private fun onOrderCreditClicked(loanApp: LoanApp, view: View) {
        val intent = Intent(getActivity(), CreditOrderActivity::class.java).apply {
            putExtra("abstract_loan_id", loanApp.loanInfo)
        }

        startActivity(intent)
        logUtils.logEvent("LOAN_order_credit_report")
        logUtils.logEvent("CREDIT_order_from_loan_app")
    }

    private fun onCreditReportsClicked(loanApp: LoanApp, view: View) {
        val intent = Intent(getActivity(), CreditReportsActivity::class.java).apply {
            putExtra("abstract_loan_id", loanApp.loanInfo)
        }

        startActivity(intent)

        logUtils.logEvent("LOAN_view_credit_reports")
    }

    /**
     * Uses its own extra key, not the abstract_loan_id key used by the other launches.
     */
    private fun onCreditClicked(loanApp: LoanApp, view: View) {
        val intent = Intent(getActivity(), CreditActivityV2::class.java).apply {
            putExtra("CREDIT_LOAN_APP_ID", loanApp.loanInfo)
        }

        startActivity(intent)
    }

    /**
     * Partners with the new loan experience enabled get the V2 details screen, keyed by the GUID.
     * Everyone else gets the loan bottom sheet on the activity's fragment manager, and this sheet
     * closes.
     */
    private fun onLoanDetailsClicked(loanId: LoanReference, view: View) {
        if (userPermissions.isPartner() && userPermissions.hasPermission("enable_new_partner_loan_experience")) {
            startActivity(Intent(context, LoanDetailsV2::class.java).apply {
                putExtra(LoanDetailsV2.getLoanGuidExtraKey(), loanId.guid)
            })
        } else {
            LoanBottomSheet.newInstance(activity?.supportFragmentManager, loanId)
            dismiss()
        }
    }

    /**
     * Marks a reload as pending before opening the base class's request form for this application.
     */
    private fun onForceReloadClicked(loanApp: LoanApp, view: View) {
        reloadPending = true
        openRequestForm(RefreshPair(loanApp.loanInfo))
    }

    /**
     * Opens the VOA viewer read-only. The review variant below opens the same viewer with review
     * enabled, for a result with request code 222.
     */
    private fun onVoaClicked(loanApp: LoanApp, view: View) {
        val intent = Intent(getActivity(), VOAViewerActivity::class.java).apply {
            putExtra("ALLOW_VOA_REVIEW", false)
            putExtra("VOA_REFRESH_PAIR", RefreshPair(loanApp.loanInfo))
        }

        startActivity(intent)
    }

    private fun onVoaReviewClicked(loanApp: LoanApp, view: View) {
        val intent = Intent(getActivity(), VOAViewerActivity::class.java).apply {
            putExtra("ALLOW_VOA_REVIEW", true)
            putExtra("VOA_REFRESH_PAIR", RefreshPair(loanApp.loanInfo))
        }

        startActivityForResult(intent, 222)
    }

    private fun onAusClicked(loanApp: LoanApp, view: View) {
        val intent = Intent(getActivity(), AUSActivity::class.java).apply {
            putExtra("AUS_LOAN_APP_ID", loanApp.loanInfo)
        }

        startActivity(intent)
    }

    /**
     * A null application puts a null loan ID extra into the intent.
     */
    private fun startVoieActivity(loanApp: LoanApp?) {
        val intent = Intent(context, VOIEActivity::class.java).apply {
            putExtra("VOIE_LOAN_APP_ID", loanApp?.loanInfo)
        }

        startActivity(intent)
    }

    /**
     * The label inserts the repository's term for the letter type into the send-letter string, for
     * example the term returned for "prequal". The click handler reuses the same type and event
     * name.
     */
    private fun bindLetterAction(loanApp: AbstractLoan, show: Boolean, tv: TextView, letterType: String, eventName: String) {
        if (show) {
            show(tv)
            tv.text = getString(R.string.loan_bottom_sheet_send_letter, loanUtils.getLetterTerm(letterType))
            tv.setOnClickListener {
                onLetterClicked(letterType, loanApp, eventName, it)
            }
        } else {
            hide(tv)
        }
    }

    /**
     * Starts letter generation for the given type and then logs the caller-supplied analytics
     * event.
     */
    private fun onLetterClicked(letterType: String, loanApp: AbstractLoan, eventName: String, view: View) {
        val intent = Intent(activity, LetterGenerationMainActivity::class.java).apply {
            putExtra("letter_type", letterType)
            putExtra("abstract_loan_id", loanApp.loanInfo)
        }

        startActivity(intent)

        logUtils.logEvent(eventName)
    }

    /**
     * Passes the sheet's current dialog, so a result that arrives while no dialog exists binds
     * nothing.
     */
    private fun onLoanLoaded(loanApp: LoanApp) {
        bindLoanApp(dialog, loanApp)
    }

    /**
     * Any load failure closes the sheet; the error itself is not displayed.
     */
    private fun onLoadError(error: Throwable) {
        dismiss()
    }

    companion object {
        /**
         * Stores the reference and both flags in the arguments so the lazy properties can read
         * them later. The sheet is shown only when a fragment manager is given; with null it is
         * returned unshown.
         */
        fun newInstance(
                fm: FragmentManager?,
                loanAppID: LoanReference,
                nested: Boolean = false,
                forceReload: Boolean = false
        ): LoanAppBottomSheet {
            val dialog = LoanAppBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("abstract_loan_id", loanAppID)
                    putBoolean("NESTED", nested)
                    putBoolean("INITIAL_RELOAD", forceReload)
                }
            }

            fm?.let { dialog.show(it, "LoanAppBottomSheet") }

            return dialog
        }
    }
}
