/*
 * Shows one loan document as a scrollable list of rendered PDF pages, with an overlay info box
 * and, for rejected documents, a banner that offers a re-upload by scan or by file. onViewCreated
 * takes the LoanDoc from the arguments, fetches its URL over GraphQL if it has none, and passes it
 * to bindLoanDoc. bindLoanDoc wires the overlay, downloads the PDF with progress, then opens a
 * PdfRenderer that PageAdapter reads page by page. One main-thread handler runs the timed hiding
 * of the overlay, and onStop cancels it. An activity-scoped DocumentActionViewModel records a
 * started upload so that the viewer closes itself on resume.
 */
package com.ralmetia.pdf

import app.json2.showError
import app.loan.Folder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceManager
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.di.AppInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.DocumentStatus
import app.loan.LoanDoc
import app.loans.LoanRepository as LoanRequestUtils
import pdf.DocumentRepository
import pdf.PdfRenderer
import app.api2.ViewIds
import app.json2.hide
import app.json2.makeInvisible
import app.json2.show
import unnamed.LoanDocUrlQuery

/**
 * A started re-upload is recorded in the activity's DocumentActionViewModel, and onResume closes
 * this screen when it comes back to the front.
 */
class PdfViewerFragmentNew : DocHandlerFragment() {

    /**
     * These injected fields are filled by inject(), where the app component injects this fragment.
     */
    @Inject lateinit var pdfUtils: DocumentRepository
    @Inject lateinit var snServiceProvider: ServiceManager
    @Inject lateinit var loanRequestUtils: LoanRequestUtils

    /**
     * Set by bindLoanDoc, or on the URL-fetch error path, so that retry can reload the document by
     * its guid.
     */
    private var loanDoc: LoanDoc? = null
    /**
     * Opened when the download completes, read by PageAdapter for its page count and bitmaps, and
     * closed in onDestroy.
     */
    private var pdfRenderer: PdfRenderer? = null
    /**
     * Once set, it stays true, so only the first load failure offers the retry snackbar and later
     * failures go to showError.
     */
    private var errorShown = false

    /**
     * There is one main-looper handler, so both runnables touch views on the UI thread and
     * removeCallbacks can cancel exactly what was posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideInfoBoxRunnable = Runnable {
        // Skips the work when the fragment is below STARTED, so requireView is never reached after
        // the view is gone.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@Runnable
        requireView().findViewById<LinearLayout>(ViewIds.pdf_info_box).hide()
        if (loanDoc?.status == DocumentStatus.REJECTED) {
            // The banner vanishes along with the box and comes back 500ms later, so it returns at
            // 3500ms when the box was scheduled at 0.
            requireView().findViewById<FrameLayout>(ViewIds.pdf_rejected_banner).makeInvisible()
                .also { scheduleRejectBanner() } // schedule the reject banner to show after the info box is hidden
        }
    }
    private val showRejectBannerRunnable = Runnable {
        // This uses the same STARTED guard as the hide runnable.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@Runnable
        // The banner returns in its collapsed form, with the button shown and the upload options
        // hidden.
        requireView().findViewById<TextView>(ViewIds.pdf_rejected_button).show()
        requireView().findViewById<FrameLayout>(ViewIds.pdf_rejected_options).hide()
    }

    fun scheduleInfoHide() {
        // A document that can't be viewed keeps its box, because the box is all the screen shows.
        // A null document has no canView value, so it still gets the timer.
        if (loanDoc?.canView() == false) return // don't hide the box if the doc can't be viewed
        handler.postDelayed(hideInfoBoxRunnable, 3000)
    }
    /** Runs after 500ms. */
    fun scheduleRejectBanner() = handler.postDelayed(showRejectBannerRunnable, 500)

    /**
     * Binding a null document still sets the listeners. Nothing is downloaded, because there is no
     * URL.
     */
    private fun bindLoanDoc(loanDoc: LoanDoc?) {
        this.loanDoc = loanDoc

        // Binds the name and notes of the pdf
        requireView().findViewById<TextView>(ViewIds.pdf_title).text = this.loanDoc?.name
        if (this.loanDoc?.notes.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIds.pdf_notes).hide()
        } else {
            requireView().findViewById<TextView>(ViewIds.pdf_notes).text = this.loanDoc?.notes
        }

        // Begin the lifecycle of the "more info" button and box
        requireView().findViewById<TextView>(ViewIds.pdf_rejected_button).setOnClickListener {
            requireView().findViewById<TextView>(ViewIds.pdf_rejected_button).hide()
            requireView().findViewById<FrameLayout>(ViewIds.pdf_rejected_options).show()
            // Cancelling first restarts the 3000ms countdown, so a hide queued earlier can't close
            // the box just after the options open.
            handler.removeCallbacks(hideInfoBoxRunnable)
            scheduleInfoHide()
        }
        // consume clicks on the info box
        requireView().findViewById<LinearLayout>(ViewIds.pdf_info_box).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.pdf_take_picture).setOnClickListener {
            logUtils.logEvent("DOCS_rejected_take_picture")
            callUploadRouter(this.loanDoc?.uploadRequest, "DOCS_rejected_take_picture")
        }
        requireView().findViewById<ImageView>(ViewIds.pdf_send_file).setOnClickListener {
            logUtils.logEvent("DOCS_rejected_send_file")
            callFileUpload(this.loanDoc?.uploadRequest, "DOCS_rejected_send_file")
        }

        // For a document that can't be viewed, the loading view is swapped for the info box and
        // the unavailable text, and no download starts.
        if (loanDoc?.canView() == false) {
            showLoadingState()
            requireView().findViewById<TextView>(ViewIds.pdf_unavailable_text).show()
            return
        }

        val imageUrl = loanDoc?.imageUrl
        // If there is no URL, no download starts and the disposable is null.
        val disposable = imageUrl?.let {
            val localpdf = pdfUtils.getPdfFile(it, false)
            pdfUtils.downloadPdf(it, localpdf)
                .subscribe(
                    { progress ->
                        requireView().findViewById<ProgressBar>(ViewIds.pdf_progress).isIndeterminate = false
                        requireView().findViewById<ProgressBar>(ViewIds.pdf_progress).progress = progress
                    },
                    ::handleLoadError,
                    {
                        // This runs only after the download completes, so the renderer opens a
                        // fully written local file.
                        showLoadingState()
                        try {
                            // If opening the file throws an IOException, it takes the same error
                            // path as a failed download.
                            pdfRenderer = PdfRenderer.Factory.open(requireContext(), localpdf)
                            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.pdf_pages).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
                            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.pdf_pages).adapter = PageAdapter()
                        } catch (e: java.io.IOException) {
                            handleLoadError(e)
                        }
                    }
                )
        }
        // This registers the download subscription with addDisposable.
        addDisposable(disposable)
    }

    private fun showLoadingState() {
        requireView().findViewById<LinearLayout>(ViewIds.pdf_loading).hide()
        requireView().findViewById<LinearLayout>(ViewIds.pdf_info_box).show()
        scheduleInfoHide()
        // The banner is shown alongside the box, and the hide runnable later collapses it in turn.
        if (loanDoc?.status == DocumentStatus.REJECTED)
            requireView().findViewById<FrameLayout>(ViewIds.pdf_rejected_banner).show()
    }

    /**
     * Only the first failure offers a retry, and each later failure is passed to showError.
     */
    fun handleLoadError(e: Throwable) {
        if (errorShown) {
            requireContext().showError(logUtils, e)
        } else {
            errorShown = true
            // Retry restores the loading view, resets the progress to 0, hides the overlay,
            // reloads the document by guid and rebinds it. A new failure comes back here and goes
            // to showError.
            showRetry(
                retryFn = {
                    requireView().findViewById<LinearLayout>(ViewIds.pdf_loading).show()
                    requireView().findViewById<ProgressBar>(ViewIds.pdf_progress).progress = 0
                    requireView().findViewById<LinearLayout>(ViewIds.pdf_info_box).hide()
                    requireView().findViewById<FrameLayout>(ViewIds.pdf_rejected_banner).hide()
                    addViewModelDisposable(
                        loanRequestUtils.getLoanDoc(loanDoc?.guid).subscribe(
                            ::bindLoanDoc,
                            ::handleLoadError
                        )
                    )
                }
            )
        }
    }

    inner class PageAdapter :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        /**
         * The count is 0 until the renderer exists, so the list stays empty before the download
         * finishes.
         */
        override fun getItemCount(): Int = pdfRenderer?.pageCount ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(
                layoutInflater.inflate(
                    R.layout.pdf_page_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Each page view draws its own page from the shared renderer, indexed by adapter
            // position.
            holder.itemView.findViewById<ScrollableTouchImageView>(ViewIds.pdf_page).setPdf(pdfRenderer, position, true)

            holder.itemView.findViewById<ScrollableTouchImageView>(ViewIds.pdf_page).setOnDoubleTapListener(
                object : GestureDetector.OnDoubleTapListener {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        val infoBox = requireView().findViewById<LinearLayout>(ViewIds.pdf_info_box)
                        // Info box is visible
                        if (infoBox.isVisible) {
                            // Cancels the pending hide so that it can't fire on a box that is
                            // already hidden.
                            handler.removeCallbacks(hideInfoBoxRunnable) // stop the runnable  on click
                            infoBox.hide() // just hide this
                        } else {
                            // Info box was hidden, so show
                            infoBox.show() // show this one
                            // Reopening the box starts a fresh 3000ms hide timer.
                            scheduleInfoHide() // hide
                        }
                        // only manage rejected banner in onSingleTapConfirmed
                        if (loanDoc?.status == DocumentStatus.REJECTED) {
                            val rejectBanner = requireView().findViewById<FrameLayout>(ViewIds.pdf_rejected_banner)
                            // A visible banner turns invisible and comes back after 500ms through
                            // scheduleRejectBanner. A banner that is already invisible shows again
                            // at once.
                            if (rejectBanner.isVisible) {
                                rejectBanner.makeInvisible()
                                scheduleRejectBanner()
                            } else {
                                rejectBanner.show()
                            }
                        }
                        // Returning false leaves the tap unconsumed by this listener.
                        return false
                    }
                    override fun onDoubleTap(e: MotionEvent): Boolean = false

                    override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
                }
            )

            // Only the last page gets the bottom space, so with 5 pages only position 4 shows it.
            // The else branch clears the space on recycled holders.
            if (position == itemCount - 1) { // this is the last page
                holder.itemView.findViewById<Space>(ViewIds.pdf_bottom_space).isVisible = true
            } else {
                holder.itemView.findViewById<Space>(ViewIds.pdf_bottom_space).isVisible = false
            }
        }

        /**
         * ViewHolder for a page of the PDF.
         */
        inner class PageViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {}
    }

    override fun inject(appComponent: AppInjector) { appComponent.inject(this) }
    companion object {
        fun newInstance(doc: LoanDoc): PdfViewerFragmentNew {
            return PdfViewerFragmentNew().apply {
                arguments = Bundle().apply {
                    // The key must match the one that onViewCreated reads.
                    putParcelable("loan_doc", doc)
                }
            }
        }
    }
    /**
     * Whether or not storage is requested, this records the same flag, which onResume reads when
     * the user returns.
     */
    fun onDocumentActionStarted(requestStorage: Boolean) {
        documentActionViewModel.setDocumentHandled(true) // always true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdf_viewer_fragment_new, container, false)
    }

    override fun onDestroy() {
        // Releases the renderer opened after the download, if there is one.
        pdfRenderer?.close() // kill renderer
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // After an upload was started, the screen is closed 100ms after resuming.
        if (documentActionViewModel.isDocumentHandled()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    activity?.onBackPressed()
                },
                100
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE blocks screenshots of the document while it is shown, and onStop clears it
        // again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val shouldHideInfoBox = requireView().findViewById<LinearLayout>(ViewIds.pdf_info_box).visibility == View.VISIBLE
        // onStop cancelled any pending hide, so a box that is still visible gets a new 3000ms
        // timer here.
        if (shouldHideInfoBox) scheduleInfoHide()
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Both timers are dropped while stopped. onStart restarts only the hide timer, and the
        // hide itself then schedules the banner.
        handler.removeCallbacks(hideInfoBoxRunnable)
        handler.removeCallbacks(showRejectBannerRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loanDoc = arguments?.getParcelable<LoanDoc>("loan_doc")
        if (loanDoc?.imageUrl == null) { // fetch imageUrl
            viewLifecycleOwner.lifecycleScope.launch {
                // A null document yields a null URL. A successful query whose result has no URL
                // falls back to an empty string.
                val imageUrl = try {
                    if (loanDoc == null) null else snServiceProvider.apolloClient.query(LoanDocUrlQuery(loanDoc.guid ?: "")).await().data?.loanDoc?.imageUrl ?: ""
                } catch (e: ApolloException) {
                    // The document is stored before the error is handled, so that retry can reload
                    // it by guid.
                    this@PdfViewerFragmentNew.loanDoc = loanDoc
                    handleLoadError(e)
                    return@launch
                }
                // The fetched URL is written onto the document before bindLoanDoc reads imageUrl.
                loanDoc?.image_url = imageUrl
                bindLoanDoc(loanDoc)
            }
        } else {
            bindLoanDoc(loanDoc)
        }
    }
}

// The names this screen uses for a LoanDoc field and the loan repository's document lookup.

private fun LoanDoc.canView(): Boolean = can_view

/**
 * This is the lookup whose result the retry rebinds through bindLoanDoc.
 */
private fun LoanRequestUtils.getLoanDoc(guid: String?) = loadLoanDetail(guid)

/** The folder a re-upload of this (rejected) document goes to: its own folder, holding it. */
private val LoanDoc.uploadRequest: Folder
    get() = Folder(guid = folderGuid ?: "", name = name, documentStatus = status, documents = listOf(this), loanId = loanID,
        loanAppId = loanAppID)

/** Re-uploads the document with a new scan (take a picture); back on this screen it then closes. */
private fun PdfViewerFragmentNew.callUploadRouter(folder: Folder?, uploadEvent: String) {
    // Records the action before the scan starts, so the flag is already set when this screen
    // resumes.
    onDocumentActionStarted(false)
    scanDoc(folder, uploadEvent, null)
}

/** Re-uploads the document from a file; back on this screen it then closes. */
private fun PdfViewerFragmentNew.callFileUpload(folder: Folder?, uploadEvent: String) {
    // Records the action before the file upload starts, as in callUploadRouter.
    onDocumentActionStarted(true)
    uploadDoc(folder, uploadEvent, null)
}

/** Offers [retryFn] in a snackbar that stays until it is used. */
private fun PdfViewerFragmentNew.showRetry(retryFn: () -> Unit) {
    // Tapping the action runs retryFn, and the snackbar dismisses itself.
    Snackbar.make(requireView(), R.string.try_again, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry) { retryFn() }
        .show()
}

/** Whether a document action (a new scan or file for the document) was started from the viewer, kept for its activity. */
class DocumentActionViewModel : ViewModel() {
    /**
     * Starts out false for each activity. setDocumentHandled is the only place it changes.
     */
    private var documentHandled = false

    fun setDocumentHandled(handled: Boolean) {
        documentHandled = handled
    }

    fun isDocumentHandled(): Boolean = documentHandled
}

/**
 * Scoped to the activity, so every access, and every fragment in that activity, shares one
 * instance whose state outlives this fragment.
 */
private val PdfViewerFragmentNew.documentActionViewModel: DocumentActionViewModel
    get() = ViewModelProvider(requireActivity())[DocumentActionViewModel::class.java]
