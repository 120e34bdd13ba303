/*
 * Shows a bottom sheet of actions for one loan document, or for adding a new one when no document
 * is given. newInstance packs the document, loan reference and borrower ID into the arguments and
 * shows the sheet. onCreateDialog resolves the DocumentCallbacks handler and inflates the layout.
 * onResume then calls updateContent, which shows or hides each button based on the document's
 * state and the user's permissions. Each click forwards to the handler and dismisses the sheet,
 * while form-request buttons are added later, once fetchLetters returns a Loan.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.auth.PermissionChecker
import app.di.AppInjector
import app.forms.FormRequestRepository
import app.json2.findFirstChildFragment
import app.loan.DocumentStatus
import app.loan.Folder
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loanform.AllowableCustomFormRequest
import app.loans.DocumentCallbacks
import app.loans.LetterRepository
import app.stats.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.resources.R
import javax.inject.Inject
import logging.Logger

class LoanRequirementBottomSheet : SNBottomSheet() {

    /**
     * Used only by the take-picture and send-file actions, which log the same event name they pass
     * to the handler.
     */
    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * Queried by hasDocPermission and canViewMobileLoanDocs each time updateContent runs, so a
     * permission change shows up on the next resume.
     */
    @Inject
    lateinit var userPermissions: PermissionChecker

    /**
     * Its fetchLetters result supplies the Loan whose allowableCustomFormRequests become request
     * buttons.
     */
    @Inject
    lateinit var loanUtils: LetterRepository

    @Inject
    lateinit var formRepository: FormRequestRepository

    /**
     * Receives every button action. Every click handler calls it with a safe call, so while it is
     * null a click does nothing except dismiss the sheet and, for the capture actions, log the
     * event.
     */
    private var docHandler: DocumentCallbacks? = null

    // Look for a handler in the activity, the parent fragment or the first fragment
    init {
        docHandler = activity as? DocumentCallbacks ?:
            parentFragment as? DocumentCallbacks ?:
            activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocumentCallbacks
    }

    companion object {
        fun newInstance(
            manager: FragmentManager,
            loanID: LoanReference?,
            doc: LoanDoc?,
            borrowerID: String? = null) : LoanRequirementBottomSheet {
            // Arguments are set before show() so updateContent can read them once the dialog
            // exists. A null doc, loan or borrower is left out of the bundle and reads back as
            // null.
            return LoanRequirementBottomSheet().apply {
                // The keys "DOC", "LID" and "BORROWER_ID" must match the ones read back in
                // updateContent and onBorrowerDocClick.
                val b = Bundle()
                if (doc != null) {
                    b.putParcelable("DOC", doc)
                }
                if (loanID != null) {
                    b.putParcelable("LID", loanID)
                }
                if (borrowerID != null) {
                    b.putString("BORROWER_ID", borrowerID);
                }

                arguments = b
                // The sheet is committed under this tag before the instance is returned, so the
                // caller gets an already-shown sheet.
                show(manager, "LOAN_DOC_BOTTOM_SHEET")
            }
        }
    }

    /**
     * Gates the approve, resubmit and borrower-request buttons, but not the update button.
     */
    private fun hasDocPermission() = userPermissions.isServicer()

    /**
     * Called from each fetchLetters result. The container is cleared before it is filled, so
     * rerunning updateContent on every resume replaces the buttons instead of adding to them. For
     * example, a loan with two allowed requests yields exactly two buttons, and an empty list
     * hides the container.
     */
    private fun bindRequestButtons(dialog: Dialog, sheet: LoanRequirementBottomSheet, loan: Loan) {
        if (loan.allowableCustomFormRequests.isNotEmpty()) {

            val inflater = LayoutInflater.from(dialog.context)

            dialog.findViewById<LinearLayout>(R.id.request_button_container).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(R.id.request_button_container).removeAllViews()

            for (formRequestType in loan.allowableCustomFormRequests) {
                // The container is passed only for layout params, with attachToRoot false, and the
                // button is then added explicitly with addView.
                val b = inflater.inflate(
                    R.layout.form_request_button,
                    sheet.view?.findViewById<LinearLayout>(R.id.request_button_container),
                    false
                ) as TextView
                b.text = formRequestType.buttonLabel
                // Each listener captures its own formRequestType, so a click reports the request
                // type of the button that was tapped.
                b.setOnClickListener { onRequestTypeClick(sheet, formRequestType, it) }

                dialog.findViewById<LinearLayout>(R.id.request_button_container).addView(b)
            }
        } else {
            dialog.findViewById<LinearLayout>(R.id.request_button_container).visibility = View.GONE
        }
    }

    private fun onRequestTypeClick(
        sheet: LoanRequirementBottomSheet,
        formRequestType: AllowableCustomFormRequest,
        view : View
    ) {
        sheet.docHandler?.onStatusChanged(formRequestType)
        sheet.dismiss()
    }

    /**
     * Backs the update button, which maps to the handler's onAccountUpdated.
     */
    private fun onRejectClick(sheet: LoanRequirementBottomSheet, loanDoc: LoanDoc, view: View) {
        sheet.docHandler?.onAccountUpdated(loanDoc)
        sheet.dismiss()
    }

    private fun onDeleteClick(sheet: LoanRequirementBottomSheet, loanDoc: LoanDoc, view: View) {
        sheet.docHandler?.onAccountRemoved(loanDoc)
        sheet.dismiss()
    }

    private fun onApproveClick(sheet: LoanRequirementBottomSheet, loanDoc: LoanDoc, view: View) {
        sheet.docHandler?.onAccountCleared(loanDoc)
        sheet.dismiss()
    }

    private fun onResubmitClick(sheet: LoanRequirementBottomSheet, loanDoc: LoanDoc, view: View) {
        sheet.docHandler?.onAccountVerified(loanDoc)
        sheet.dismiss()
    }

    /**
     * A null doc means the user is adding a new document, so the event name gets the add_new form.
     * The same name goes to the handler and to analytics.
     */
    private fun onTakePictureClick(doc: LoanDoc?, sheet: LoanRequirementBottomSheet, folder: Folder?, view: View) {
        val eventName = if (doc == null) { "DOCS_add_new_take_picture" } else { "DOCS_take_picture" }
        sheet.docHandler?.scanDoc(folder, eventName)
        sheet.logUtils.logEvent(eventName)
        sheet.dismiss()
    }

    private fun onSendFileClick(doc: LoanDoc?, sheet: LoanRequirementBottomSheet, folder: Folder?, view: View) {
        val eventName = if (doc == null) { "DOCS_add_new_send_file" } else { "DOCS_send_file" }
        sheet.docHandler?.uploadDoc(folder, eventName)
        sheet.logUtils.logEvent(eventName)
        sheet.dismiss()
    }

    private fun onBorrowerDocClick(sheet: LoanRequirementBottomSheet, loanDoc: LoanDoc?, view: View) {
        // The borrower ID is null when newInstance was called without one.
        sheet.docHandler?.onAccountNoted(loanDoc, sheet.arguments?.getString("BORROWER_ID"))
        sheet.dismiss()
    }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Checked only by the update button.
     */
    private fun canViewMobileLoanDocs(): Boolean {
        return userPermissions.hasPermission("allowViewMobileLoanDocs")
    }

    /**
     * Returns early until onCreateDialog has built the dialog. Each section sets visibility in
     * both branches, so a rerun resets any view that a previous pass showed.
     */
    override fun updateContent(refresh: Boolean) {
        val d = dialog ?: return

        val document = arguments?.getParcelable<LoanDoc>("DOC")
        val loan     = arguments?.getParcelable<LoanReference>("LID")

        if (loan != null) {
            // The handler hears about the loan before any views are bound.
            docHandler?.onLoanRefreshed(loan)
        }

        // Document Header Bar
        if (document != null) {
            d.findViewById<TextView>(R.id.document_name_textview).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.document_name_textview).text = document.name

            // The status key is capitalized before formatting, so a key such as pending is shown
            // as Pending.
            val statusText = getString(R.string.status_alt, document.status.key.capitalize())
            d.findViewById<TextView>(R.id.document_status_textview).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.document_status_textview).text = statusText

            d.findViewById<View>(R.id.document_header).visibility = View.VISIBLE
        } else {
            d.findViewById<TextView>(R.id.document_name_textview).visibility = View.GONE
            d.findViewById<TextView>(R.id.document_status_textview).visibility = View.GONE
            d.findViewById<View>(R.id.document_header).visibility = View.GONE
        }

        // Rejection Notes
        if (document != null && document.notes.isBlank().not() && document.status == DocumentStatus.REJECTED) {
            d.findViewById<TextView>(R.id.document_rejected_message).text =
                getString(R.string.doc_rejection_msg, document.notes)
            d.findViewById<TextView>(R.id.document_rejected_message).visibility = View.VISIBLE
        } else {
            d.findViewById<TextView>(R.id.document_rejected_message).visibility = View.GONE
        }

        // Update button
        if (document != null && (document.isComplete || document.status == DocumentStatus.REJECTED) && canViewMobileLoanDocs()) {
            d.findViewById<TextView>(R.id.update_doc_button).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.update_doc_button).setOnClickListener { v ->
                onRejectClick(this, document, v)
            }
        } else {
            d.findViewById<TextView>(R.id.update_doc_button).visibility = View.GONE
        }

        // Remove (Delete) button: allowed only if the document is complete
        if (document != null && document.isComplete) {
            d.findViewById<TextView>(R.id.remove_doc_button).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.remove_doc_button).setOnClickListener { v ->
                onDeleteClick(this, document, v)
            }
        } else {
            d.findViewById<TextView>(R.id.remove_doc_button).visibility = View.GONE
        }

        // Approve and resubmit buttons
        if (document != null && hasDocPermission()) {
            d.findViewById<TextView>(R.id.approve_doc_button).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.approve_doc_button).setOnClickListener { v ->
                onApproveClick(this, document, v)
            }
            
            d.findViewById<TextView>(R.id.resubmit_doc_button).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.resubmit_doc_button).setOnClickListener { v ->
                onResubmitClick(this, document, v)
            }

            d.findViewById<View>(R.id.approve_resubmit_separator).visibility = View.VISIBLE
        } else {
            d.findViewById<TextView>(R.id.approve_doc_button).visibility = View.GONE
            d.findViewById<TextView>(R.id.resubmit_doc_button).visibility = View.GONE

            d.findViewById<View>(R.id.approve_resubmit_separator).visibility = View.GONE
        }

        //
        // Take picture, send file and borrower request buttons
        //
        if (document != null && document.isComplete) {
            d.findViewById<TextView>(R.id.take_pic_button).visibility = View.GONE
            d.findViewById<TextView>(R.id.send_file_button).visibility = View.GONE
            d.findViewById<TextView>(R.id.request_borrower_btn).visibility = View.GONE
        } else {
            // The target folder comes from the document. With no document it comes from the loan
            // type: LOAN fills loanId and LOAN_APP fills loanAppId. Any other type, or no loan,
            // gives a null folder.
            val folder = document?.toDocRow()
                ?: when (loan?.loanType) {
                    LoanEntityType.LOAN -> Folder(loanId = loan)
                    LoanEntityType.LOAN_APP -> Folder(loanAppId = loan)
                    else -> null
                }

            d.findViewById<TextView>(R.id.take_pic_button).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.take_pic_button).setOnClickListener { v ->
                onTakePictureClick(document, this, folder, v)
            }

            d.findViewById<TextView>(R.id.send_file_button).visibility = View.VISIBLE
            d.findViewById<TextView>(R.id.send_file_button).setOnClickListener { v ->
                onSendFileClick(document, this, folder, v)
            }

            // The borrower request passes the document as is, so it may be null in the add-new
            // case.
            if (hasDocPermission()) {
                d.findViewById<TextView>(R.id.request_borrower_btn).visibility = View.VISIBLE
                d.findViewById<TextView>(R.id.request_borrower_btn).setOnClickListener { v ->
                    onBorrowerDocClick(this, document, v)
                }
            } else {
                d.findViewById<TextView>(R.id.request_borrower_btn).visibility = View.GONE
            }
        }

        //
        // Request Forms for Borrower
        //
        addDisposable(
            loanUtils.fetchLetters(loan, refresh)
                .subscribe({ loan ->
                    bindRequestButtons(d, this, loan)
                }, {
                    Logger.root.e(it)
                })
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is the fallback handler lookup now that the fragment is attached.
        if (docHandler == null) {
            // If findFirstChildFragment returns a fragment, it is looked up again and cast to
            // DocumentCallbacks. Otherwise the first fragment is cast to DocHandlerFragment. A
            // failed cast leaves the handler null.
            val hInitDocHandler = activity?.supportFragmentManager?.findFirstChildFragment()
            docHandler = if (hInitDocHandler != null) {
                activity?.supportFragmentManager?.findFirstChildFragment() as? DocumentCallbacks
            } else {
                activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment
            }
        }

        // Throws when the fragment is not attached to a context.
        val context = context ?: throw RuntimeException("Context not found")

        // creating the bottom sheet dialog
        return BottomSheetDialog(context).also { dialog ->
            dialog.setContentView(
                LayoutInflater.from(context)
                    .inflate(R.layout.loan_requirement_dialog, null)
            )
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume rebinds the whole sheet and requests the letters again without forcing a
        // refresh.
        updateContent(refresh = false)
    }
}
