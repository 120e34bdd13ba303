/*
 * One Document is held in docData and kept in step with three sources: saved state or the intent
 * in onCreate, a folder chosen through the contacts screen or LoanDocFolderChooser, and the rows
 * that SavedDocRepository returns after each save. Every path that saves, leaves or saves state
 * calls readName first, so the typed name lands in docData. Sending saves the document and then
 * uploads the saved copy through DocumentUploader, while a draft is only saved. showState keeps
 * exactly one of the form, progress, success and error views visible, and each Rx subscription is
 * passed to addDisposable.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.di.AppInjector
import app.contacts.ContactRepository
import app.contacts3.ContactRef
import app.document.Document
import app.loan.Folder
import app.loan.LoanReference
import app.loans.LetterRepository
import app.json2.showShortToast
import app.scan.DocumentUploader
import app.scan.SavedDocRepository
import app.ui.binding2.DocSendBinding
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject

/**
 * The last step of sending a document: the user names it, picks its loan folder when it has none
 * yet, and sends it to the loan or keeps it as a draft. Opened with a Document in the extras
 * (Document.putIntoIntent) by ScannerMain, DocReviewActivity, DocListActivity, DocHandlerFragment,
 * ValvoRioActivity and RalmeTiaMain (a PDF shared into the app, with docDataIncludedKey).
 * Returns RESULT_OK once the document was sent.
 */
class DocSendActivity : SNAppCompatActivity() {

    companion object {
        const val docDataIncludedKey = "doc_data_included"
        /**
         * This request code ties the contacts screen's result to the check in onActivityResult.
         */
        private const val chooseRecipientRequest = 1
    }

    @Inject
    lateinit var docsDatabase: SavedDocRepository

    @Inject
    lateinit var transporter: DocumentUploader

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var loanUtils: LetterRepository

    lateinit var docData: Document

    private lateinit var binding: DocSendBinding

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DocSendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state wins over the intent, so a recreated screen keeps the folder picked here.
        docData = Document.fromBundle(savedInstanceState) ?: Document.fromBundle(intent.extras) ?: Document()

        // This title is only a default; applyDocDataTo replaces it with the folder name once the
        // document has one.
        binding.scannerReviewTitle.text = getString(R.string.send_doc_choose_doc_folder)
        binding.sendButton.text = getString(R.string.send)
        binding.toolbarChatButton.setOnClickListener { finish() }
        binding.docLoanContainer.setOnClickListener { chooseFolder() }
        binding.sendButton.setOnClickListener { send() }
        binding.saveAsDraftButton.setOnClickListener { saveDraft() }
        showState(binding.docSendContainer)
        applyDocDataTo(docData)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The typed name is read before writing, so a name typed but not yet saved survives
        // recreation.
        readName()
        docData.writeToBundle(outState)
    }

    /**
     * Callers outside this class can hand their subscriptions to addDisposable through this
     * method.
     */
    fun addSendDisposable(subscription: Disposable) = addDisposable(subscription)

    /**
     * Shows the document as it now stands (its chosen folder in the title); it can be sent only once it has a loan folder.
     */
    fun applyDocDataTo(doc: Document) {
        docData = doc
        binding.docNameTextView.setText(doc.name)
        // A null or empty folder guid keeps Send disabled.
        binding.sendButton.isEnabled = !doc.loanDocFolderGuid.isNullOrEmpty()
        if (doc.hasFolderName()) binding.scannerReviewTitle.text = doc.folderName
    }

    /** The loan folder row names the chosen client and loan as the choosers listed them ("Loan 1 - ..."). */
    private fun showChosenLoan(contact: ContactRef, loan: LoanReference?) {
        val label = binding.docLoanContainer.findViewById<TextView>(R.id.doc_loan_label)
        // zip waits for both lookups, and a loans lookup that completes empty yields an empty
        // list. If loan is null or missing from that list, index is -1, getOrNull returns null,
        // and the label shows only the contact's name. A loan at position 0 gets getStepTitle(1).
        // A failure is only printed, and the label stays as it was.
        addDisposable(Single.zip(contactRepository.getContacts(listOf(contact), false), loanUtils.getLoans(contact.guid).toSingle(emptyList())) { people, loans ->
            val index = loans.indexOfFirst { it.loanInfo.guid == loan?.guid }
            listOfNotNull(people.firstOrNull()?.fullName, loans.getOrNull(index)?.getStepTitle(index + 1)).joinToString(" - ")
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ label.text = it }, Throwable::printStackTrace))
    }

    /**
     * Staff send to a client: they pick the contact in the contacts screen's select mode, which then asks for the
     * contact's loan and folder (AbstractContactActivity) and hands both back. Everyone else picks among their own loans.
     */
    private fun chooseFolder() {
        // The name is read first so that text typed before leaving for the chooser is not lost.
        readName()
        if (userPermissions.canSelectContacts) {
            startActivityForResult(Intent(this, TabbedContactsActivity::class.java).putExtra("EXTRA_SELECT_CONTACT", true), chooseRecipientRequest)
            return
        }
        LoanDocFolderChooser.showForLoans(supportFragmentManager) { folder ->
            FolderSendCallback(this, null).invoke(folder)
        }
    }

    @Deprecated("platform callback")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled picks and results without data leave the document
        // untouched.
        if (requestCode != chooseRecipientRequest || resultCode != RESULT_OK || data == null) return
        // A result without a folder extra changes nothing, not even the contact.
        val folder = data.getParcelableExtra<Folder>("loan_doc_folder_guid") ?: return
        docData.loanDocFolderGuid = folder.guid
        docData.folderName = folder.name
        docData.contact = data.getParcelableExtra<ContactRef>("EXTRA_SELECTED_CONTACT_ID")
        // With no contact in the result, the loan label is left as it was.
        docData.contact?.let { showChosenLoan(it, folder.loanId ?: folder.loanAppId) }
        // The document is saved with its new folder, and the returned row goes through
        // applyDocDataTo, which enables Send once a folder guid is present.
        addDisposable(docsDatabase.saveDocument(docData).subscribe(::applyDocDataTo, Throwable::printStackTrace))
    }

    private fun readName() {
        val typed = binding.docNameTextView.text?.toString().orEmpty()
        // Blank text leaves the earlier name in place, so clearing the field does not erase it.
        if (typed.isNotBlank()) {
            docData.name = typed
        }
    }

    private fun saveDraft() {
        readName()
        addDisposable(
            docsDatabase.saveDocument(docData).subscribe({
                // A draft returns RESULT_CANCELED, so the caller does not treat it as sent.
                setResult(RESULT_CANCELED)
                finish()
            }, { e -> showError(e) })
        )
    }

    private fun send() {
        readName()
        if (docData.name.isBlank()) {
            showShortToast(getString(R.string.send_doc_choose_doc_name))
            return
        }
        // Without a folder, Send opens the chooser instead, and the user taps Send again after
        // picking one.
        if (docData.loanDocFolderGuid.isNullOrEmpty()) {
            chooseFolder()
            return
        }
        showState(binding.progressView)
        // The row is written first: the uploader reads the saved pages by the document's id.
        addDisposable(
            docsDatabase.saveDocument(docData)
                .flatMapCompletable { saved ->
                    docData = saved
                    // Each call passes a fresh random id, so every attempt has its own.
                    transporter.upload(UUID.randomUUID().toString(), saved)
                }
                .subscribe({
                    showState(binding.successView)
                    setResult(RESULT_OK)
                    finish()
                }, { e -> showError(e) })
        )
    }

    private fun showError(e: Throwable) {
        e.printStackTrace()
        binding.errorMessage.text = e.message ?: getString(R.string.problem_loading_file)
        showState(binding.errorContainer)
        // The form is shown again beside the error, since showState hid it, so the user can retry
        // or save a draft.
        binding.docSendContainer.visibility = View.VISIBLE
    }

    private fun showState(shown: View) {
        // Every listed view except the one passed in is set to GONE.
        listOf(binding.docSendContainer, binding.progressView, binding.successView, binding.errorContainer)
            .forEach { it.visibility = if (it == shown) View.VISIBLE else View.GONE }
    }
}
