/*
 * Binds one document card in a list: a horizontal strip of page thumbnails, labels for status,
 * dates, name, type and folder, and a floating action menu whose buttons depend on the document's
 * state. The constructor wires the thumbnail list and every menu click once. After that, bind() is
 * called for each document the recycled holder shows; it replaces the thumbnail pages and chooses
 * again which menu buttons exist. Thumbnail images arrive asynchronously from the
 * ThumbnailProvider. User actions go out through PageActionListener with the holder itself, so
 * callers can ask it for getLastPage().
 */
package app.scanner.injection

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.document.Document
import app.document.ScanPage
import extensions.hide
import extensions.show
import app.loans.UiHelper
import app.ui.spacing.ItemSpacingDecoration
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.ralmetia.loans.client.app.R
import io.reactivex.functions.Consumer

/**
 * listener is used only inside init to wire the clicks; provider is kept because the inner
 * ThumbnailAdapter calls it on every thumbnail bind.
 */
class DocumentViewHolder(
        private val pageView: View, listener: PageActionListener,
        private val provider: ThumbnailProvider) : RecyclerView.ViewHolder(pageView) {


    /**
     * Assigned once in init, before any bind; holds the pages of the most recent bind.
     */
    private val adapter: ThumbnailAdapter
    private lateinit var menuButton: FloatingActionMenu


    /**
     * Returns the last page passed to the latest bind(), or null when that list was empty or bind
     * has not run yet.
     */
    fun getLastPage() = adapter.getLastPage()

    /**
     * Each callback receives this holder, and the menu has already been told to close with
     * animation when it fires.
     */
    interface PageActionListener {

        fun onSendClicked(holder: DocumentViewHolder)

        fun onAddPageClicked(holder: DocumentViewHolder)

        fun onDeleteClicked(holder: DocumentViewHolder)
    }


    /**
     * Because the holder is reused, each step below both shows what this document needs and hides
     * what an earlier document may have left. Example: a document with a sent timestamp and an
     * external path takes the sent branch, so only reSendButton is kept, while its type label
     * still uses the file string.
     */
    fun bind(docData: Document, pages: List<ScanPage>) {
        adapter.replacePages(pages)

        val docPageView = pageView
        val pageCount = pages.size
        // An empty page list hides the counter container instead of showing 0; a list of 3 pages
        // shows "3".
        if (pageCount == 0) {
            hide(docPageView.findViewById(R.id.pageCountViewContainer))
        } else {
            docPageView.findViewById<LinearLayout>(R.id.pageCountViewContainer).visibility = View.VISIBLE
            docPageView.findViewById<TextView>(R.id.pageCountView).text = "$pageCount"
        }
        // Status text depends only on the sent timestamp, not on whether the document has an
        // external path.
        docPageView.findViewById<TextView>(R.id.statusView).text = if (docData.hasSentTimestamp()) "SENT" else "DRAFT"
        docPageView.findViewById<TextView>(R.id.createdView).text = docData.formattedTimestamp
        docPageView.findViewById<TextView>(R.id.docNameView).text = docData.name
        docPageView.findViewById<TextView>(R.id.docTypeView).setText(if (docData.hasExternalPath()) R.string.doc_file_label else R.string.doc_scan_label)
        // Holders are recycled, so typeViewContainer is shown again whenever a document has a
        // folder name, after an earlier document may have hidden it.
        if (docData.hasFolderName()) {
            show(docPageView.findViewById(R.id.typeViewContainer))
            docPageView.findViewById<TextView>(R.id.typeView).text = docData.folderName
        } else {
            hide(docPageView.findViewById(R.id.typeViewContainer))
        }

        val reSendButton = docPageView.findViewById<FloatingActionButton>(R.id.reSendButton)
        val sendButton = docPageView.findViewById<FloatingActionButton>(R.id.sendButton)
        val reviewButton = docPageView.findViewById<FloatingActionButton>(R.id.reviewButton)
        val addPageButton = docPageView.findViewById<FloatingActionButton>(R.id.addPageButton)
        val sentViewContainer = docPageView.findViewById<LinearLayout>(R.id.sentViewContainer)
        // Branches are checked in order, so a sent timestamp outranks an external path. For the
        // buttons kept in each branch, VISIBLE or INVISIBLE copies the menu's current open state,
        // and hide() is used for the rest.
        if (docData.hasSentTimestamp()) {
            // show only resend button
            reSendButton.visibility = if (menuButton.isOpened()) View.VISIBLE else View.INVISIBLE
            hide(sendButton)
            hide(reviewButton)
            hide(addPageButton)
            show(sentViewContainer)

            docPageView.findViewById<TextView>(R.id.sentView).text = docData.formattedSent
        } else if (docData.hasExternalPath()) {
            // show only send button
            hide(reSendButton)
            sendButton.visibility = if (menuButton.isOpened()) View.VISIBLE else View.INVISIBLE
            hide(reviewButton)
            hide(addPageButton)
            hide(sentViewContainer)

        } else {
            // draft doc (not been sent)
            // show review and add page buttons
            hide(reSendButton)
            hide(sendButton)
            reviewButton.visibility = if (menuButton.isOpened()) View.VISIBLE else View.INVISIBLE
            addPageButton.visibility = if (menuButton.isOpened()) View.VISIBLE else View.INVISIBLE

            hide(sentViewContainer)
        }

        // Every bind ends with close(false), so a recycled holder never shows the previous document's
        // menu state.
        menuButton.close(false)
    }


    /**
     * Toggles the menu: close(true) when it is open, otherwise open(true).
     */
    private fun toggleMenu() {
        // Reached from clicks on both the card view and the thumbnail list.
        if (menuButton.isOpened())
            menuButton.close(true)
        else
            menuButton.open(true)
    }

    /**
     * Implementations hand the bitmap to callback when it is ready, which may be after the
     * requesting thumbnail holder has moved to another page.
     */
    interface ThumbnailProvider {

        fun loadThumbnail(page: ScanPage, callback: Consumer<Bitmap>)
    }

    /**
     * Looks up the thumbnail image view on each showBitmap call rather than caching it.
     */
    private inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showBitmap(bitmap: Bitmap) {
            itemView.findViewById<ImageView>(R.id.page_thumbnail_view).setImageBitmap(bitmap)
        }
    }

    /**
     * Inner class so it can reach the outer provider and pageView; one instance serves this card
     * only.
     */
    private inner class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailViewHolder>() {


        /**
         * Adapter-owned list; replacePages clears and refills it rather than keeping the caller's
         * list.
         */
        private val pages = ArrayList<ScanPage>()

        /**
         * Starts a new load on every bind. Inside the callback, adapterPosition is NO_POSITION
         * (-1) once the holder is detached, and getOrNull(-1) gives null, so such late bitmaps are
         * dropped too.
         */
        override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
            val page = pages[position]
            // The callback captures the holder. If the load finishes after the holder is rebound
            // to another page, the bitmap is not shown.
            provider.loadThumbnail(page) { if (pages.getOrNull(holder.adapterPosition) == page) holder.showBitmap(it) }
        }

        override fun getItemCount() = pages.size

        /**
         * Inflates with pageView's context and attachToRoot false, leaving attachment to the
         * RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
            val view = LayoutInflater.from(pageView.context).inflate(R.layout.page_thumbnail_view, parent, false)
            return ThumbnailViewHolder(view)
        }

        /**
         * Notifies a full data change, so every visible thumbnail rebinds and starts a new load.
         */
        fun replacePages(newPages: List<ScanPage>) {
            pages.clear()
            pages.addAll(newPages)
            notifyDataSetChanged()
        }

        fun getLastPage() = pages.lastOrNull()
    }

    /**
     * Runs after the property declarations above, assigning adapter and menuButton before any
     * bind() can read them.
     */
    init {

        val thumbnails = pageView.findViewById<RecyclerView>(R.id.thumbnailContainer)
        menuButton = pageView.findViewById(R.id.menuButton)

        // The thumbnail strip scrolls horizontally, with ItemSpacingDecoration(10) applied between
        // items.
        thumbnails.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(pageView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        thumbnails.addItemDecoration(ItemSpacingDecoration(10))
        thumbnails.layoutManager = layoutManager
        adapter = ThumbnailAdapter()
        thumbnails.adapter = adapter

        UiHelper.setupIconToggle(menuButton, R.drawable.ic_mode_edit_white_18dp, R.drawable.ic_close_white_18dp)
        menuButton.close(false)

        // Each menu action closes the menu with animation before notifying the listener with this
        // holder.
        menuButton.findViewById<FloatingActionButton>(R.id.delete_doc).setOnClickListener {
            menuButton.close(true)
            listener.onDeleteClicked(this)
        }

        menuButton.findViewById<FloatingActionButton>(R.id.addPageButton).setOnClickListener {
            menuButton.close(true)
            listener.onAddPageClicked(this)
        }
        // The send, reSend and review buttons all report onSendClicked; the safe calls skip any of
        // these buttons the layout does not contain.
        val send = { v: View ->
            menuButton.close(true)
            listener.onSendClicked(this)
        }
        menuButton.findViewById<FloatingActionButton>(R.id.sendButton)?.setOnClickListener(send)
        menuButton.findViewById<FloatingActionButton>(R.id.reSendButton)?.setOnClickListener(send)
        menuButton.findViewById<FloatingActionButton>(R.id.reviewButton)?.setOnClickListener(send)


        // Clicking page should toggle button visibility

        pageView.setOnClickListener { toggleMenu() }
        thumbnails.setOnClickListener { toggleMenu() }


    }


}
