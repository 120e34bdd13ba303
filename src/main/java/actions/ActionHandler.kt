/*
 * Turns activity-feed actions into navigation, dialogs and network calls. Each method takes the
 * ActivityFeedActivity it acts on as a parameter instead of holding it. Action arguments arrive as
 * a type string plus an untyped value; toLoanId and handleDocumentAction read that type to pick a
 * loan kind or a viewer, and their casts assume the value matches the type. Suspend methods switch
 * to the main dispatcher before touching views, and some of them toggle the activity's loading
 * indicator around remote calls made through ServiceManager. Rejection is a chain:
 * showRejectDialog collects a reason and, on commit, submitRejection sends it through
 * LoanRepository and raises an alert on failure.
 */
package actions

import unnamed.ActivityFeedVOAQuery
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.api.ServiceManager
import app.auth.PasscodeManager
import app.auth.PermissionChecker
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.LoProfile
import app.contacts3.Link
import app.fragments.AppraisalHistoryData
import app.json.mapToJsonString
import app.mapper.toAccountRecord
import app.loan.ActionOption
import app.loan.Appraisal
import app.loan.Assignment
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.VoaAccount
import app.loans.LoanRepository
import app.loans2.ActivityAction
import app.menu.AppMessenger
import app.prefs.Preferences as ActivityFeedPrefs
import app.stats.AnalyticsTracker
import com.apollographql.apollo.coroutines.await
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.loans.client.app.R
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import share.ShareRequest

/**
 * Handles actions for the activity feed.
 */
class ActionHandler(
    private var logUtils: AnalyticsTracker,
    private var toaster: AppMessenger,
    private var userPermissions: PermissionChecker,
    private var loanRequestUtils: LoanRepository,
    private var snServiceProvider: ServiceManager,
    private var passcodeUtils: PasscodeManager
) {

    /**
     * Being lateinit, reading dataSource before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataSource: ActivityFeedPrefs

    companion object {

        /**
         * Its parameters match DialogInterface.OnClickListener, so it can be passed as a function
         * reference to a dialog button.
         */
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    /**
     * The argument value must be a String guid or the cast throws. Type "UserLoanApp" gives
     * LOAN_APP and "RemoteLoan" gives REMOTE_LOAN; any other type, such as "Loan", falls back to
     * LOAN.
     */
    fun toLoanId(action: ActivityAction): LoanReference {
        val guid: String = action.argument.value as String
        val resourceType = when (action.argument.type) {
            "UserLoanApp" -> LoanEntityType.LOAN_APP
            "RemoteLoan" -> LoanEntityType.REMOTE_LOAN
            else -> LoanEntityType.LOAN
        }
        return LoanReference(resourceType, guid)
    }

    suspend fun handleDisclosures(
        assignmentGuid: String,
        abstractLoanID: LoanReference,
        context: ActivityFeedActivity
    ) {
        // Runs on the main dispatcher because setLoading and the bottom sheet touch views, while
        // the network wait suspends without blocking that thread.
        withContext(Dispatchers.Main) {
            context.setLoading(true)
            try {
                val assignment = snServiceProvider.service.getAssignment(assignmentGuid)
                    .awaitSingleOrNull()
                // When an assignment comes back, the sheet is shown and loading stays on. A
                // missing assignment clears loading, and a thrown exception clears it and is then
                // rethrown to the caller.
                if (assignment != null) {
                    ActivityFeedDisclosureAssignmentBottomSheet.newInstance(
                        context.supportFragmentManager, abstractLoanID, assignment
                    )
                } else {
                    context.setLoading(false)
                }
            } catch (e: Exception) {
                context.setLoading(false)
                throw e
            }
        }
    }

    fun handleLink(link: Link, context: ActivityFeedActivity) {
        // Only link type 72 opens the VOA bouncer screen with fixed extras. Any other type, or an
        // empty type id, goes to the activity's own link handling.
        if (link.linkTypeId.isNotEmpty() && link.linkTypeId.toInt() == 72) {
            val intent = Intent(context, VOABouncerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("page_number", 123)
            intent.putExtra("key", "verification_of_assets")
            context.startActivity(intent)
        } else {
            context.handleLink(link)
        }
    }

    fun openOnboarding(context: ActivityFeedActivity) {
        logUtils.logEvent("HOME_quickactions_ob")
        context.startActivity(Intent(context, OBActivity::class.java))
    }

    fun shareProfile(profile: LoProfile, context: ActivityFeedActivity) {
        logUtils.logEvent("SHARE_via_main_page")
        logUtils.logEvent("HOME_quickactions_share")
        // With this permission, the unified share screen starts for a result under request code
        // 123. Without it, a ShareRequest is built from the profile's contact id and its partner's
        // contact id, which is null when there is no partner, and that request opens the share
        // flow.
        if (userPermissions.hasPermission("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            context.startActivityForResult(
                Intent(context, UnifiedShareFlowActivity::class.java),
                123
            )
        } else {
            ShareRequest(
                profile.contactID,
                profile.partner?.contactID
            ).apply {
                logUtils.logEvent("SHARE_flow_start")
                open(context, userPermissions)
            }
        }
    }

    /**
     * Sends the loan reference derived by toLoanId to the credit order screen under
     * "abstract_loan_id".
     */
    fun openCreditOrder(action: ActivityAction, context: ActivityFeedActivity) {
        context.navController.navigate(
            R.id.creditOrderActivity,
            bundleOf("abstract_loan_id" to toLoanId(action))
        )
    }

    fun showDisclosureAssignment(
        assignment: Assignment,
        actionOption: ActionOption,
        context: ActivityFeedActivity
    ) {
        // Loading is turned on before the sheet is shown, and no loan reference is passed here,
        // unlike in handleDisclosures.
        context.setLoading(true)
        ActivityFeedDisclosureAssignmentBottomSheet.newInstance(
            context.supportFragmentManager,
            null,
            assignment,
            actionOption
        )
    }

    fun submitRejection(
        documentId: String?,
        msg: String,
        context: ActivityFeedActivity
    ) {
        // Only exceptions thrown while building or subscribing reach this catch. Errors emitted
        // later by the stream are handled by the subscriber's error callback.
        try {
            // Sends the rejection with a null first argument and the given document id, and
            // ignores success. The error callback posts the alert to the UI thread because this
            // call does not set the thread the stream reports on.
            loanRequestUtils.rejectLoan(null, documentId, msg).subscribe({}, { e ->
                e.printStackTrace()
                context.runOnUiThread {
                    toaster.showAlert(context.getString(R.string.failed_to_reject_document))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            toaster.showAlert(context.getString(R.string.failed_to_reject_document))
        }
    }

    /**
     * Committing the dialog submits the typed reason for the same id, and cancelling it does
     * nothing.
     */
    suspend fun showRejectDialog(id: String, context: ActivityFeedActivity) =
        withContext(Dispatchers.Main) {
            RejectLoanDocDialog.show(context.supportFragmentManager, id) { isCommit, rejectionText ->
                if (isCommit) {
                    submitRejection(id, rejectionText, context)
                }
            }
        }

    /**
     * Uses the same "abstract_loan_id" argument as openCreditOrder, but opens the loan application
     * details screen.
     */
    fun openLoanAppDetails(action: ActivityAction, context: ActivityFeedActivity) {
        context.navController.navigate(
            R.id.loanAppDetailsActivity,
            bundleOf("abstract_loan_id" to toLoanId(action))
        )
    }

    fun showToast(text: String, context: ActivityFeedActivity) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    fun showContact(data: AppraisalHistoryData.Argument.AsAppUser, context: ActivityFeedActivity) {
        // A null guid becomes an empty string, and the id is passed on unchanged.
        val contactRef = ContactRef(ContactType.APP_USER, data.guid ?: "", data.id)
        val dialog = ContactBottomSheet.newInstance(contactRef)
        dialog.show(context.supportFragmentManager, "ContactBottomSheet")
    }

    fun openAppraisal(action: ActivityAction, context: ActivityFeedActivity) {
        val appraisal = action.argument.value
        // Any value that is not an Appraisal, including null, only raises an alert.
        if (appraisal !is Appraisal) {
            toaster.showAlert(context.getString(R.string.invalid_appraisal_data))
        } else {
            (context.vm.appraisalEvents as MutableLiveData<Appraisal>).value = appraisal
            context.vm.loading.value = false
            context.navController.navigate(
                R.id.activityFeedAppraisalFragment,
                bundleOf(
                    "APPRAISAL" to appraisal.toMap().mapToJsonString()
                )
            )
        }
    }

    fun openCreditReport(guid: String, context: ActivityFeedActivity) {
        // The credit report PDF opens only when a passcode is stored; otherwise a dialog asks the
        // user to create one first.
        if (passcodeUtils.hasStoredPasscode()) {
            context.navController.navigate(
                R.id.pdfViewerActivity,
                bundleOf("URL_EXTRA" to "/app_api/v1/view_doc/credit_report/$guid")
            )
        } else {
            val dialog = AlertDialog.Builder(context).apply {
                setTitle(context.getString(R.string.sorry))
                setMessage(context.getString(R.string.create_passcode_first))
                // dismissDialog makes the OK button only close the dialog.
                setPositiveButton(R.string.basic_ok, ::dismissDialog)
                create()
            }
            // Calling show on the builder creates and displays the dialog.
            dialog.show()
        }
    }

    /**
     * REJECT_EXTRA is true for every document except the credit authorization one. The name check
     * ignores case, so a name that differs from the resource text only in letter case still turns
     * rejection off.
     */
    fun openLoanDoc(loanDoc: AppraisalHistoryData.Argument.AsLoanDoc, context: ActivityFeedActivity) {
        context.navController.navigate(
            R.id.pdfViewerActivity,
            bundleOf(
                "URL_EXTRA" to "/app_api/v1/view_doc/loan_doc/${loanDoc.guid}",
                "REJECT_EXTRA" to !loanDoc.name.equals(
                    context.resources.getString(R.string.credit_authorization_document),
                    true
                ),
                "from_activity_feed" to true,
                "LOAN_DOC_ID" to loanDoc.id,
            )
        )
    }

    fun handleDocumentAction(action: ActivityAction, context: ActivityFeedActivity) {
        // Only "LoanDoc" and "CreditReport" do anything, and other types are ignored. The value
        // must match its type or the cast throws.
        when (action.argument.type) {
            "LoanDoc" ->
                openLoanDoc(
                    action.argument.value as
                        AppraisalHistoryData.Argument.AsLoanDoc, context
                )
            "CreditReport" ->
                openCreditReport(action.argument.value as String, context)
        }
    }

    /**
     * Back from two-factor authentication (local broadcast FROM=twoFactorAuth): the assignment and
     * action option it carries are taken up again in the disclosure sheet, which runs the action.
     */
    suspend fun onTwoFactorAuthResult(intent: Intent, context: ActivityFeedActivity) = withContext(Dispatchers.Main) {
        // If either extra is missing, the method returns without showing anything.
        val assignment = intent.getParcelableExtra<Assignment>("assignment") ?: return@withContext
        val actionOption = intent.getParcelableExtra<ActionOption>("actionOption") ?: return@withContext
        showDisclosureAssignment(assignment, actionOption, context)
    }

    /** Back from the PDF viewer after "reject" on a loan document: asks for the rejection reason. */
    suspend fun openLoanDocument(loanDocId: String?, context: ActivityFeedActivity) {
        // A null or empty id skips the dialog.
        if (!loanDocId.isNullOrEmpty()) showRejectDialog(loanDocId, context)
    }

    fun showLoanBottomSheet(action: ActivityAction, context: ActivityFeedActivity) {
        // Opens the loan sheet for the reference derived by toLoanId.
        LoanBottomSheet.newInstance(context.supportFragmentManager, toLoanId(action))
    }

    suspend fun viewVoaReport(
        guid: String,
        context: ActivityFeedActivity
    ) = withContext(Dispatchers.Main) {
        // Loading is turned on before the query and cleared at the end on both the success path
        // and the caught-error path.
        context.setLoading(true)
        try {
            val getOrderQuery = ActivityFeedVOAQuery(guid)
            val apolloCall = snServiceProvider
                .graphqlClient.query(getOrderQuery)
            val response = apolloCall.await()
            val verificationOrder = response.data?.verification_order
            val orderFragment = verificationOrder?.fragments?.voaFields
            // Only a ready report opens the viewer; a missing order, fragment or flag counts as
            // not ready.
            if (orderFragment?.report_ready == true) {
                val accounts = orderFragment.account_report?.accounts?.map {
                    it.toAccountRecord()
                }
                // Review is allowed unless report_approved is true, so a null approval still
                // allows it. Missing accounts are passed as an empty list.
                context.navController.navigate(
                    R.id.VOAViewerActivity,
                    bundleOf(
                        "from_activity_feed" to true,
                        "ALLOW_VOA_REVIEW" to (orderFragment.report_approved != true),
                        "accounts" to (accounts ?: emptyList<VoaAccount>()),
                        "orderGuid" to orderFragment.guid,
                        "voaType" to orderFragment.voa_type
                    )
                )
            } else {
                // The code is already on the main dispatcher here, so the toast runs on the UI
                // thread either way.
                context.runOnUiThread { showVoaNotReady(context) }
            }
        } catch (e: Exception) {
            // Any Exception from the query or the account mapping shows a generic error toast
            // instead of reaching the caller.
            context.runOnUiThread { showVoaError(context) }
        }
        context.setLoading(false)
    }

    /**
     * Shows a short toast when the order exists but its report is not ready, or when no order data
     * came back.
     */
    private fun showVoaNotReady(activity: ActivityFeedActivity) {
        android.widget.Toast.makeText(
            activity,
            activity.getString(R.string.voa_not_ready),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shows a short toast with a separate error message when loading the report threw.
     */
    private fun showVoaError(activity: ActivityFeedActivity) {
        android.widget.Toast.makeText(
            activity,
            activity.getString(R.string.error_loading_voa),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}
