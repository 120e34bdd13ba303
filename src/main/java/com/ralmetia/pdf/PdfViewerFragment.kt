/*
 * Shows a PDF from a local temporary file one page at a time. Its arguments decide whether paging,
 * sharing, printing and accept or reject buttons are offered. onViewCreated reads the arguments,
 * wires the buttons, opens the document through openDocument and shows the starting page. showPage
 * limits the index to the document's pages, stores it in currentPage, asks the image view to
 * render it and refreshes the page controls. The next and previous buttons and horizontal flings
 * in FlingListener all page through nextPage and previousPage. The open renderer and currentPage
 * are the shared state: onDestroy closes the renderer, and the page index survives recreation
 * through the saved state bundle.
 */
package com.ralmetia.pdf

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.MATCH_ALL
import android.os.Bundle
import android.print.PrintManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.di.AppInjector
import app.json2.getBooleanOrDefault
import app.json2.getIntOrDefault
import app.json2.getStringOrEmpty
import app.json2.makeInvisible
import app.json2.openLink
import extensions.show
import java.io.File
import java.io.IOException
import kotlin.math.abs
import app.contacts3.Link
import pdf.PdfPrintAdapter
import pdf.PdfRenderer
import app.loans.UiHelper
import app.api2.ViewIds

class PdfViewerFragment : DocHandlerFragment(), View.OnClickListener, View.OnTouchListener {
    /**
     * Holds the open renderer. onViewCreated opens it only while it is null, so a recreated view
     * reuses the same renderer until onDestroy closes it.
     */
    private var pdfDocument: PdfRenderer? = null
    /**
     * -1 means no page has been shown yet, and onSaveInstanceState then saves nothing. Otherwise
     * it holds the zero-based index that showPage last set.
     */
    private var currentPage = -1
    /**
     * Created only when pagination is on; it stays null otherwise, and onTouch then reports the
     * touch as unhandled.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    /**
     * True only when the user holds the permission and the activity's letter_type extra is exactly
     * "prequal" or "pre_approval". shareHtml uses it to choose between server-side email and local
     * email.
     */
    private val isPreapprovalLetter: Boolean
        get() = if (userPermissions.hasPermission("allow_sending_prequal_and_preapp_through_ralmetia")) {
            "prequal" == activity?.intent?.getStringExtra("letter_type") || "pre_approval" == activity?.intent?.getStringExtra("letter_type")
        } else {
            false
        }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdf_viewer_fragment, container, false)
    }

    private fun closeDocument() {
        // Clearing the field after closing keeps a later call from closing the same renderer
        // twice.
        if (pdfDocument != null) {
            pdfDocument?.close()
            pdfDocument = null
        }
    }

    override fun onDestroy() {
        try {
            // A failure to close is reported, and super.onDestroy still runs afterwards.
            closeDocument()
        } catch (e: IOException) {
            e.printStackTrace()
            logUtils.reportError(e)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (currentPage != -1) {
            outState.putInt("current_page_index", currentPage)
        }
    }

    /**
     * Returns the opened renderer, or null after handling the failure. Every failure path ends by
     * finishing the hosting activity, so the caller only needs to skip page setup when null comes
     * back.
     */
    private fun openDocument(context: Context, filename: String) = try {
        PdfRenderer.open(context, File(filename))
    } catch (e: IOException) {
        // Fall back to the original URL when the local copy cannot be opened
        arguments?.getString("ORIGINAL_URL", "")?.let {
            if (it.isNotBlank()) {
                requireActivity().openLink(Link(linkUrl = it), true)
            } else {
                e.printStackTrace()
                logUtils.reportError(e)
                Toast.makeText(
                    context,
                    getString(R.string.error_opening_document),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } ?: getString(R.string.error_opening_document).also {
            e.printStackTrace()
            logUtils.reportError(e)
            Toast.makeText(
                context,
                getString(R.string.error_opening_document),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Runs after either fallback, so the viewer closes even when the original link was opened.
        requireActivity().finish()
        null
    }

    private fun showPage(index: Int) {
        pdfDocument?.let {
            // Keeps the index inside the document. For example, with 5 pages, 7 becomes 4 and -2
            // becomes 0.
            val adjustedIndex = when {
                index >= it.pageCount -> it.pageCount.dec()
                index < 0 -> 0
                else -> index
            }
            currentPage = adjustedIndex
            requireView().findViewById<ScrollableTouchImageView>(ViewIds.pdf_image_view)?.apply {
                // The callback hides the loading overlay once rendering finishes.
                // updatePageControls shows that overlay again on each page change.
                setPdf(it, adjustedIndex) {
                    // Hide the loading overlay once the page has been rendered
                    this@PdfViewerFragment.view?.findViewById<FrameLayout>(ViewIds.pdf_loading_layout)?.let { layout ->
                        layout.makeInvisible()
                    }
                }
            }
            updatePageControls()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pagination defaults to on. Sharing, accept, reject and activity-feed mode all default to
        // off.
        val withPagination = arguments.getBooleanOrDefault("with_pagination", true)
        val allowShare = arguments.getBooleanOrDefault("allow_share", false)
        val acceptable = arguments.getBooleanOrDefault("ACCEPTABLE", false)
        val rejectable = arguments.getBooleanOrDefault("REJECTABLE", false)
        val fromActivityFeed = arguments.getBooleanOrDefault("from_activity_feed", false)
        var docName = arguments.getStringOrEmpty("DOC_NAME")
        // A missing or empty DOC_NAME becomes a localized placeholder, which is also used as the
        // print job name.
        if (docName.isEmpty()) {
            docName = getString(R.string.unknown_document)
        }
        val tempPdfFilename = arguments.getStringOrEmpty("temp_pdf_filename")
        if (withPagination) {
            // Touches on the image view go to onTouch, which hands them to this detector so
            // FlingListener can turn horizontal swipes into page changes.
            gestureDetector = GestureDetectorCompat(view.context, FlingListener())
                .apply {
                    view.findViewById<ScrollableTouchImageView>(ViewIds.pdf_image_view)?.setOnTouchListener(this@PdfViewerFragment)
                }
            view.findViewById<Button>(ViewIds.pdf_next)?.setOnClickListener(this@PdfViewerFragment)
            view.findViewById<Button>(ViewIds.pdf_prev)?.setOnClickListener(this@PdfViewerFragment)
        } else {
            // Without pagination the image view is disabled and the whole pagination bar is
            // removed from the layout.
            view.findViewById<ScrollableTouchImageView>(ViewIds.pdf_image_view)?.isEnabled = false
            view.findViewById<LinearLayout>(ViewIds.pdf_pagination_layout)?.visibility = View.GONE
        }
        if (allowShare) {
            view.findViewById<FloatingActionMenu>(ViewIds.share_pdf_fab)?.apply {
                visibility = View.VISIBLE
                UiHelper.setupIconToggle(this, R.drawable.ic_send_white_24dp, R.drawable.ic_close_white_18dp)
            }
            view.findViewById<FloatingActionButton>(ViewIds.email_pdf_fab)?.setOnClickListener {
                shareHtml()
            }
            view.findViewById<FloatingActionButton>(ViewIds.send_pdf_fab)?.setOnClickListener {
                sharePdf()
            }
            view.findViewById<FloatingActionButton>(ViewIds.print_pdf_fab)?.setOnClickListener {
                printDocument(docName, tempPdfFilename)
            }
        } else {
            view.findViewById<FloatingActionMenu>(ViewIds.share_pdf_fab)?.visibility = View.GONE
            // When sharing is not allowed, the window is marked secure, which keeps its content
            // out of screenshots and non-secure displays.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (rejectable) {
            view.findViewById<FloatingActionButton>(ViewIds.reject_fab)?.visibility = View.VISIBLE
            view.findViewById<FloatingActionButton>(ViewIds.reject_fab)?.setOnClickListener {
                // Outside the activity feed, the activity finishes with result code 400 and hands
                // back its own intent as the result data.
                if (!fromActivityFeed) {
                    activity?.apply {
                        setResult(400, intent)
                        finish()
                    }
                } else {
                    // From the activity feed, a local broadcast carries the reject flag and the
                    // loan document id, and no result code is set.
                    val refreshLetters = Intent("sn_activity_feed").apply {
                        putExtra("FROM", "pdfViewer")
                        putExtra("reject", true)
                        putExtra("LOAN_DOC_ID", activity?.intent?.getStringExtra("LOAN_DOC_ID"))
                    }
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(refreshLetters)
                    activity?.finish()
                }
            }
            (activity as? PdfViewerActivity)?.let {
                // The options button is added only when the host is a PdfViewerActivity and
                // LOAN_DOC_GUID is present and not blank. The click handler reads the extra again
                // at click time and uses an empty string if it is gone.
                activity?.intent?.getStringExtra("LOAN_DOC_GUID")?.let { docGuid ->
                    if (!docGuid.isBlank()) {
                        it.setupOptionsButton {
                            val loanDocGuid = activity?.intent?.getStringExtra("LOAN_DOC_GUID") ?: ""
                            confirmDeleteDoc(loanDocGuid)
                        }
                    }
                }
            }
        } else {
            view.findViewById<FloatingActionButton>(ViewIds.reject_fab)?.visibility = View.GONE
        }
        if (acceptable) {
            view.findViewById<FloatingActionButton>(ViewIds.accept_fab)?.visibility = View.VISIBLE
            view.findViewById<FloatingActionButton>(ViewIds.accept_fab)?.setOnClickListener {
                activity?.apply {
                    setResult(200)
                    finish()
                }
            }
            // When the document is also acceptable, this listener replaces the reject listener set
            // above. Reject then always finishes with code 400 and no result intent, even for
            // activity-feed documents.
            view.findViewById<FloatingActionButton>(ViewIds.reject_fab)?.visibility = View.VISIBLE
            view.findViewById<FloatingActionButton>(ViewIds.reject_fab)?.setOnClickListener {
                activity?.apply {
                    setResult(400)
                    finish()
                }
            }
        } else {
            view.findViewById<FloatingActionButton>(ViewIds.accept_fab)?.visibility = View.GONE
            // The reject button stays visible when the document is rejectable without being
            // acceptable.
            if (!rejectable) {
                view.findViewById<FloatingActionButton>(ViewIds.reject_fab)?.visibility = View.GONE
            }
        }
        // After a view is recreated the renderer is still open, so the file is not opened again.
        if (pdfDocument == null) {
            val context = view.context
            pdfDocument = openDocument(context, tempPdfFilename)
        }
        pdfDocument?.let {
            // Example: arguments say page 3 and the saved state says page 5, so page 5 is shown.
            // If neither value is 0 or more, page 0 is shown.
            val pageIndexFromIntent = arguments.getIntOrDefault("current_page_index", -1)
            val pageIndexFromBundle = savedInstanceState.getIntOrDefault("current_page_index", -1)
            // The saved page wins over the arguments' starting page, so a restored fragment
            // returns to the page last viewed.
            val pageIndex = when {
                pageIndexFromBundle >= 0 -> pageIndexFromBundle
                pageIndexFromIntent >= 0 -> pageIndexFromIntent
                else -> 0
            }

            showPage(pageIndex)
        }
    }

    fun onDocumentActionFinished(success: Boolean) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.pdf_next -> nextPage()

            R.id.pdf_prev -> previousPage()

            else -> {
                // do nothing
            }
        }
    }

    private fun nextPage() {
        // This assumes a document is open. The bound check stops paging past the last page, and
        // showPage would clamp the index anyway.
        if (currentPage < pdfDocument!!.pageCount - 1) {
            val newPageIndex = currentPage.inc()

            showPage(newPageIndex)
        }
    }

    private fun previousPage() {
        if (currentPage > 0) {
            val newPageIndex = currentPage.dec()
            showPage(newPageIndex)
        }
    }

    private fun setButtonState(button: Button?, enabled: Boolean) {
        button?.isEnabled = enabled
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the page label
        // does not shift at the first or last page.
        button?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    private fun updatePageControls() {
        val pageIndex = currentPage
        val pageCount = pdfDocument!!.pageCount
        val prevButton = requireView().findViewById<Button>(ViewIds.pdf_prev)
        val nextButton = requireView().findViewById<Button>(ViewIds.pdf_next)
        // Example: with 3 pages on index 2, previous is shown and next is hidden. The label is
        // formatted with 3 and 3, since it uses the one-based page number and the page count.
        setButtonState(prevButton, pageIndex != 0)
        setButtonState(nextButton, pageIndex + 1 < pageCount)
        requireView().findViewById<TextView>(ViewIds.pdf_page_index)?.apply {
            text = getString(R.string.page_index, pageIndex + 1, pageCount)
            visibility = View.VISIBLE
        }
        // Show the loading overlay until the new page has been rendered
        requireView().findViewById<FrameLayout>(ViewIds.pdf_loading_layout)?.let {
            show(it)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns whether the detector consumed the event. With no detector it returns false, so
        // the view handles the touch itself.
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    inner class FlingListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            // Paging gestures are ignored while the page is zoomed in
            if (requireView().findViewById<ScrollableTouchImageView>(ViewIds.pdf_image_view).isZoomed()) return result

            try {
                // Positive diffX means the finger moved right, which pages back. Moving left pages
                // forward.
                var diffY = e2.y - e1.y
                var diffX = e2.x - e1.x
                // A swipe counts only when it is more horizontal than vertical, travels more than
                // 100 pixels and moves faster than 100 pixels per second. For example, diffX -150,
                // diffY 20 and velocityX -400 go to the next page.
                if (abs(diffX.toDouble()) > abs(diffY.toDouble()) && abs(diffX.toDouble()) > SWIPE_THRESHOLD && abs(
                        velocityX.toDouble()
                    ) > SWIPE_VELOCITY_THRESHOLD
                ) {
                    if (diffX > 0) {
                        previousPage()
                    } else {
                        nextPage()
                    }
                }
                // Once the try block finishes without throwing, the fling is reported as handled,
                // whether or not the page changed.
                result = true
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return result
        }
    }

    private fun sharePdf() {
        requireView().findViewById<FloatingActionMenu>(ViewIds.share_pdf_fab)?.close(true)
        // The intent is never launched. It only checks whether any installed app accepts PDF
        // sends; if none does, the activity opens the PDF in a browser instead.
        val sendPdf = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        activity?.also {
            if (it.packageManager.queryIntentActivities(sendPdf, MATCH_ALL).isNotEmpty()) {
                (it as PdfViewerActivity).sharePdf()
            } else {
                (it as PdfViewerActivity).openPdfInBrowser()
            }
        }
    }

    private fun shareHtml() {
        requireView().findViewById<FloatingActionMenu>(ViewIds.share_pdf_fab)?.close(true)
        // Also only a check, for text/html senders. When one exists, pre-approval letters are
        // emailed through the server and other documents by local email.
        val sendPdf = Intent(Intent.ACTION_SEND).apply {
            type = "text/html"
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        (activity as? PdfViewerActivity)?.also {
            if (it.packageManager.queryIntentActivities(sendPdf, MATCH_ALL).isNotEmpty()) {
                if (isPreapprovalLetter) {
                    it.sendEmailFromServer()
                } else {
                    it.emailPdf()
                }
            } else {
                it.openPdfInBrowser()
            }
        }
    }

    private fun printDocument(docName: String, fileName: String) {
        requireView().findViewById<FloatingActionMenu>(ViewIds.share_pdf_fab)?.close(true)
        val printManager = activity?.run {
            getSystemService(Context.PRINT_SERVICE) as PrintManager
        }
        activity?.let {
            // The page count is 0 when no document is open. When the adapter invokes the callback,
            // the activity's result is set to 200 without finishing it.
            val adapter = PdfPrintAdapter(it, fileName, docName, pdfDocument?.pageCount ?: 0) {
                activity?.setResult(200)
            }

            // Nothing is printed when there is no activity, because both the print manager and the
            // adapter need one.
            printManager?.print(docName, adapter, null)
        }
    }

    companion object {
        /**
         * These are compared with MotionEvent coordinate differences in pixels and with
         * GestureDetector fling velocity in pixels per second.
         */
        private const val SWIPE_THRESHOLD = 100.0
        private const val SWIPE_VELOCITY_THRESHOLD = 100.0
    }
}
