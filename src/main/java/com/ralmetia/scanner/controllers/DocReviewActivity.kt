/*
 * Shows the pages of one scanned document in a horizontal strip and lets the user zoom into a page
 * and edit it: rotate, filter, clean borders, recrop, retake, delete or add pages. Pages come from
 * ScannerUtils through Rx Singles. ScannedPageAdapter binds their filtered bitmaps, and
 * PageListener sends each card's events back to the activity with the card's page resolved.
 * Tapping a card calls zoomToPage, which sets selectedPage and animates the card's bitmap from its
 * on-screen rect to full size. Every edit control acts on selectedPage until resetZoom animates
 * the image back to the stored rect and clearZoom ends the zoom. Feature flags decide whether the
 * send button leads to a dashboard or to DocSendActivity.
 */
package com.ralmetia.scanner.controllers

import javax.inject.Inject
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.document.Document
import app.document.ScanPage
import app.json2.MapFieldUtils
import extensions.hide
import app.json2.isOne
import app.json2.toInt
import app.loans.UiHelper
import app.scanner.injection.ScanPageViewHolder
import app.ui.binding2.DocReviewBinding
import app.ui.spacing.ItemSpacingDecoration
import app.ui2.LoadingDialog
import app.di.AppInjector
import com.github.clans.fab.FloatingActionButton
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.main.R
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.sqrt

class DocReviewActivity : SNAppCompatActivity() {
    /**
     * Document read from the intent extras. loadScans needs it to fetch pages, and it is forwarded
     * to every screen started from here.
     */
    private var scanFolder: Document? = null
    /**
     * Page passed in the intent. It is the scroll target after loading and the target of the
     * automatic zoom. removePage also adjusts its counters.
     */
    private var currentPage: ScanPage? = null
    /**
     * Page shown in the zoom view. It is set in zoomToPage and set back to null in clearZoom. The
     * seek bar, filter spinner, border switch and FAB actions all read it, so they do nothing when
     * no page is zoomed.
     */
    private var selectedPage: ScanPage? = null
    private lateinit var progressDialog: LoadingDialog
    /**
     * True when the intent extra FROM_SCANNER is set. It arms the automatic zoom on entry and
     * makes the back button ask before leaving.
     */
    private var fromScanner = false
    private val pageAdapter = ScannedPageAdapter()
    /**
     * Zoom animation currently running, if any. It is cancelled before another starts, and its
     * listeners reset it to null when it ends or is cancelled.
     */
    private var zoomAnimator: Animator? = null
    /**
     * Platform short animation time, read in onCreate and used for both zoom directions.
     */
    private var animDuration = 0
    /**
     * Start bounds and scale computed by the last zoom-in. resetZoom animates back to these values
     * so the image shrinks onto the card it came from.
     */
    private var zoomRect: Rect? = null
    private var zoomScale = 0f
    /**
     * Set by init when the screen is opened from the scanner. The first bind of currentPage's card
     * then zooms into it, and zoomToPage clears the flag.
     */
    private var zoomPending = false
    @Inject
    lateinit var scannerUtils: ScannerUtils
    lateinit private var binding: DocReviewBinding

    companion object {}

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Defined inside the activity so that results reach setPageBitmap and showError. postExecute
     * runs on both success and error, which lets the seek bar always release its dragging flag.
     */
    fun Single<Bitmap>.subscribePage(
            page: ScanPage,
            postExecute: (() -> Unit)? = null
    ): Disposable = this.subscribe(
            { bm ->
                setPageBitmap(page, bm)
                postExecute?.invoke()
            },
            { error ->
                showError(error)
                postExecute?.invoke()
            }
    )

    /**
     * Hides the busy spinner, so a failed load does not leave it showing.
     */
    private fun showError(error: Throwable) {
        error.printStackTrace()
        logUtils.reportError(error)
        binding.scanDetailProgress.visibility = View.GONE
    }


    /**
     * Shows the spinner, reloads the page's bitmap through loadScannedBitmap and shows it with
     * setPageBitmap. The FAB menu button is made visible again once the bitmap arrives.
     */
    fun rotatePage(page: ScanPage?) {
        logUtils.logEvent("SCAN_image_rotate")
        binding.scanDetailProgress.visibility = View.VISIBLE
        addDisposable(
                scannerUtils.loadScannedBitmap(page!!)
                        .subscribe({ bm ->
                            setPageBitmap(page, bm)
                            binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.VISIBLE
                        }, { error ->
                            showError(error)
                        })

        )
    }

    /**
     * The adapter and page title change only after the delete Single succeeds. The send button is
     * hidden once no pages remain.
     */
    fun deletePage(page: ScanPage?) {
        logUtils.logEvent("SCAN_page_delete")
        addDisposable(
                scannerUtils.deleteScanPage(page!!)
                        .subscribe({
                            pageAdapter.removePage((page))
                            val pageCount = pageAdapter.itemCount
                            updatePageCount(pageCount.toLong())
                            if (pageCount == 0) binding.sendDoc.visibility = View.INVISIBLE
                        }, { throwable ->
                            showError(throwable)
                        })
        )
    }

    /**
     * Dismisses the loading dialog from onCreate on both outcomes. It scrolls to currentPage, or
     * to the last page when currentPage is not in the list, keeping 20 px of offset.
     */
    private fun loadScans() {
        if (scanFolder == null) return
        addDisposable(
                scannerUtils.getScansForDoc(scanFolder?.id ?: -1)
                        .subscribe({ pages ->
                            LoadingDialog.dismissLoading(progressDialog)
                            pageAdapter.setPages(pages)
                            // This cast relies on the LinearLayoutManager installed in onCreate.
                            val manager = binding.scanContainer.layoutManager as LinearLayoutManager
                            var index = pageAdapter.indexOfPage(currentPage)
                            if (index < 0) index = pages.size - 1
                            manager.scrollToPositionWithOffset(index, 20)
                            binding.sendDoc.visibility = if (pages.isEmpty()) View.INVISIBLE else View.VISIBLE
                        }, { error ->
                            LoadingDialog.dismissLoading(progressDialog)
                            showError(error)
                        })
        )
    }

    /**
     * Reads the intent extras, then starts loading. It runs from onCreate and again from
     * onNewIntent, so it must rebuild all of its state from the intent.
     */
    private fun init() {
        fromScanner =
            if (intent.hasExtra("FROM_SCANNER")) intent.getBooleanExtra(
                "FROM_SCANNER",
                false
            ) else false
        currentPage = ScanPage.fromBundle(intent.extras)
        scanFolder = Document.fromBundle(intent.extras)

        logUtils.logEvent("SCAN_doc_review")

        binding.scanAdjustPanel.visibility = View.GONE

        loadScans()

        binding.zoomView.let {
            it.visibility = View.INVISIBLE
        }

        // Starts in strip mode, with the page strip shown and the zoomed controls hidden.
        setControlsVisible(false)
        if (fromScanner) {
            zoomPending = true
            // Only binding.scanContainerParent is hidden here. The nested let blocks do nothing
            // else.
            binding.scanContainerParent.let{
                binding.zoomImage.let{
                    binding.scanCleanBorders.let {
                        hide(binding.scanContainerParent)
                    }
                }
            }

        }
    }

    /**
     * visible refers to the zoom controls. true shows the zoomed control bar and hides the page
     * strip, and false does the reverse.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.scanContainerParent.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        binding.zoomedControlBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The title shows the page count in strip mode and the page index while zoomed.
     * updatePageIndex below sets the index.
     */
    private fun updatePageCount(pageCount: Long) {
        binding.scannerReviewTitle.text = getString(R.string.page_count_caps, pageCount)
    }

    private fun updatePageIndex(pageIndex: Long) {
        binding.scannerReviewTitle.text = getString(R.string.page_index_caps, pageIndex)
    }

    /**
     * Syncs the edit controls to the page, puts the bitmap in zoomImage and, given a start rect,
     * animates from that rect to the zoomImageParent bounds. Without a rect it shows the zoom view
     * at once.
     */
    private fun zoomToPage(page: ScanPage, bm: Bitmap, rect: Rect?) {
        zoomPending = false
        zoomAnimator?.cancel()
        selectedPage = page
        // The seek bar uses a square-root scale around its midpoint of 50
        var adjustProgress = (selectedPage?.filterFactor ?: 0) - 50
        // This inverts the quadratic curve in applyProgress. For example, filterFactor 82 gives
        // 32*50 = 1600, sqrt 40, progress 90. Factor 18 gives the same 40, but below the midpoint,
        // so progress is 10.
        adjustProgress = sqrt(abs(adjustProgress * 50).toDouble()).toInt()
        adjustProgress = if ((selectedPage?.filterFactor ?: 0) - 50 < 0) 50 - adjustProgress else 50 + adjustProgress
        binding.scanAdjustSeekbar.setProgress(adjustProgress)
        // Maps the stored filter code to a spinner position. Codes other than 1 and 2 select
        // position 0.
        binding.scanAdjustFilter.setSelection(filterToSpinner(selectedPage?.filterType ?: 0))
        binding.scanCleanBorders.isChecked = MapFieldUtils.isTrue(selectedPage?.filterCleanCrop)
        updatePageIndex(selectedPage?.pageNumber ?: 0)
        binding.zoomImage.setImageBitmap(bm)
        if (rect != null) {
            var startBounds = rect
            val finalBounds = Rect()
            val globalOffset = Point()
            binding.zoomImageParent.getGlobalVisibleRect(finalBounds, globalOffset)
            // Both rects are shifted by the parent's global offset so that the animation runs in
            // the parent's coordinates.
            startBounds.offset(-globalOffset.x, -globalOffset.y)
            finalBounds.offset(-globalOffset.x, -globalOffset.y)
            var startScale: Float
            // Widens or heightens the start rect so its aspect ratio matches the final rect.
            // Example: final 1000x2000 and start 300x400 take the else branch, giving startScale
            // 0.3, startHeight 600, deltaHeight 100, and the start rect grows 100 px up and down.
            if ((finalBounds.width() /
                            (finalBounds.height()
                                .toFloat())) > startBounds.width() /
                    (startBounds.height().toFloat())
            ) {
                // The final rect is relatively wider, so heights are matched. Example: final
                // 1000x1000 and start 300x400 give scale 0.4, startWidth 400, and 50 px added on
                // each side.
                startScale = startBounds.height() / (finalBounds.height().toFloat())
                val startWidth: Float = startScale * finalBounds.width()
                val deltaWidth: Float = (startWidth - startBounds.width()) / 2
                startBounds.left -= deltaWidth.toInt()
                startBounds = Rect(
                    startBounds.left,
                    startBounds.top,
                    startBounds.right + deltaWidth.toInt(),
                    startBounds.bottom
                )
            } else {
                startScale = startBounds.width() / (finalBounds.width().toFloat())
                val startHeight = startScale * finalBounds.height()
                val deltaHeight = (startHeight - startBounds.height()) / 2
                startBounds.top = startBounds.top - deltaHeight.toInt()
                startBounds = Rect(
                    startBounds.left,
                    startBounds.top,
                    startBounds.right,
                    startBounds.bottom + deltaHeight.toInt()
                )
            }

            // The strip is hidden by alpha rather than visibility, and clearZoom sets it back to
            // 1.
            binding.scanContainer.alpha = 0f
            binding.zoomView.visibility = View.VISIBLE

            // A top-left pivot makes the X and Y animations place the top-left corner while
            // scaling grows right and down from there.
            binding.zoomImage.pivotX = 0f
            binding.zoomImage.pivotY = 0f

            val set = AnimatorSet()
            set.play(
                ObjectAnimator.ofFloat(
                    binding.zoomImage,
                            View.X,
                    startBounds.left.toFloat(),
                    finalBounds.left.toFloat()
                )
            ).with(
                ObjectAnimator.ofFloat(
                    binding.zoomImage,
                            View.Y,
                    startBounds.top.toFloat(),
                    finalBounds.top.toFloat()
                )
            ).with(
                ObjectAnimator.ofFloat(
                    binding.zoomImage,
                            View.SCALE_X,
                    startScale,
                    1f
                )
            )
                .with(ObjectAnimator.ofFloat(binding.zoomImage, View.SCALE_Y, startScale, 1f))
            set.duration = animDuration.toLong()
            set.interpolator = DecelerateInterpolator()
            // Both end and cancel show the zoomed controls, so an interrupted zoom still reaches
            // the edit state.
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                            finishZoomOut()
                }


                override fun onAnimationCancel(animation: Animator) {
                            finishZoomOut()
                }
            })
            set.start()
            zoomAnimator = set
            // Kept for resetZoom's reverse animation.
            zoomScale = startScale
            zoomRect = startBounds
        } else {
            binding.zoomView.visibility = View.VISIBLE
            finishZoomOut()
        }
    }

    /**
     * Uses the card's visible rect as the start bounds. A card that has no bitmap yet is ignored.
     */
    fun zoomScannedPage(scannedPage: ScanPageViewHolder) {
        val rect = Rect()
        scannedPage.getVisibleRect(rect)
        val bitmap = scannedPage.getBitmap()
        if (bitmap != null) zoomToPage(pageAdapter.getPageForHolder(scannedPage), bitmap, rect)
    }

    /**
     * Leaves strip mode by showing the zoom control bar and hiding the strip.
     */
    fun finishZoomOut() {
        zoomAnimator = null
        setControlsVisible(true)
    }

    /**
     * Returns to strip mode: restores the count title, resets zoomImage's own zoom, closes the FAB
     * menu and cancels any running animation. If a zoom-in rect exists, it animates back to it and
     * then calls clearZoom.
     */
    private fun resetZoom() {
        updatePageCount(pageAdapter.pages.size.toLong())
        setControlsVisible(false)
        binding.zoomImage.resetZoom()
        binding.zoomedPageFabMenu.zoomMenuButton.let { fabMenu ->
            if (fabMenu.isOpened) fabMenu.close(false)
        }
        zoomAnimator?.cancel()
        val rect = zoomRect
        if (rect != null) {
            // Posted so the animation starts on a later frame, after the view reset above.
            binding.zoomImage.post {
                val set = AnimatorSet()
                // Single-value ofFloat calls animate from the current property values to the
                // stored start bounds and scale.
                set.play(
                        ObjectAnimator.ofFloat(
                                binding.zoomImage,
                                View.X,
                                rect.left.toFloat()
                        )
                )
                        .with(
                                ObjectAnimator.ofFloat(
                                        binding.zoomImage,
                                        View.Y,
                                        rect.top.toFloat()
                                )
                        )
                        .with(
                                ObjectAnimator.ofFloat(
                                        binding.zoomImage,
                                        View.SCALE_X,
                                        zoomScale
                                )
                        )
                        .with(ObjectAnimator.ofFloat(binding.zoomImage, View.SCALE_Y, zoomScale))
                set.duration = animDuration.toLong()
                set.interpolator = DecelerateInterpolator()
                // clearZoom runs on both end and cancel, so the zoom view is always hidden
                // afterwards.
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                                clearZoom()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                                clearZoom()
                    }

                })
                set.start()
                zoomAnimator = set
            }
        } else clearZoom()
    }

    /**
     * Ends the zoom. It restores the strip, hides the zoom view and adjust panel, and drops
     * selectedPage, which turns the edit controls into no-ops.
     */
    fun clearZoom() {
        binding.scanContainer.alpha = 1f
        binding.zoomView.visibility = View.INVISIBLE
        binding.scanAdjustPanel.visibility = View.GONE
        selectedPage = null
        // A 1x1 blank bitmap replaces the page image, so the zoom view no longer shows it.
        binding.zoomImage.setImageBitmap(Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888))
        zoomAnimator = null
    }

    /**
     * Updates the page's card and, while zoomed, the zoomed image. It always shows the FAB menu
     * button and hides the spinner, ending the busy state that applyChange starts.
     */
    fun setPageBitmap(page: ScanPage?, bm: Bitmap) {
        if (page == null) return
        run {
            // findViewHolderForAdapterPosition returns null for cards that are not laid out, and
            // the type check skips those.
            val pageView = binding.scanContainer.findViewHolderForAdapterPosition(pageAdapter.indexOfPage(page))
            if (pageView is ScanPageViewHolder) {
                pageView.setBitmap(bm)
                if (selectedPage != null) binding.zoomImage.setImageBitmap(bm)
            }
        }
        binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.VISIBLE
        binding.scanDetailProgress.visibility = View.GONE


    }

    /**
     * Opens the adjust panel with the spinner and border switch set from the page's stored filter
     * values.
     */
    fun showColorAdjust(page: ScanPage?) {
        if (page != null) {
            binding.zoomedPageFabMenu.zoomMenuButton.close(true)
            logUtils.logEvent("SCAN_image_adjust_color")
            binding.scanAdjustFilter.setSelection(filterToSpinner(page.filterType))
            binding.scanCleanBorders.isChecked = isOne(page.filterCleanCrop)
            binding.scanAdjustPanel.visibility = View.VISIBLE
        }
    }

    fun retakePage(page: ScanPage?) {
        binding.zoomedPageFabMenu.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_retake")
        // Resets the filter factor to the seek bar midpoint of 50 before the page is handed to the
        // scanner for a retake.
        page!!.setFilterFactor(50)
        val retakeIntent = Intent(this@DocReviewActivity, AbstractScannerActivity.scannerClass())
        page.writeToIntent(retakeIntent)
        scanFolder!!.putIntoIntent(retakeIntent)
        this@DocReviewActivity.startActivity(retakeIntent)
    }

    fun recropPage(page: ScanPage?) {
        binding.zoomedPageFabMenu.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_re_crop")
        val cropDocument = Intent(this@DocReviewActivity, CropActivity::class.java)
        page!!.writeToIntent(cropDocument)
        scanFolder!!.putIntoIntent(cropDocument)
        this@DocReviewActivity.startActivity(cropDocument)
    }

    /**
     * Outside the scanner flow this simply finishes. From the scanner it reloads currentPage by id
     * and asks through ScannerBackFragment. If the reload returns null, the dialog falls back to
     * the intent's currentPage.
     */
    private fun onBackClick(v: View) {
        if (fromScanner) {
            addDisposable(
                    scannerUtils.getScanById(currentPage?.id ?: -1)
                            .subscribe({ page ->
                                showBackDialog(page)
                            }, { error ->
                                showError(error)
                            })
            )
        }else this.finish()
    }

    private fun showBackDialog(page: ScanPage?) {
        ScannerBackFragment.newInstance(page ?: currentPage,scanFolder).show(supportFragmentManager, "dialog")
    }

    /**
     * Saves the document data, then replaces this screen with a dashboard chosen by feature flag,
     * passing the folder guid and name. Nothing happens without a scanFolder.
     */
    private fun onReviewClick(v: View) {
        if (scanFolder != null) {
            scannerUtils.upsertDocData(scanFolder!!)
            val nextIntent =
                if (userPermissions.isFeatureEnabled("borrower_dashboard_as_mobile_home_screen")) {
                    Intent(this, BorrowerObsaFenActivity::class.java)
                } else {
                    Intent(this, BorrowerDashboardActivity::class.java)
                }
            nextIntent.putExtra("folder_guid", scanFolder?.loanDocFolderGuid)
            nextIntent.putExtra("folder_name", scanFolder?.folderName)
            this.startActivity(nextIntent)
            finish()
        }
    }

    private fun onNextClick(v: View) {
        // The page still open in the editor is saved as onEditClick saves it; the upload waits for the save.
        selectedPage?.let { page -> scannerUtils.scheduleFinalImageSave(page) }
        // This is the same flag check onCreate uses to pick the send button's handler.
        if (userPermissions.isSignedIn && userPermissions.isFeatureEnabled("borrower_dashboard") && userPermissions.isFeatureEnabled("borrower_multi_doc_upload_enabled")) {
            scannerUtils.upsertDocData(scanFolder!!)
            val nextIntent =
                if (userPermissions.isFeatureEnabled("borrower_dashboard_as_mobile_home_screen")) {
                    Intent(this, BorrowerObsaFenActivity::class.java)
                } else {
                    Intent(this, BorrowerDashboardActivity::class.java)
                }
            nextIntent.putExtra("folder_guid", scanFolder?.loanDocFolderGuid)
            nextIntent.putExtra("folder_name", scanFolder?.folderName)
            this.startActivity(nextIntent)
            finish()
        } else {
            val intent = Intent(this@DocReviewActivity, DocSendActivity::class.java)
            currentPage!!.writeToIntent(intent)
            scanFolder!!.putIntoIntent(intent)
            // Request code 1 is checked in onActivityResult, where RESULT_OK finishes this screen
            // too.
            startActivityForResult(intent, 1)
        }
    }

    /**
     * The save is scheduled before resetZoom, because its clearZoom sets selectedPage to null.
     */
    private fun onEditClick(v: View) {
        selectedPage?.let { page ->
            scannerUtils.scheduleFinalImageSave(page)
        }
        resetZoom()
    }

    /**
     * Does not change the page itself. It puts the UI into a busy state and logs the change, and
     * callers then update the page and request a new bitmap. On a null page it only runs
     * failExecute.
     */
    fun <T> applyChange(
            page: ScanPage?,
            changeValue: T,
            logEvent: String? = null,
            failExecute: (() -> Unit)? = null
    ) {
        if (page == null) {
            failExecute?.invoke()
            return
        }

        // The FAB menu is hidden and the spinner shown until setPageBitmap or showError ends the
        // busy state.
        binding.zoomedPageFabMenu.zoomMenuButton.close(false)
        binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.INVISIBLE
        binding.scanDetailProgress.visibility = View.VISIBLE

        if (logEvent != null) {
            val bundle = Bundle()
            // Only Int and Boolean values are logged. Other types send an empty bundle.
            if (changeValue is Int) bundle.putInt("value", changeValue)
            else if (changeValue is Boolean) bundle.putBoolean("value", changeValue)
            logUtils.logEventBundle(logEvent, bundle)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = DocReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This dialog is dismissed by loadScans on either outcome.
        progressDialog = LoadingDialog.showLoadingRes(this, R.string.progress_processing)
        binding.scanDetailProgress.visibility = View.VISIBLE

        binding.scanCaptureButton?.setOnClickListener { v: View -> onAddPageClick(v)}

        binding.goBackButton?.setOnClickListener { view: View -> onBackClick(view) }

        // With these flags the send button becomes a Review button that goes straight to a
        // dashboard.
        if (userPermissions.isSignedIn && userPermissions.isFeatureEnabled("borrower_dashboard") && userPermissions.isFeatureEnabled("borrower_multi_doc_upload_enabled")) {
            binding.sendDoc?.text = getString(R.string.review)
            binding.sendDoc?.setOnClickListener { view: View -> onReviewClick(view) }
        } else binding.sendDoc?.setOnClickListener { view: View -> onNextClick(view) }

        binding.scanContainer?.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.scanContainer?.addItemDecoration(ItemSpacingDecoration(30))
        binding.scanContainer?.setLayoutManager(linearLayoutManager)
        binding.scanContainer?.setAdapter(pageAdapter)
        animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        binding.toolbarChat?.setOnClickListener { v: View -> this.onEditClick(v) }

        val zoomButton = binding.zoomedPageFabMenu.zoomMenuButton
        UiHelper.setupIconToggle(zoomButton, R.drawable.ic_mode_edit_white_18dp, R.drawable.ic_close_white_18dp)
        zoomButton.findViewById<FloatingActionButton>(R.id.rotate_scan).setOnClickListener {
            v: View -> rotatePage(selectedPage)
        }

        zoomButton.findViewById<FloatingActionButton>(R.id.adjust_scan).setOnClickListener { v: View ->
            showColorAdjust(selectedPage)
        }

        zoomButton.findViewById<FloatingActionButton>(R.id.crop_scan).setOnClickListener { v: View ->
            recropPage(selectedPage)
        }

        zoomButton.findViewById<FloatingActionButton>(R.id.retake_scan).setOnClickListener { v: View ->
            retakePage(selectedPage)
        }

        binding.scanAdjustSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Throttles filtering during a drag. While a filter request is in flight, new progress
            // values are skipped, and onStopTrackingTouch forces the final value through.
            private var dragging = false
            fun applyProgress(progress: Int, force: Boolean = false) {
                // Quadratic curve around the midpoint of 50
                var adjustProgress = progress - 50
                // Integer division. For example, progress 90 gives 40*40/50 = 32, so the factor is
                // 82, and progress 10 gives 18.
                adjustProgress = adjustProgress * adjustProgress / 50
                adjustProgress = if (progress - 50 > 0) 50 + adjustProgress else 50 - adjustProgress
                if (force || !dragging) {
                    dragging = true
                    // failExecute releases the flag when no page is selected, since no request is
                    // sent then.
                    applyChange(selectedPage, adjustProgress ) { dragging = false }

                    selectedPage?.let { page ->
                        page.setFilterFactor(adjustProgress)
                        // subscribePage's postExecute clears dragging after the bitmap arrives or
                        // fails.
                        addDisposable(
                                scannerUtils.getFilteredBitmap(page).subscribePage(page) { dragging = false }
                        )
                    }
                }
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Programmatic setProgress in zoomToPage passes fromUser false, so syncing
                        // the bar does not refilter the page.
                        if (fromUser) applyProgress(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.zoomedPageFabMenu.zoomMenuButton.visibility = View.VISIBLE
                applyProgress(seekBar.progress, true)
            }
        })

        val adapter = ArrayAdapter.createFromResource(this,
                R.array.scanner_doc_choices, R.layout.doc_review_spinner_selection)
        adapter.setDropDownViewResource(R.layout.doc_review_spinner_item)
        binding.scanAdjustFilter?.setAdapter(adapter)
        binding.scanAdjustFilter?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // Spinner position 0 becomes filter code 3, and positions 1 and 2 keep their own
                // values.
                var selectedFilter = spinnerToFilter(position)
                        applyChange(selectedPage, selectedFilter, "SCAN_filter_changed")

                        selectedPage?.let { page ->
                            page.setFilterType(selectedFilter)
                            addDisposable(
                                    scannerUtils.getFilteredBitmap(page).subscribePage(page)
                            )
                        }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        })

        binding.scanCleanBorders?.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->

            applyChange(selectedPage,isChecked, "SCAN_clean_borders_changed")

            val page = selectedPage

            page?.let {

                // The stored flag is an Int. isOne reads it back below to choose the source file.
                page.filterCleanCrop = isChecked.toInt()

                // Picks file path variant 4 when the switch is on and 3 when off. It loads that
                // file as a Mat, stores it as the page's cropped Mat, then re-runs the filter on
                // it.
                val filteredBitmap = Single.just(if(isOne(page.filterCleanCrop)) page.getFilePath(4) else page.getFilePath(3))
                        .flatMap { path: String ->
                            scannerUtils.getMatFromFile(path)
                        }
                        .map {mat ->
                            page.setCroppedMat(mat)
                        }
                        .flatMap {
                            scannerUtils.getFilteredBitmap(page)
                        }

                    addDisposable(
                            filteredBitmap.subscribePage(page)
                    )
                }
            }

        // Runs last, after the adapter, layout manager and listeners are in place.
        init()
    }

    public override fun onDestroy() {
        super.onDestroy()
        resetZoom()
    }

    public override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        init()
    }

    /**
     * RESULT_OK from DocSendActivity finishes this screen. Otherwise the folder name is updated
     * from the Document in this activity's intent, but only when that name is non-blank and
     * differs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data1: Intent?) {
        var activityFinished = false
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) activityFinished = true
        else {
            val data = Document.fromBundle(intent.extras)
            val dataName = data?.name
            if (!dataName.isNullOrBlank() && dataName != scanFolder?.name) {
                scanFolder?.name = data?.name ?: ""
            }
        }
        if (activityFinished) this.finish()
    }

    /**
     * Inverse of filterToSpinner for positions 1 and 2. Unknown positions fall back to code 1.
     */
    private fun spinnerToFilter(spinnerPosition: Int): Int = when (spinnerPosition) {
        0 -> 3
        1 -> 1
        2 -> 2
        else -> 1
    }

    private fun filterToSpinner(filter: Int): Int = when (filter) {
        1 -> 1
        2 -> 2
        else -> 0
    }

    /**
     * Holds the page list for the strip. Stable ids come from page ids, and bitmaps are fetched
     * per bind.
     */
    private inner class ScannedPageAdapter : RecyclerView.Adapter<ScanPageViewHolder>() {
        val pages = ArrayList<ScanPage>()
        private val listener: ScanPageViewHolder.ScanPageListener = PageListener(this@DocReviewActivity, this)

        val lastPage: ScanPage?
            get() = if (pages.isEmpty()) null else pages[pages.size - 1]

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanPageViewHolder {
            val v = LayoutInflater.from(this@DocReviewActivity).inflate(R.layout.scanned_page_view, parent, false)
            // Cards are sized to the page area's current width and height.
            return ScanPageViewHolder(
                    v,
                    binding.scanPageArea.width,
                    binding.scanPageArea.height,
                    listener
            )
        }

        /**
         * Clears the recycled card's old bitmap, then loads the filtered one.
         */
        public override fun onBindViewHolder(scannedPage: ScanPageViewHolder, i: Int) {
            scannedPage.setBitmap(null)
            binding.scanDetailProgress.visibility = View.VISIBLE
            val page = pages[i]
            addDisposable(
                    scannerUtils.getFilteredBitmap(page).subscribe({
                        // With stable ids, itemId tells whether this holder has been rebound to
                        // another page while the bitmap loaded. A stale result is not set on it.
                        if (scannedPage.itemId == page.id) scannedPage.setBitmap(it)
                        binding.scanDetailProgress.visibility = View.GONE
                        // Zooms automatically into currentPage once when arriving from the
                        // scanner. postOnView defers the zoom so the card's visible rect and
                        // bitmap are available.
                        if (zoomPending && currentPage == page && scannedPage.itemId == page.id) scannedPage.postOnView { zoomScannedPage(scannedPage) }
                    }, {
                        binding.scanDetailProgress.visibility = View.GONE
                        // A page whose variant-3 file path is empty is deleted instead of
                        // reporting the error.
                        if(page.getFilePath(3).isEmpty() ) deletePage(page)
                        else {
                            Toast.makeText(
                                    this@DocReviewActivity,
                                    getString(R.string.error_loading_scan),
                                    Toast.LENGTH_SHORT
                            ).show()
                            it.printStackTrace()
                            logUtils.reportError(it)
                        }
                    })

            )
        }

        public override fun getItemCount(): Int {
            return pages.size
        }

        override fun getItemId(position: Int): Long {
            return pages[position].id
        }

        /**
         * Resolves the page from the holder's current adapter position.
         */
        fun getPageForHolder(v: ScanPageViewHolder): ScanPage {
            return pages[v.adapterPosition]
        }

        /**
         * Matches by id, not by reference, so a freshly loaded ScanPage for the same page is
         * found. Returns -1 for null or unknown pages.
         */
        fun indexOfPage(sd: ScanPage?): Int {
            if (sd == null) return -1
            var i = 0
            while (i < pages.size) {
                if (pages[i].id == sd.id) return i
                ++i
            }
            return -1
        }

        /**
         * Renumbers the pages after the removed one, decrements every page's and currentPage's
         * counters, then removes it. Example: with pages 1 to 4, removing index 1 turns pages 3
         * and 4 into 2 and 3, and totalPages becomes 3.
         */
        fun removePage(p: ScanPage?) {
            var previousIndex = indexOfPage(p)
            for (i in previousIndex + 1 until pages.size) pages[i].pageNumber--
            currentPage!!.totalPages--
            currentPage!!.pageNumber -= 1
            for (page in pages) page.totalPages--
            synchronized(this@ScannedPageAdapter as Object) {
                pages.removeAt(previousIndex)
                notifyItemRemoved(previousIndex)
                // Rebinds the following cards so they show their new numbers.
                notifyItemRangeChanged(previousIndex, pages.size)

            }
        }

        /**
         * Replaces the whole list and refreshes the title count.
         */
        fun setPages(newPages: List<ScanPage>) {
            pages.clear()
            pages.addAll(newPages)
            updatePageCount(pages.size.toLong())
            notifyDataSetChanged()
        }

        init{
            // This requires getItemId to return a unique page id per position.
            setHasStableIds(true)
        }

    }

    /**
     * Forwards card events to the activity, resolving each holder to its page through the adapter.
     */
    private class PageListener(
        private var thisActivity: DocReviewActivity,
        private var adapterToUsePL: ScannedPageAdapter
    ) : ScanPageViewHolder.ScanPageListener {

        override fun onDelete(holder: ScanPageViewHolder) {
            thisActivity.deletePage(adapterToUsePL.getPageForHolder(holder))
        }

        override fun onRetake(holder: ScanPageViewHolder) = thisActivity.retakePage(adapterToUsePL.getPageForHolder(holder))

        override fun onPageClick(sp: ScanPageViewHolder) {
            thisActivity.zoomScannedPage(sp)
        }

        override fun onCrop(holder: ScanPageViewHolder) = thisActivity.recropPage(adapterToUsePL.getPageForHolder(holder))

        override fun onAdjust(holder: ScanPageViewHolder) = thisActivity.showColorAdjust(adapterToUsePL.getPageForHolder(holder))

        override fun onRotate(holder: ScanPageViewHolder) = thisActivity.rotatePage(adapterToUsePL.getPageForHolder(holder))
    }


    /**
     * Starts the scanner with a copy of the last page, or of currentPage when the strip is empty,
     * so the adapter's page is not changed. With no pages the copy's number is set to 1.
     */
    private fun onAddPageClick(v: View) {

        logUtils.logEvent("SCAN_add_page")
        val nextPageIntent = Intent(this@DocReviewActivity, AbstractScannerActivity.scannerClass())
        var prevSD = pageAdapter.lastPage
        if (prevSD == null) prevSD = currentPage
        val prevSNDoc = prevSD!!.copy()
        if (pageAdapter.itemCount == 0) {
            prevSNDoc.pageNumber = 1
        }
        prevSNDoc.writeToIntent(nextPageIntent)
        scanFolder?.putIntoIntent(nextPageIntent)
        this@DocReviewActivity.startActivity(nextPageIntent)

    }

}

/**
 * Alias used by the activity for the adjust options view.
 */
private val DocReviewBinding.scanAdjustPanel: View get() = scanAdjustOptions

/**
 * Bitmap accessors used by the activity and adapter.
 */
private fun ScanPageViewHolder.getBitmap(): Bitmap? = bitmap

private fun ScanPageViewHolder.setBitmap(bm: Bitmap?) {
    bitmap = bm
}

/**
 * Plain-Int form of the app.json2 isOne extension.
 */
private fun isOne(value: Int): Boolean = value.isOne()

/**
 * Stores the Mat loaded by the border switch.
 */
private fun ScanPage.setCroppedMat(mat: org.opencv.core.Mat?) {
    croppedMat = mat
}

/** The area the page cards are sized to. */
private val DocReviewBinding.scanPageArea: View get() = pageViewport
