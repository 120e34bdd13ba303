/*
 * Shows a scrollable list of scanned documents and sends each one on to review, resend, add-page
 * or delete. onCreate sets up the toolbar and RecyclerView, then refresh picks a document source
 * and passes its result to DocAdapter.submitDocs, which replaces the list and updates the title
 * count. Each row bind starts a page query and records it in pageLoads, so a recycled holder drops
 * its older query first. The shared clickListener and bitmapLoader are handed to every
 * DocumentViewHolder, and most Rx subscriptions are registered through addDisposable.
 */
package com.ralmetia.scanner.controllers

import javax.inject.Inject
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.di.AppInjector
import app.document.Document
import app.document.ScanPage
import extensions.show
import app.scanner.injection.DocumentViewHolder
import app.ui.binding2.DocListBinding
import app.ui.spacing.ItemSpacingDecoration
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.branded.R
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DocListActivity : SNAppCompatActivity() {

    private lateinit var binding : DocListBinding

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Request code 1 is the one onSendClicked uses to start DocSendActivity. An OK result from
     * that screen closes the list, and every other result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish() // Document was sent, close the list.
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Filled by appComponent.inject in onSessionReady. Because it is lateinit, reading it from
     * refresh, the adapter or the listeners before injection throws.
     */
    @Inject
    lateinit var scannerUtils: ScannerUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein,R.anim.fadeout)
        binding = DocListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.screenTitle.setText(R.string.doc_list_title_no_size)


        with(binding.toolbar.goBackButton) {
            setOnClickListener { onBackPressed() }
            show(this)
        }

        // Items are stacked vertically with a spacing of 20 between them. The adapter assigned
        // here is already built, because property initializers run at construction, before
        // onCreate.
        binding.docContainer.apply {
            setHasFixedSize(true)
            val linearLayoutManager: LinearLayoutManager
            linearLayoutManager = LinearLayoutManager(this@DocListActivity)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            addItemDecoration(ItemSpacingDecoration(20))
            layoutManager = linearLayoutManager
            adapter = docAdapter
        }

        // Loads the first list. Until the query emits, the title keeps the "no size" text set
        // above.
        refresh()

    }

    private val docAdapter: DocAdapter = DocAdapter()

    /**
     * Holds the current page query for each holder, so rebinding a recycled holder can dispose the
     * stale query before it binds another document's pages.
     */
    private val pageLoads = HashMap<DocumentViewHolder, Disposable>()

    private fun logError(t: Throwable) {
        t.printStackTrace()
        logUtils.reportError(t)
    }

    /**
     * Every change to the list size goes through here, after a new submit or after a delete.
     */
    private fun setTitleCount(itemCount: Int) {
        binding.toolbar.screenTitle.text = getString(R.string.doc_list_title, itemCount)
    }

    /**
     * Chooses the query from the borrower context when the loan_context feature and the borrower
     * role both apply. For example, a LOAN_APP context uses getDocsByCaseGuid, a LOAN context uses
     * getDocsByGuid, and any other context type or a non-borrower user gets allDocs.
     */
    private fun refresh() {
        if (userPermissions.hasFeature("loan_context") && userPermissions.isBorrower()) {
            lifecycleScope.launch {
                val repository = BorrowerContextRepository.getRepository(application)
                // first() suspends until the flow emits once and then uses that single snapshot,
                // so later context changes do not re-query the list.
                val borrowerContext = repository.borrowerContextFlow.first()
                when (borrowerContext.contextType) {
                    BorrowerContext.ContextType.LOAN_APP -> {
                        addDisposable(
                            scannerUtils.getDocsByCaseGuid(borrowerContext.guid).subscribe(
                                { docAdapter.submitDocs(it) }, ::logError
                            )
                        )
                    }

                    BorrowerContext.ContextType.LOAN -> {
                        addDisposable(
                            scannerUtils.getDocsByGuid(borrowerContext.guid).subscribe(
                                { docAdapter.submitDocs(it) }, ::logError
                            )
                        )
                    }

                    else -> {
                        addDisposable(
                            scannerUtils.allDocs.subscribe(
                                { docAdapter.submitDocs(it) }, ::logError
                            )
                        )
                    }
                }
            }
        } else
            addDisposable(
                scannerUtils.allDocs.subscribe(
                    { docAdapter.submitDocs(it) }, ::logError
                )
            )
    }

    private val bitmapLoader = BitmapLoader()

    /**
     * Forwards the holder's consumer to the colour-corrected bitmap stream and sends failures to
     * logError. The subscription is not passed to addDisposable.
     */
    private inner class BitmapLoader : DocumentViewHolder.ThumbnailProvider {
        override fun loadThumbnail(scanData: ScanPage, subscriber: Consumer<Bitmap>) {
            scannerUtils.getColorCorrectedBitmap(scanData).subscribe(
                subscriber,
                ::logError
            )
        }
    }

    private val clickListener: DocumentViewHolder.PageActionListener =
        object : DocumentViewHolder.PageActionListener {

            // A document with neither a sent timestamp nor an external path counts as unsent and
            // opens in review. Any other document takes the resend path.
            override fun onSendClicked(v: DocumentViewHolder) {
                val doc = docAdapter.docForHolder(v)
                val page = v.getLastPage()
                if (!doc.hasSentTimestamp() && !doc.hasExternalPath()) {
                    // If the doc hasn't been sent, open it in DocReviewActivity
                    val intent = Intent(this@DocListActivity, DocReviewActivity::class.java)
                    page?.writeToIntent(intent)
                    doc.putIntoIntent(intent)
                    startActivity(intent)
                    // Finishing here means that returning from the review does not land back on
                    // this list.
                    finish()
                } else {
                    logUtils.logEvent("SCAN_doc_resend")
                    // It's already been sent, allow the user to send it again
                    if (userPermissions.isBorrower()
                        && userPermissions.hasFeature("borrower_dashboard")
                        && userPermissions.hasFeature("borrower_multi_doc_upload_enabled")
                    ) {
                        // The document data is upserted before the user is sent to the dashboard
                        // with the folder guid and name.
                        scannerUtils.upsertDocData(doc)
                        val intent = if (userPermissions.hasFeature("borrower_dashboard_as_mobile_home_screen")) {
                            Intent(this@DocListActivity, BorrowerObsaFenActivity::class.java)
                        } else {
                            Intent(this@DocListActivity, BorrowerDashboardActivity::class.java)
                        }.apply {
                            putExtra("folder_guid", doc.loanDocFolderGuid)
                            putExtra("folder_name", doc.folderName)
                        }
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@DocListActivity, DocSendActivity::class.java).apply {
                            page?.writeToIntent(this)
                            doc.putIntoIntent(this)
                        }
                        // Started for a result so that onActivityResult can close this list after
                        // a successful send.
                        startActivityForResult(intent, 1)
                    }
                }
            }

            override fun onAddPageClicked(v: DocumentViewHolder) {
                logUtils.logEvent("SCAN_add_page")
                // onClick used as handler to add new page to current doc
                val doc = docAdapter.docForHolder(v)
                val page = v.getLastPage()
                val intent =
                    Intent(this@DocListActivity, AbstractScannerActivity.getScannerActivityClass())
                // The last page is copied before it is written into the intent for the scanner.
                page?.copy()?.writeToIntent(intent)
                doc.putIntoIntent(intent)
                startActivity(intent)
                finish()
            }

            override fun onDeleteClicked(v: DocumentViewHolder) {
                logUtils.logEvent("SCAN_doc_delete")
                // onClick used as handler for deleting doc/ scan
                val doc = docAdapter.docForHolder(v)
                addDisposable(
                    scannerUtils.deleteDocument(doc)
                        .subscribe(
                            {
                                // The row is found by document id rather than by the holder's
                                // position, because rows may have shifted by the time deletion
                                // finishes. For example, with ids [7, 9, 12], deleting 9 gives
                                // position 1. If a refresh has already dropped the document,
                                // nothing is removed.
                                val position = (0 until docAdapter.getItemCount())
                                    .firstOrNull { docAdapter.getItemId(it) == doc.id }
                                if (position != null) {
                                    docAdapter.removeDoc(position)
                                    setTitleCount(docAdapter.getItemCount())
                                }
                            }, ::logError
                        )
                )
            }

        }


    private inner class DocAdapter : RecyclerView.Adapter<DocumentViewHolder?>() {
        private val docs = ArrayList<Document>()
        /**
         * Maps a holder back to its document through the holder's current adapter position.
         */
        fun docForHolder(v: DocumentViewHolder): Document {
            return docs[v.adapterPosition]
        }

        fun removeDoc(position: Int) {
            // Removing the document and sending the notifications happen together under the
            // adapter's lock.
            synchronized(this) {
                docs.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds the rows from the removed position onward, so they reflect their new
                // positions.
                notifyItemRangeChanged(position, docs.size)
            }
        }

        override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
            val doc = docs[position]
            // Cancels any page query still running from this holder's previous binding.
            pageLoads.remove(holder)?.dispose()
            val load = scannerUtils.getScansForDoc(doc.id).subscribe(
                    { pages ->
                        holder.bind(
                            doc,
                            pages
                        )
                    }, ::logError)
            // Stored per holder for later cancellation, and also registered with the activity's
            // disposables.
            pageLoads[holder] = load
            addDisposable(load)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
            val view: View =
                LayoutInflater.from(this@DocListActivity)
                    .inflate(R.layout.doc_data_layout, parent, false)
            return DocumentViewHolder(view, clickListener, bitmapLoader)
        }

        /**
         * Replaces the whole list rather than merging with it, so the title count always equals
         * the size of the latest emission.
         */
        fun submitDocs(newDocs: List<Document>) {
            docs.clear()
            docs.addAll(newDocs)
            notifyDataSetChanged()
            setTitleCount(newDocs.size)
        }

        override fun getItemCount(): Int {
            return docs.size
        }

        init {
            // Stable ids come from Document.id, which getItemId returns and onDeleteClicked
            // searches for.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return docs[position].id
        }
    }

    companion object {
        const val DEFAULT_PADDING = 8
    }
}
