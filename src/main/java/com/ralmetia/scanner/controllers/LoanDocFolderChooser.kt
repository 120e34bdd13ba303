/*
 * Shows a dialog that lists the document folders of one loan or loan app and hands the picked
 * Folder to a callback set by the caller. The companion entry points first let the user pick a
 * loan through MultiLoanChooser or ListChooser. They then create the chooser with that loan's
 * reference under "abstract_loan_id". createDialog chooses a data source from that argument and
 * the user's permissions, fills a RecyclerView with the folders plus a trailing "Other" folder,
 * and, for users with the "loan_context" permission, shows the stored borrower context with a way
 * to switch it. folderCallback lives only in memory, so it must be set before show().
 */
package com.ralmetia.scanner.controllers

import javax.inject.Inject
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R
import app.contacts.ContactRepository
import app.contacts3.Contact
import app.belnevik.BelneVikStore
import app.di.AppInjector
import io.reactivex.Maybe
import app.json2.ChoiceListAdapter
import app.json2.MapFieldUtils
import app.json2.applyIoMaybe as applySchedulers
import app.json2.hide
import app.json2.show
import app.json2.showShortToastRes
import app.json2.toMaybe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.loan.AbstractLoan
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.LoanRepository

class LoanDocFolderChooser : SNDialogFragment(), OnApplyWindowInsetsListener {

    companion object {
        fun showForLoans(fm: FragmentManager, listener: (Folder) -> Unit) {
            showMultiLoanChooser(fm) { loanRefMap: Map<LoanEntityType, LoanReference?> ->
                LoanDocFolderChooser().apply {
                    folderCallback = listener
                    // The LOAN reference wins when both are in the map; with neither, the argument
                    // is null and createDialog falls back to the permission-based folder source.
                    arguments = bundleOf("abstract_loan_id" to (loanRefMap[LoanEntityType.LOAN] ?: loanRefMap[LoanEntityType.LOAN_APP]))
                }.show(fm, "LoanDocFolderChooser")
            }
        }

        fun showForListMaybe(
            fm: FragmentManager,
            listMaybe: Maybe<List<AbstractLoan>>,
            showNumber: Boolean,
            callback: (folder: Folder) -> Unit
        ) {
            val itemList: Maybe<List<Pair<String, AbstractLoan>>> =
                listMaybe.map { list -> buildListItems(showNumber, list) }
            showListChooser(
                fm,
                R.string.select_a_destination,
                itemList
            ) { loanRef: AbstractLoan? ->
                LoanDocFolderChooser().apply {
                    // The folder is handed back with the loan it was picked from.
                    folderCallback = { folder ->
                        callback(loanRef?.loanInfo?.let { if (it.loanType == LoanEntityType.LOAN_APP) folder.copy(loanAppId = it) else folder.copy(loanId = it) } ?: folder)
                    }
                    // A null pick leaves the argument null, so the chooser lists the app user's
                    // own folders or nothing.
                    arguments =
                        bundleOf("abstract_loan_id" to loanRef?.loanInfo)
                }.show(fm, "LoanDocFolderChooser")
            }
        }

        private fun buildListItems(
            showNumber: Boolean,
            list: List<AbstractLoan>
        ): List<Pair<String, AbstractLoan>> = list.mapIndexed { idx, loan ->
            if (showNumber) {
                // Titles are numbered from 1, so the third loan in the list gets getStepTitle(3).
                Pair(first = loan.getStepTitle(idx + 1), second = loan)
            } else {
                // A loan that is not an app.loan.Loan gets an empty label.
                Pair(loan.loanNumber, loan)
            }
        }

        private fun showMultiLoanChooser(
            fm: FragmentManager,
            listener: (Map<LoanEntityType, LoanReference?>) -> Unit
        ) {
            MultiLoanChooser.show(fm, listener)
        }

        private fun showListChooser(
            fm: FragmentManager,
            @StringRes title: Int,
            items: Maybe<List<Pair<String, AbstractLoan>>>,
            listener: (AbstractLoan?) -> Unit
        ) {
            ListChooser.show(fm, title, null, items, listener)
        }
    }

    @Inject
    lateinit var loanRequestUtils: LoanRepository
    @Inject
    lateinit var userPermissions: PermissionChecker
    @Inject
    lateinit var cRes: BelneVikStore
    @Inject
    lateinit var contactsRepository: ContactRepository
    @Inject
    lateinit var sessionStorage: SessionStorage
    @Inject
    lateinit var app: GlobalApplication

    /**
     * Not saved in arguments, so it is null after the system recreates the fragment;
     * onCreateDialog checks for that.
     */
    private var folderCallback: ((Folder) -> Unit)? = null

    /**
     * Replaced from BorrowerContextRepository only when the context panel is shown; otherwise the
     * "Other" folder reads this default.
     */
    private var borrowerContext = BorrowerContext()

    override fun inject(component: AppInjector) = component.inject(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection has to come first, because createDialog reads userPermissions, sessionStorage
        // and the repositories.
        inject(GlobalApplication.component)
        // Recreated by the system, the chooser has lost where the picked folder goes: it closes
        // rather than take a pick that goes nowhere.
        if (folderCallback == null) dismiss()
        val activity = requireActivity()
        return createDialog(activity)
    }

    private fun createDialog(activity: FragmentActivity): Dialog {
        // Below Android R the activity window resizes for the keyboard; onApplyWindowInsets only
        // acts from R on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Both checks must pass; the result picks the layout and decides whether the borrower
        // context is read and shown.
        val shouldShowContext = userPermissions.isAppUser() && userPermissions.hasPermission("loan_context")
        val view: LinearLayout = if (shouldShowContext) {
            activity.layoutInflater.inflate(R.layout.loan_doc_folder_chooser_with_context, null) as LinearLayout
        } else {
            activity.layoutInflater.inflate(R.layout.chooser, null) as LinearLayout
        }
        val loadingIndicator: ProgressBar = view.findViewById(R.id.list_loading_indicator)
        val recyclerView: RecyclerView = view.findViewById(R.id.list_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL))

        val arguments = this@LoanDocFolderChooser.arguments

        // If loanId exists, just show docs for loan
        val selectedLoan = arguments?.getParcelable<LoanReference>("abstract_loan_id")
        val sessionContact = sessionStorage.contact
        // Sources are tried in order: the loan passed in, then the app user's own folders, else an
        // empty list, which takes the no-folders branch below.
        val loanDocsFlowable: Maybe<List<Folder>> = when {
            selectedLoan != null -> {
                // loanId already set, just return the doc folders for this loan request, each naming that loan
                loanRequestUtils.getLoan(selectedLoan, true).map { loanResult -> loanResult.loanDocs.map { if (selectedLoan.loanType == LoanEntityType.LOAN_APP) it.copy(loanAppId = selectedLoan) else it.copy(loanId = selectedLoan) } }
            }
            userPermissions.isAppUser() -> {
                // If the session contact is not an AppUserContact, this Maybe completes empty and
                // getLoanDocFolders is never called.
                contactsRepository.observeAppUserContact<Contact.AppUserContact>(sessionContact)
                    .flatMap { userContact -> loanRequestUtils.getLoanDocFolders(userContact) }
            }
            else -> {
                emptyList<Folder>().toMaybe()
            }
        }

        // A Maybe emits at most once; an empty completion runs neither lambda, so the loading
        // indicator stays up.
        val chooserDisposable = loanDocsFlowable.applySchedulers()
            .subscribe({ allLoanDocs ->
                val folders = mutableListOf<Folder>()
                // "Other" folders are left out here; a single one is appended below
                folders.addAll(allLoanDocs.sortedBy { it.sortKey }.filter { doc -> !doc.key.contains("other") })
                loadingIndicator.hide()

                folders.sortedBy { candidate -> candidate.sortKey }
                // For example, a partner whose custom string "are_loan_docs_visible_for_partner"
                // is not true gets a bare Folder at once instead of a choice. An empty result does
                // the same, e.g. when every folder name contains "other".
                if ((userPermissions.isPartner() && !MapFieldUtils.isTrue(cRes.getCustomString("are_loan_docs_visible_for_partner"))) || folders.isEmpty()) {
                    folderCallback?.invoke(
                        when (selectedLoan?.loanType) {
                            // This is the file's own Folder factory, so the name is empty and only
                            // loanId or loanAppId names the selected loan.
                            LoanEntityType.LOAN -> Folder(loanRef = selectedLoan)
                            LoanEntityType.LOAN_APP -> Folder(loanAppRef = selectedLoan)
                            else -> Folder()
                        }
                    )
                    dismiss()
                }

                // Built from borrowerContext as it stands when the result arrives: its guid goes
                // into loanRef for a LOAN context or loanAppRef for a LOAN_APP context, and any
                // other context type leaves both null.
                val otherFolder = Folder(
                    title = "Other",
                    loanRef = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) LoanReference(
                        loanType = LoanEntityType.LOAN,
                        loanId = borrowerContext.guid
                    ) else null,
                    loanAppRef = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN_APP) LoanReference(
                        loanType = LoanEntityType.LOAN_APP,
                        loanId = borrowerContext.guid
                    ) else null
                )
                folders.add(otherFolder)

                recyclerView.show()
                // Rows are labelled with the folder name; a tap closes the dialog and then hands
                // the folder on.
                recyclerView.adapter = ChoiceListAdapter(requireContext(), folders.map { folder -> Pair(folder.sortKey, folder) }) { folder ->
                    dismiss()
                    folderCallback?.invoke(folder)
                }
            }, { e ->
                activity.showShortToastRes(R.string.select_a_folder)
                // On failure the loading indicator stays shown and the list is never filled; only
                // the toast and the log report it.
                logger.logException(e)
            })

        // The subscription is handed to addDisposable from SNDialogFragment.
        addDisposable(chooserDisposable)

        if (shouldShowContext) {
            // runBlocking holds the thread building the dialog until the borrower-context flow
            // emits its first value.
            runBlocking {
                val borrowerContextRepository = BorrowerContextRepository.getInstance(app)
                // The stored context is read before the title and subtitle checks below, so they
                // don't see the default BorrowerContext().
                borrowerContext = borrowerContextRepository.getBorrowerContextFlow().first()
            }
            val contextGroup: ConstraintLayout = view.findViewById(R.id.borrower_context)
            val borrowerContextTitle: TextView = view.findViewById(R.id.borrower_context_title)
            val borrowerContextSubtitle: TextView = view.findViewById(R.id.borrower_context_subtitle)
            val borrowerContextButton: TextView = view.findViewById(R.id.borrower_context_button)

            if (borrowerContext.title.isNotEmpty()) {
                borrowerContextTitle.text = borrowerContext.title
            } else {
                borrowerContextTitle.hide()
            }
            if (borrowerContext.subtitle.isNotEmpty()) {
                borrowerContextSubtitle.text = borrowerContext.subtitle
            } else {
                borrowerContextSubtitle.hide()
            }

            // The panel is hidden only when both the title and the subtitle are empty.
            if (borrowerContextTitle.visibility != View.VISIBLE && borrowerContextSubtitle.visibility != View.VISIBLE) {
                contextGroup.hide()
            }

            // The switch-loan button follows showSwitchLoan alone, whether or not the panel itself
            // was hidden.
            borrowerContextButton.visibility = if (borrowerContext.showSwitchLoan) View.VISIBLE else View.GONE

            // A tap on the panel closes the chooser without calling folderCallback, logs the event
            // and opens BorrowerContextPickerActivity with a back arrow.
            contextGroup.setOnClickListener {
                dismiss()
                logger.logEvent("CONTEXT_PICKER_scanner_wrong_loan")
                activity.startActivity(
                    Intent(view.context, BorrowerContextPickerActivity::class.java)
                        .putExtra("show_back_arrow", true)
                )
            }

            // The context layout gets no dialog title; the plain layout below gets
            // what_type_of_doc.
            val dialog =
                AlertDialog.Builder(activity)
                    .setView(view)
                    .setNegativeButton(
                        R.string.basic_cancel
                    ) { _, _ -> dismiss() }
                    .create()
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to be shown when the dialog opens.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            return dialog
        } else {
            val dialog =
                AlertDialog.Builder(activity)
                    .setTitle(R.string.what_type_of_doc)
                    .setView(view)
                    .setNegativeButton(
                        R.string.basic_cancel
                    ) { _, _ -> dismiss() }
                    .create()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            return dialog
        }
    }

    /**
     * Note Bene: Adjust dialog to sit above keyboard.
     */

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only the keyboard (IME) insets are read, from the root window; rootWindowInsets is
            // null while the view is not attached, and then the incoming insets are returned
            // unchanged.
            val windowInsets = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())
            windowInsets?.let {
                // The cast needs the parent to give margin layout params. The margins match the
                // keyboard inset on each side, so an 800 px keyboard at the bottom gives an 800 px
                // bottom margin.
                v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        setMargins(
                            windowInsets.left,
                            windowInsets.top,
                            windowInsets.right,
                            windowInsets.bottom
                        )
                    }
                // The returned insets carry only the IME inset; every other inset type is left at
                // zero for the children.
                return WindowInsetsCompat.toWindowInsetsCompat(
                    WindowInsets.Builder()
                        .setInsets(
                            WindowInsets.Type.ime(),
                            windowInsets
                        )
                        .build()
                )
            }
        }
        // Below R, or with no root insets, the insets pass through untouched.
        return insets
    }
}

// The names this chooser uses for what the loan, contact and borrower-context repositories and Folder offer.

private val AbstractLoan.loanNumber: String get() = (this as? app.loan.Loan)?.loanNumber ?: ""

/**
 * createDialog always calls this with forceReload true, so the loan's folders are fetched again.
 */
private fun LoanRepository.getLoan(loanId: LoanReference, forceReload: Boolean) = fetchLoan(loanId, forceReload)

private fun LoanRepository.getLoanDocFolders(appUser: Contact.AppUserContact) = loadAppUserLoanDocs(appUser)

/** The contact of [ref] as a [T] (cache first, then the server); empty when it is another kind of contact. */
private inline fun <reified T : Contact> ContactRepository.observeAppUserContact(ref: app.contacts3.ContactRef): Maybe<T> =
    getContact(ref, false).ofType(T::class.java)

/** Folders are listed by name; "other" folders are found by their lower-case name. */
private val Folder.sortKey: String get() = name

/**
 * Drives the "other" filter in createDialog; for example "Other Income" becomes "other income" and
 * is left out of the list.
 */
private val Folder.key: String get() = name.lowercase()

/** A folder that only names its loan or loan app (and a title), for a document with no folder of its own yet. */
private fun Folder(loanRef: LoanReference? = null, loanAppRef: LoanReference? = null, title: String = ""): Folder =
    Folder(name = title, loanId = loanRef, loanAppId = loanAppRef)

/**
 * The loanId argument becomes the reference's guid.
 */
private fun LoanReference(loanType: LoanEntityType, loanId: String): LoanReference = LoanReference(loanType = loanType, guid = loanId)

/**
 * Resolves to logUtils, which both the error path and the context-panel click use.
 */
private val LoanDocFolderChooser.logger get() = logUtils

private fun BorrowerContextRepository.Companion.getInstance(app: android.app.Application) = getRepository(app)

private fun BorrowerContextRepository.getBorrowerContextFlow() = borrowerContextFlow
