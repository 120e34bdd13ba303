/*
 * Shows a dialog where the user types or picks a document or folder name, with suggestions from a
 * loan's folders or the session contact's folders, plus recommended document types.
 * showDocNameChooser and showDocFolderChooser first run MultiLoanChooser, then put its selected
 * loan references, the current name and flags into the arguments bundle that onCreateDialog reads
 * after injection. Two Rx streams fill the shared FolderSuggestionAdapter: one loads folders, and
 * the other loads recommendations and drives the progress bar. Typing in the search field filters
 * that adapter. submitDocName closes the dialog and passes the name, the matching folder and the
 * matching recommendation to the stored handler.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.contacts.ContactRepository
import app.contacts3.Contact
import app.contacts4.ProfileProvider
import app.belnevik.BelneVikStore
import app.di.AppInjector
import app.document.DocumentFilter
import app.json2.hide
import app.json2.makeInvisible
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.LetterRepository
import app.loans.LoanRepository
import app.scan.RecommendationRepository
import app.scanner.injection.FolderSuggestionAdapter
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DocTypeChooser : SNDialogFragment(), OnApplyWindowInsetsListener {

    companion object {

        fun showDocNameChooser(manager: FragmentManager, currentName: String, handler: (docName: String, folder: Folder?, doc: DocumentFilter?) -> Unit) {
            // The dialog is created only inside the loan chooser's callback, so nothing shows
            // until a loan selection arrives.
            showLoanChooser(manager) { selectedLoans ->
                val docDialog = DocTypeChooser()
                docDialog.handler = handler
                val bundle = Bundle()
                bundle.putString("DOC_NAME", currentName)
                // The loan-app entry is written only when its key is present, but SELECTED_LOAN is
                // always written, possibly as null; createDialog gives the loan app priority when
                // both are set.
                if (selectedLoans.containsKey(LoanEntityType.LOAN_APP)) {
                    bundle.putParcelable("SELECTED_LOAN_APP", selectedLoans[LoanEntityType.LOAN_APP])
                }
                bundle.putParcelable("SELECTED_LOAN", selectedLoans[LoanEntityType.LOAN])
                docDialog.arguments = bundle
                docDialog.show(manager, "DocNameChooser")
            }
        }

        /** The document-name (or, with [isFolder], folder-name) chooser; see showDocFolderChooser. */
        fun show(manager: FragmentManager, currentName: String, isFolder: Boolean, handler: (docName: String, folder: Folder?, doc: DocumentFilter?) -> Unit) =
            showDocFolderChooser(manager, currentName, isFolder, handler)

        /**
         * This differs from showDocNameChooser only by storing the FOLDER flag, which switches the
         * hint and title to the folder wording.
         */
        fun showDocFolderChooser(manager: FragmentManager, currentName: String, isFolder: Boolean, handler: (docName: String, folder: Folder?, doc: DocumentFilter?) -> Unit) {
            showLoanChooser(manager) { selectedLoans ->
                val docDialog = DocTypeChooser()
                docDialog.handler = handler
                val bundle = Bundle()
                bundle.putString("DOC_NAME", currentName)
                bundle.putBoolean("FOLDER", isFolder)
                if (selectedLoans.containsKey(LoanEntityType.LOAN_APP)) {
                    bundle.putParcelable("SELECTED_LOAN_APP", selectedLoans[LoanEntityType.LOAN_APP])
                }
                bundle.putParcelable("SELECTED_LOAN", selectedLoans[LoanEntityType.LOAN])
                docDialog.arguments = bundle
                docDialog.show(manager, "DocNameChooser")
            }
        }

        private fun showLoanChooser(manager: FragmentManager, handler: (selectedLoans: Map<LoanEntityType, LoanReference?>) -> Unit) {
            MultiLoanChooser.show(manager, handler)
        }

        /**
         * Without the multi-loan and multi-document permission, no dialog opens and the handler
         * runs at once with an empty name and null folder and document.
         */
        fun showForPermissions(manager: FragmentManager, userPermissions: PermissionChecker, handler: (docName: String, folder: Folder?, doc: DocumentFilter?) -> Unit) {
            if (userPermissions.hasMultiLoanAndMultiDoc()) {
                LoanDocFolderChooser.show(manager, FolderSelectionLambda(handler))
            } else {
                handler("", null, null)
            }
        }
    }

    /**
     * This is kept as a plain field, not in the arguments bundle, and submitDocName invokes it
     * after dismissing.
     */
    private var handler: ((docName: String, folder: Folder?, doc: DocumentFilter?) -> Unit)? = null
    private lateinit var search: EditText
    /**
     * Lazy because it needs the activity and the injected cRes, so it must not be touched before
     * inject runs in onCreateDialog.
     */
    private val adapter by lazy { FolderSuggestionAdapter(requireActivity(), cRes) }

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var cRes: BelneVikStore

    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var loanUtils: LetterRepository

    @Inject
    lateinit var loanRequestUtils: LoanRepository

    @Inject
    lateinit var docRecommendationProvider: RecommendationRepository

    @Inject
    lateinit var contactsRepository: ContactRepository

    override fun inject(injector: AppInjector) {
        injector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must come before createDialog, which reads sessionStorage and the
        // repositories; reading an uninitialised lateinit field would throw.
        inject(GlobalApplication.component)
        return createDialog(requireActivity())
    }

    private fun createDialog(activity: FragmentActivity): Dialog {
        // On API 30 and above the activity window stops fitting system windows so insets such as
        // the keyboard can be handled in code; older versions resize the window for the soft
        // keyboard instead.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        val inflater = activity.layoutInflater
        val layout = inflater.inflate(R.layout.doc_name_chooser, null) as LinearLayout
        search = layout.findViewById(R.id.doc_name_text)

        val docName = arguments?.getString("DOC_NAME") ?: ""
        if (arguments?.getBoolean("FOLDER") == true) {
            search.hint = getString(R.string.enter_folder_name)
        }
        // When true, the text field is hidden and tapping a suggestion submits it directly, with
        // no OK button.
        val onlyAllowFromList = arguments?.getBoolean("NON_EDITABLE") ?: false
        if (onlyAllowFromList) {
            search.hide()
        }
        search.setText(docName)
        // The cursor goes to the end of the prefilled name; the text watcher is added later, so
        // this initial text does not filter the list.
        search.setSelection(docName.length)

        val dropdownList = layout.findViewById<ExpandableListView>(R.id.doc_name_dropdown)
        dropdownList.setGroupIndicator(null)
        dropdownList.setAdapter(adapter)
        // Returning true marks the child click as handled. In editable mode the choice is copied
        // into the field, which triggers filtering through the text watcher.
        dropdownList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val filtered = adapter.getChild(groupPosition, childPosition)

            if (onlyAllowFromList)
                when (filtered) {
                    is DocumentFilter -> this@DocTypeChooser.submitDocName(filtered.value)
                    is String -> this@DocTypeChooser.submitDocName(filtered.toString())
                }
            else
                when (filtered) {
                    is DocumentFilter -> search.setText(filtered.value)
                    is String -> search.setText(filtered.toString())
                }
            true
        }

        @Suppress("DEPRECATION")
        val friendContact = sessionStorage.contact

        val loanRef = arguments?.getParcelable<LoanReference>("SELECTED_LOAN")
        val loanAppRef = arguments?.getParcelable<LoanReference>("SELECTED_LOAN_APP")

        // Precedence: a selected loan app loads its requests, then a selected loan loads its
        // letters and then its requests, and otherwise folders come from the session contact.
        val recommendedFoldersObservable = when {

            loanAppRef != null ->
                loanRequestUtils.getLoanAppRequests(loanAppRef)
                        .map { request -> request.loanDocs }

            loanRef != null ->
                loanUtils.getLoan(loanRef)
                        .flatMap { loan ->
                            loanRequestUtils.getLoanRequests(loan, false)
                        }
                        .map { request -> request.loanDocs }

            else -> contactsRepository.let {
                (if (friendContact.guid.isBlank()) {
                    // A contact with a blank guid yields an empty Maybe, so setFolders is never
                    // called and no folders are suggested.
                    Maybe.empty<Contact.AppUserContact>()
                } else {
                    // cached copy first, else the one fetched from the network
                    it.getContact(friendContact, false).ofType(Contact.AppUserContact::class.java)
                })
                        .flatMap { contact ->
                            loanRequestUtils.getContactFolders(contact)
                        }
            }

        }
        // Folders are fetched on the io scheduler and delivered on the main thread, because
        // setFolders changes the adapter behind a visible list.
        recommendedFoldersObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { foldersList ->
                            adapter.setFolders(foldersList)
                        },
                        { x ->
                            @Suppress("DEPRECATION")
                            logUtils.reportError(x)
                            x.printStackTrace()
                        })

        val progressBar = layout.findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE
        // The progress bar is hidden by whichever callback ends the stream, whether it succeeds,
        // fails or completes empty.
        docRecommendationProvider.getAll(true)
                .map { allDocTypes ->
                    val allDocsBackup = allDocTypes.toMutableList()
                    // An "Other" entry is appended last; for example, three recommended types
                    // become four entries, and the fourth holds the other string.
                    allDocsBackup.add(DocumentFilter(value = getString(R.string.other)))
                    allDocsBackup.toList()
                }
                .subscribe(
                        { recommended ->
                            adapter.setRecommendations(recommended)

                            progressBar.makeInvisible()
                        },
                        { error ->
                            error.printStackTrace()
                            logUtils.reportError(error)
                            progressBar.makeInvisible()
                        },
                        {
                            progressBar.makeInvisible()
                        }
                )

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(inputEditable: Editable?) {
                // Any non-empty text filters the suggestions, and clearing the field restores the
                // full list through resetFilter.
                if (inputEditable != null && inputEditable.length > 0) {
                    adapter.filter.filter(inputEditable)
                } else {
                    adapter.resetFilter()
                }
            }
        })

        // The FOLDER flag decides the title first; otherwise non-editable mode asks for a document
        // type and editable mode asks for a document name.
        @Suppress("DEPRECATION")
        val dialogBuilder = AlertDialog.Builder(activity)
                .setTitle(if (arguments?.getBoolean("FOLDER") == true)
                    R.string.send_doc_choose_doc_folder
                else {
                    if (onlyAllowFromList)
                        R.string.send_doc_choose_doc_type
                    else
                        R.string.send_doc_choose_doc_name
                })
                .setView(layout)
                .setNegativeButton(R.string.basic_cancel) { _, _ -> dismiss() }
        if (!onlyAllowFromList)
            // The empty listener only makes the button appear. Its real click handler is set in
            // the show listener below, which replaces the default one that would always dismiss,
            // so an empty name keeps the dialog open.
            dialogBuilder.setPositiveButton(R.string.basic_ok) { _, _ -> }
        val dialog = dialogBuilder.create()
        // This asks for the soft keyboard to be visible when the dialog window gains focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        if (!onlyAllowFromList) {
            dialog.setOnShowListener {
                val button = (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener { submitDocName(search.text.toString()) }
            }
        }
        return dialog
    }
    @Suppress("DEPRECATION")
override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // On API 30 and above the view's margins are set to the keyboard (IME) insets, and the
    // returned insets carry only that IME value; otherwise the incoming insets pass through
    // unchanged.
    if (Build.VERSION.SDK_INT >= 30) {
        val dialogInsets = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())
        if (dialogInsets != null) {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(dialogInsets.left, dialogInsets.top, dialogInsets.right, dialogInsets.bottom)
            v.layoutParams = params
            return WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), dialogInsets).build())
        }
    }
    return insets
}

    /**
     * An empty name shows a toast and returns without dismissing or calling the handler.
     */
    fun submitDocName(docName: String) {
        if (docName.isEmpty()) {
            Toast.makeText(activity, getString(R.string.must_choose_doc_name), Toast.LENGTH_SHORT).show()
            return
        }
        // The folder is matched by name ignoring case, with a fallback to the first folder whose
        // category contains "other". For example, typing "payslip" picks a folder named "Payslip"
        // if one exists, else one with category "Other docs", else null.
        val selectedFolder = adapter.filteredFolders
                .firstOrNull { folder ->
                    docName.equals(folder.name, true)
                }
                ?: adapter.filteredFolders
                        .firstOrNull { folder ->
                            folder.category.contains("other", true)
                        }
        // Only the currently filtered recommendations are searched, so selectedDoc is null when no
        // visible entry's value equals the name ignoring case.
        val selectedDoc = adapter.filteredRecommendations
                .firstOrNull {
                    docName.equals(it.value, true)
                }
        // The dialog is dismissed before the handler runs, so the handler may open further
        // dialogs.
        dismiss()
        this.handler?.invoke(docName, selectedFolder, selectedDoc)
    }
}

// The names this chooser uses for what the loan and letter repositories and LoanDocFolderChooser offer.

private fun LoanRepository.getLoanAppRequests(loanAppId: LoanReference) = fetchLoan(loanAppId)

/**
 * The loan is fetched through the letter repository's fetchLetters, and its result feeds
 * getLoanRequests in the flatMap above.
 */
private fun LetterRepository.getLoan(loanId: LoanReference) = fetchLetters(loanId)

/**
 * forceReload is passed through to loadLoanDetails; createDialog calls this with false.
 */
private fun LoanRepository.getLoanRequests(loan: app.loan.AbstractLoan, forceReload: Boolean) = loadLoanDetails(loan, forceReload)

private fun LoanRepository.getContactFolders(contact: Contact.AppUserContact) = loadAppUserLoanDocs(contact)

/**
 * The listener receives the Folder that LoanDocFolderChooser reports.
 */
private fun LoanDocFolderChooser.Companion.show(manager: FragmentManager, listener: (Folder) -> Unit) = showForLoans(manager, listener)

/**
 * Both properties read the adapter's filtered state, so submitDocName matches only against what
 * the current search text leaves.
 */
private val FolderSuggestionAdapter.filteredFolders get() = getFilteredFolders()

private val FolderSuggestionAdapter.filteredRecommendations get() = getFilteredRecommendations()

/** A folder's category is its document type. */
private val Folder.category: String get() = docType
