/*
 * DocRequestViewModel holds the request being built, and this screen only edits and shows it. Text
 * in the name field filters the view model's definitions, and docsLiveData rebuilds the suggestion
 * popup from the result. Picking a suggestion, adding a doc or editing one all go through
 * viewModel.currentDoc. Added docs land in viewModel.selectedDocs, and showSelectedDocs redraws
 * the list from it after every change. Sending first adds any doc still in the fields, then calls
 * sendRequest. The loading and requestResult LiveData disable the button, then close the screen or
 * show a toast. getTaskOptions runs last, after every observer is attached.
 */
package com.ralmetia.scanner.controllers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.di.AppInjector
import app.document.DocDefinition
import app.document.DocRequestViewModel
import app.ui.binding2.DocRequestActivityBinding
import app.ui.binding2.DocRequestItemBinding
import app.ui.binding2.DocRequestTaskItemBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R

/**
 * Lets a loan officer ask the borrower for documents: pick document names from the servicer's
 * definitions (or type a new one), give each a description, and send them as borrower tasks.
 * Opened by DocHandlerFragment with loan_guid, loan_app_guid or app_user_guid, and borrower_id;
 * returns RESULT_OK once the request was sent.
 */
class DocRequestActivity : SNAppCompatActivity() {

    private val viewModel by viewModels<DocRequestViewModel>()

    private lateinit var binding: DocRequestActivityBinding

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DocRequestActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model keeps the mutation's variables in intent order: loan, app user, loan app,
        // borrower.
        viewModel.requestTypeId = intent.getStringExtra("loan_guid")
        // getStringExtra returns null for an absent extra. A screen opened with only a loan GUID
        // therefore leaves ownerId and recipientId null.
        viewModel.ownerId = intent.getStringExtra("app_user_guid")
        viewModel.recipientId = intent.getStringExtra("loan_app_guid")
        viewModel.labelId = intent.getStringExtra("borrower_id")

        binding.topToolbar.screenTitle.text = getString(R.string.request_documents_title)
        binding.topToolbar.goBackButton.setOnClickListener { finish() }

        binding.documentNameEditText.hint = getString(R.string.doc_name_hint)
        binding.documentNameEditText.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit renames currentDoc, so a typed name is kept even when no suggestion is
            // picked. A blank query, whether empty or spaces only, calls resetDocs instead of
            // filtering by empty text.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                viewModel.currentDoc.name = query
                if (query.isBlank()) viewModel.resetDocs() else viewModel.filterDocs(query)
            }
        }

        viewModel.docsLiveData.observe(this) { docs -> showSuggestions(docs) }
        // A null loading value counts as idle, so the button stays enabled until loading is true.
        viewModel.loading.observe(this) { loading ->
            binding.sendRequestButton.isEnabled = loading != true
        }
        // Only true closes the screen; false or null shows the failure toast and keeps the screen
        // open.
        viewModel.requestResult.observe(this) { sent ->
            if (sent == true) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, R.string.send_request_failed, Toast.LENGTH_LONG).show()
            }
        }

        binding.addNewDocText.setOnClickListener { addCurrentDoc() }
        binding.addNewDocIcon.setOnClickListener { addCurrentDoc() }
        binding.sendRequestButton.setOnClickListener {
            // A description typed for the doc being edited is kept before sending.
            if (viewModel.currentDoc.name.isNotBlank()) addCurrentDoc()
            // With nothing selected, the tap does nothing and shows no message.
            if (viewModel.selectedDocs.isNotEmpty()) viewModel.sendRequest()
        }

        showSelectedDocs()
        viewModel.getTaskOptions()
    }

    private fun showSuggestions(docs: List<DocDefinition>) {
        val rows = docs.map { doc ->
            DocRequestItemBinding.inflate(layoutInflater, null, false).also { row ->
                row.docRequestTextView.text = doc.name
                row.root.setOnClickListener {
                    // A new DocDefinition is built rather than reusing doc. A description edited
                    // later is then written to this copy, and the entry in docsLiveData's list
                    // stays unchanged.
                    viewModel.currentDoc = DocDefinition(doc.name, doc.description)
                    binding.documentNameEditText.text = doc.name
                    binding.docDescription.setText(doc.description)
                    binding.documentNameEditText.hidePopup()
                }
            }.root
        }
        binding.documentNameEditText.replaceItems(rows)
    }

    /** Adds the doc being edited to the request; a doc with no name is not added. */
    private fun addCurrentDoc() {
        val doc = viewModel.currentDoc
        if (doc.name.isBlank()) return
        // The description is taken from the field when the doc is added, replacing whatever the
        // doc carried before.
        doc.description = binding.docDescription.text.toString()
        // Names are compared exactly. Re-adding "W2" goes through commitCurrentDoc, while "w2" is
        // added as a separate entry.
        if (viewModel.selectedDocs.any { it.name == doc.name }) viewModel.commitCurrentDoc() else viewModel.addCurrentDoc()
        binding.documentNameEditText.text = ""
        binding.docDescription.setText("")
        showSelectedDocs()
    }

    private fun showSelectedDocs() {
        // The list is rebuilt from scratch each time, so each row's buttons capture the doc as it
        // stood at this redraw.
        binding.docTaskList.removeAllViews()
        for (doc in viewModel.selectedDocs) {
            val item = DocRequestTaskItemBinding.inflate(layoutInflater, binding.docTaskList, false)
            item.taskCardTitle.text = doc.name
            item.deleteButton.setOnClickListener {
                viewModel.removeDocByName(doc.name)
                showSelectedDocs()
            }
            item.editButton.setOnClickListener {
                // A copy is edited, so the listed doc changes only when the copy is added again.
                // Because the name matches, that add goes through commitCurrentDoc.
                viewModel.currentDoc = doc.copy()
                binding.documentNameEditText.text = doc.name
                binding.docDescription.setText(doc.description)
            }
            binding.docTaskList.addView(item.root)
        }
        // The whole group is hidden while nothing is selected.
        binding.listDocGroup.visibility = if (viewModel.selectedDocs.isEmpty()) View.GONE else View.VISIBLE
    }
}
