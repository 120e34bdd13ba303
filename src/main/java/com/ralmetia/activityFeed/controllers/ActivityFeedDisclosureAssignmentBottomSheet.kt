/*
 * Shows a bottom sheet for one loan assignment and runs the action the user picks there, or an
 * action handed in when the sheet is created. newInstance writes the assignment and the optional
 * action into the arguments as JSON strings and shows the sheet, and lazy properties parse them
 * back when first read. If an action was handed in, onCreate runs it at once; otherwise
 * updateContent fills in the labels and wires one button per action option to completeRequest.
 * Fetch-based actions run in the activity's view model, turn on the host's loading state and
 * dismiss when the fetch ends. Upload goes through a PDF picker whose result comes back through
 * onActivityResult to handleExternalDoc, which imports the file and navigates to the send screen.
 */
package com.ralmetia.activityFeed.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import app.loans.AssignmentRepository as AssignmentsProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse as AssignmentDetails
import app.loan.Folder
import app.loan.LoanReference as LoanId
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import databinding.DisclosureAssignmentBottomSheetBinding
import app.di.AppInjector
import app.document.Document
import app.contacts3.Link
import app.contacts3.isContactRefValid
import app.json.mapToJsonString
import app.stats.AnalyticsTracker as LogUtils
import org.json.JSONObject
import app.auth.PermissionChecker
import app.json2.openLink
import app.json2.showShortToast
import app.json2.show
import app.json2.hide
import app.json2.formatDate
import app.json2.parseDate
import app.json2.hasValue
import app.activityfeed.ActivityFeedViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class ActivityFeedDisclosureAssignmentBottomSheet : SNBottomSheet(),
	CoroutineScope {

	@Inject lateinit var logUtils: LogUtils
	@Inject lateinit var assignmentsProvider: AssignmentsProvider
	@Inject
	lateinit var permissionChecker: PermissionChecker
	@Inject
	lateinit var scannerUtils: ScannerUtils

	private lateinit var binding: DisclosureAssignmentBottomSheetBinding
	val viewModel: ActivityFeedViewModel by activityViewModels()
	/**
	 * Parsed from the "assignment" argument, which newInstance always sets, so the sheet must be
	 * created through newInstance.
	 */
	private val assignment by lazy {
		Assignment.CREATOR.FROM_JSON.invoke(JSONObject(arguments?.getString("assignment").orEmpty()))
	}
	/**
	 * Null unless newInstance received an actionOption; when it is set, onCreate runs that action
	 * without waiting for a tap.
	 */
	private val actionOption by lazy {
		if (arguments?.containsKey("actionOption") == true) {
			ActionOption.CREATOR.fromJson.invoke(JSONObject(arguments?.getString("actionOption").orEmpty()))
		} else {
			null
		}
	}
	/**
	 * A SupervisorJob keeps one failed child coroutine from cancelling the others started through
	 * launch, and pairing it with Main keeps handleExternalDoc's view and navigation calls on the
	 * main thread.
	 */
	private val job = SupervisorJob()
	/**
	 * Set in onAttach and cleared in onDetach, so calls made through it after detach do nothing.
	 */
	var feedActivity: ActivityFeedActivity? = null
		private set
	var navController: NavController? = null


	override val coroutineContext: CoroutineContext
		get() = job + Dispatchers.Main

	override fun injectComponent(appComponent: AppInjector) { appComponent.inject(this) }

	companion object Factory {

		/**
		 * Stores loanID only when it is non-null, and shows the sheet before returning it under
		 * the tag "DisclosureAssignmentBottomSheet".
		 */
		fun newInstance(fm: FragmentManager, loanID: LoanId?, assignment: Assignment, actionOption: ActionOption? = null): ActivityFeedDisclosureAssignmentBottomSheet {
			val bs = ActivityFeedDisclosureAssignmentBottomSheet()
			val args = Bundle()
			args.putString("assignment", assignment.toPayload().mapToJsonString())
			if (actionOption != null) {
				args.putString("actionOption", actionOption.toMap().mapToJsonString())
			}
			loanID?.let { args.putParcelable("abstract_loan_id", loanID) }
			bs.arguments = args
			bs.show(fm, "DisclosureAssignmentBottomSheet")
			return bs
		}
	}

	/**
	 * Scan and contact act and dismiss right away; upload dismisses once the picker result is
	 * handled. Accept, view, print and esign fetch the
	 * assignment details first and dismiss only after the fetch ends. Any other type does nothing.
	 */
	fun completeRequest(assignment: Assignment, actionOption: ActionOption) {

		when (actionOption.type) {

			"scan", "scan_disclosure_doc" -> {
				// Passes the assignment's guid and label, so the scan is tied to this assignment.
				NewScanFragment.Companion.newInstance(
					parentFragmentManager,
					assignment.label,
					null,
					assignmentId = assignment.guid,
					folder = null
				)
				dismiss()
			}
			"upload", "upload_disclosure_doc" -> {
				logUtils.trackStatMessage("SCAN_chose_send_file")
				// Request code 9 must match the check in onActivityResult, and the sheet stays
				// open until that result arrives.
				startActivityForResult(scannerUtils.createPdfPickerIntent(), 9)
			}
			"contact" -> {
				// A valid contact reference opens the saved contact card; otherwise the raw
				// assignee is shown. With no assignee, nothing opens, but the sheet is still
				// dismissed.
				if (assignment.assignee?.contactId != null && isContactRefValid(assignment.assignee.contactId)) {
					// if available, load their contact card
					ContactBottomSheet.newInstanceForContact(assignment.assignee.contactId).show(
						parentFragmentManager, "ContactBottomSheet"
					)
				} else {
					assignment.assignee?.let {
						ContactBottomSheet.newInstance(it).show(
							parentFragmentManager, "ContactBottomSheet"
						)
					}
				}
				dismiss()
			}
			"accept", "view", "print" -> viewModel.launchWithDefaults(dispatcher = Dispatchers.Main) { redirectRequest(assignment, actionOption) }
			"esign" -> viewModel.launchWithDefaults(dispatcher = Dispatchers.Main) { esignRequest(assignment, actionOption) }
		}
	}

	/**
	 * If the fetch returns null or there is no navController, the method skips straight to
	 * dismiss. twoFactorNeeded is checked before allowOnMobile, so twoFactorNeeded=true,
	 * allowOnMobile=true starts the two-factor flow. twoFactorNeeded=false, allowOnMobile=false
	 * shows the "unable to complete on mobile" dialog.
	 */
	private suspend fun esignRequest(assignment: Assignment, actionOption: ActionOption) {
		feedActivity?.setLoading(true)
		val fetched = assignmentsProvider.fetchAssignmentDetails(assignment).awaitSingleOrNull()
		fetched?.let {
			if (navController != null) {
				if (!it.twoFactorNeeded && !it.allowOnMobile) {
					// The alert is built on the fragment's context rather than on the sheet's
					// dialog, so it stays on screen after dismiss runs below.
					AlertDialog.Builder(requireContext()).apply {
						setTitle(R.string.unable_to_complete_on_mobile)
						setMessage(R.string.unable_to_complete_on_mobile_message)
						setPositiveButton(R.string.basic_ok, null)
						setCancelable(false)
						show()
					}

				} else if (it.twoFactorNeeded) {
					withContext(Dispatchers.IO) { launchTwoFactorFlow(assignment, actionOption) }
				} else if (it.allowOnMobile) {
					// The urlType "pdf" or "view" opens the URL directly with sharing allowed and
					// no accept flag, "docmagic" opens it as an in-app link, and any other type
					// goes to openExternalDocument.
					when (it.urlType) {
						"pdf", "view" -> {
							val bundle = Bundle()
							bundle.putString("URL_EXTRA", it.url)
							bundle.putBoolean("URL_DIRECT", true)
							bundle.putBoolean("ALLOW_SHARE", true)
							bundle.putBoolean("ACCEPT_EXTRA", false)
							withContext(Dispatchers.IO) { openLinkBundle(bundle) }
						}

						"docmagic" -> {
							context?.let { ctx -> ctx.openLink(Link(linkUrl = it.url, forExternalBrowser = false), false) }
						}

						else -> {
							withContext(Dispatchers.IO) { openExternalDocument(it, assignment) }
						}
					}
				}
			}
		}
		dismiss()
	}

	/**
	 * Uses the same fetch and null handling as esignRequest, but has no mobile check. Only
	 * twoFactorNeeded changes the path.
	 */
	private suspend fun redirectRequest(assignment: Assignment, actionOption: ActionOption) {
		feedActivity?.setLoading(true)
		val fetched = assignmentsProvider.fetchAssignmentDetails(assignment).awaitSingleOrNull()
		fetched?.let {
			if (navController != null) {
				if (it.twoFactorNeeded) {
					withContext(Dispatchers.IO) { launchTwoFactorFlow(assignment, actionOption) }
				} else {
					val bundle = Bundle()
					bundle.putString("URL_EXTRA", it.url)
					bundle.putBoolean("URL_DIRECT", true)
					// accept links disable sharing and set the accept flag
					if (actionOption.type == "accept") {
						bundle.putBoolean("ALLOW_SHARE", false)
						bundle.putBoolean("ACCEPT_EXTRA", true)
					} else {
						bundle.putBoolean("ALLOW_SHARE", true)
						bundle.putBoolean("ACCEPT_EXTRA", false)
					}

					withContext(Dispatchers.IO) { openLinkBundle(bundle) }
				}
			}
		}
		dismiss()
	}

	private suspend fun openExternalDocument(details: AssignmentDetails, assignment: Assignment) {
	}

	private suspend fun openLinkBundle(bundle: Bundle) {
	}

	private suspend fun launchTwoFactorFlow(assignment: Assignment, actionOption: ActionOption) {
	}

	/**
	 * Creates a new Document from the folder, stamped with the assignment's guid and label. It
	 * waits for the import, then passes the document in a bundle to docSendActivity. Errors become
	 * toasts, and only unexpected errors are reported. dismiss runs after both the success and
	 * failure paths.
	 */
	private fun handleExternalDoc(intent: Intent, resultCode: Int, assignment: Assignment, folder: Folder?) {
		launch {
			try {
				// importFromIntent runs inside the try block, so its own failures are handled by
				// the catch below.
				val doc = scannerUtils.importFromIntent(requireContext(), intent, resultCode, Document.Factory.createFromFolder(folder).apply {
					this.assignmentId = assignment.guid
					this.name = assignment.label
				}).await()
				val bundle = Bundle()
				doc.writeToBundle(bundle)
				navController?.navigate(R.id.docSendActivity, bundle)
			} catch (e: Exception) {
				when (e) {
					is ScannerUtils.NotAPdfException ->
						context?.let { it.showShortToast(getString(R.string.file_must_be_pdf)) }
					is SecurityException ->
						context?.let { it.showShortToast(getString(R.string.cant_send_locked_doc)) }
					else -> {
						logUtils.reportError(e)
						context?.let { it.showShortToast(getString(R.string.problem_loading_file)) }
					}
				}
			}
			dismiss()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)

		// A picker result with RESULT_OK and data is imported; any other outcome for request code
		// 9, such as a cancel, just closes the sheet. Other request codes are ignored here.
		if (resultCode == android.app.Activity.RESULT_OK && requestCode == 9 && intent != null) {
			handleExternalDoc(intent, resultCode, assignment, null)
		} else if (requestCode == 9) {
			dismiss()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This cast, like the one in onAttach, requires the host to be ActivityFeedActivity and
		// throws for any other host.
		navController = (context as ActivityFeedActivity).navController

		// The preset action runs here, before onResume calls updateContent.
		if (actionOption != null) {
			completeRequest(assignment, actionOption as ActionOption)
		}
	}

	/**
	 * binding is only assigned here, so updateContent depends on this having run, which its dialog
	 * null check guards.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val bottomSheetDialog = BottomSheetDialog(requireContext())
		val view = LayoutInflater.from(requireContext()).inflate(R.layout.disclosure_assignment_bottom_sheet, null)
		binding = DisclosureAssignmentBottomSheetBinding.bind(view)
		bottomSheetDialog.setContentView(view)
		bottomSheetDialog.show()
		return bottomSheetDialog
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		feedActivity = context as ActivityFeedActivity
		// fetch actions set loading to true. Resetting it here and in onDetach keeps the host from
		// being left in a loading state.
		feedActivity?.setLoading(false)
	}

	override fun onDetach() {
		super.onDetach()
		feedActivity?.setLoading(false)
		feedActivity = null
	}

	override fun onResume() {
		super.onResume()
		updateContent(false)
	}

	override fun updateContent(refresh: Boolean) {

		// Nothing to update without a dialog
		if (dialog == null) {
			return
		}

		binding.titleText.text = assignment.label

		if (assignment.subLabel.hasValue()) {
			binding.subtitleText.text = assignment.subLabel
			binding.subtitleText.show()
		} else {
			binding.subtitleText.hide()
		}

		if (assignment.typeLabel.hasValue()) {
			binding.typeText.text = assignment.typeLabel
			binding.typeText.show()
		} else {
			binding.typeText.hide()
		}

		// Each button is hidden first, so only the buttons matching the current actionOptions
		// reappear on a later call.
		binding.acceptButton.hide()
		binding.viewButton.hide()
		binding.extraActionButton.hide()
		binding.printButton.hide()
		binding.scanButton.hide()
		binding.uploadButton.hide()
		binding.dueDateText.hide()

		if (assignment.dueDate.hasValue()) {
			binding.dueDateText.show()
			binding.dueDateText.text = getString(R.string.due, assignment.dueDate.parseDate().formatDate())
		}

		// "accept" and "esign" share acceptButton, so when both are present, the later option sets
		// its label and click handler. Unknown types map to null and add no button.
		for (actionOption in assignment.actionOptions) {

			val optionView = when (actionOption.type) {
				"upload", "upload_disclosure_doc" -> binding.uploadButton
				"scan", "scan_disclosure_doc" -> binding.scanButton
				"accept", "esign" -> binding.acceptButton
				"print" -> binding.printButton
				"view" -> binding.viewButton
				"contact" -> binding.contactButton
				else -> null
			}

			optionView?.let { it.show() }
			optionView?.text = actionOption.label
			// Each click passes the option from its own loop iteration, not the sheet's preset
			// actionOption.
			optionView?.setOnClickListener { completeRequest(assignment, actionOption) }
		}
	}
}
