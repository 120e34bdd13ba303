/*
 * Sizes one full-page scan card to fit the viewport, shows the page bitmap and forwards taps on
 * its floating action menu to a ScanPageListener. All sizing happens once in the constructor. The
 * card height starts from the viewport height and the width follows a fixed ratio. Both are shrunk
 * together when the width would exceed its share of the viewport. Rotate leaves the menu open,
 * while the other actions and a tap on the page close it.
 */
package app.scanner.injection

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.loans.UiHelper
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.ralmetia.loans.client.app.R

/**
 * Each page will get a holder of this type to hold the full-size scanned photo, as well as several
 * FABs to execute edit actions.
 */
class ScanPageViewHolder(pageView: View, viewportWidth: Int, viewportHeight: Int, listener: ScanPageListener) : RecyclerView.ViewHolder(pageView) {

    /**
     * Each callback receives this holder so the listener can tell which page was acted on.
     */
    interface ScanPageListener {

        fun onDelete(holder: ScanPageViewHolder)

        fun onRetake(holder: ScanPageViewHolder)

        fun onPageClick(holder: ScanPageViewHolder)

        fun onCrop(holder: ScanPageViewHolder)

        fun onAdjust(holder: ScanPageViewHolder)

        fun onRotate(holder: ScanPageViewHolder)
    }

    /**
     * Setting the property also pushes the bitmap into imageView; null clears the image.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            imageView.setImageBitmap(value)
        }

    private val imageView: ImageView


    init {
        // We will display the full-size scanned photo, but that cannot be wider than the viewpot
        var desiredHeight = (viewportHeight * HEIGHT_RATIO).toInt()
        // Example: a 1000 by 1600 viewport gives height 1280 and width 1280 × 816/1056 ≈ 989,
        // which is above the 800 limit.
        var desiredWidth = (desiredHeight * ASPECT_RATIO).toInt()
        val desiredWidthRatio = (viewportWidth * WIDTH_RATIO)
        // When clamped, the height is recomputed from the width with the inverse ratio: width 800
        // gives height 800 × 1056/816 ≈ 1035, keeping the same shape.
        if (desiredWidth > desiredWidthRatio) {
            desiredWidth = desiredWidthRatio.toInt()
            desiredHeight = (desiredWidth * REVERSE_ASPECT_RATIO).toInt()
        }
        // Margins around the image, proportional to the card size
        var leftMargin = (desiredWidth * IMAGE_COVERAGE).toInt()
        // For the 800 by 1035 card both margins come to 62 pixels, since 800 × IMAGE_COVERAGE and
        // 1035 × VERTICAL_MARGIN each truncate to 62.
        var topMargin = (desiredHeight * VERTICAL_MARGIN).toInt()
        val cardView = pageView.findViewById<CardView>(R.id.page_card_view)
        val currentCardLayoutParams = cardView.layoutParams
        currentCardLayoutParams.height = desiredHeight
        currentCardLayoutParams.width = desiredWidth
        cardView.layoutParams = currentCardLayoutParams
        imageView = pageView.findViewById(R.id.scanned_page_image_view)
        // The image keeps wrap-content size inside the card, with equal left and right margins and
        // equal top and bottom margins.
        val currentLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        currentLayoutParams.setMargins(leftMargin, topMargin, leftMargin, topMargin)
        imageView.layoutParams = currentLayoutParams

        val pageMenuButton = pageView.findViewById<FloatingActionMenu>(R.id.scanned_page_menu_button)
        UiHelper.setupIconToggle(pageMenuButton, R.drawable.ic_mode_edit_white_18dp, R.drawable.ic_close_white_18dp)
        pageMenuButton.close(false)

        // Clicking page notifies the listener and collapses the menu
        pageView.setOnClickListener {
            listener.onPageClick(this)
            pageMenuButton.close(true)
        }

        // Rotate scan
        pageView.findViewById<FloatingActionButton>(R.id.rotate_scan).setOnClickListener {
            // Unlike the other actions, rotate does not close the menu.
            listener.onRotate(this)
        }

        // Adjust scan
        pageView.findViewById<FloatingActionButton>(R.id.adjust_scan).setOnClickListener {
            pageMenuButton.close(true)
            listener.onAdjust(this)
        }

        // Crop scan
        pageView.findViewById<FloatingActionButton>(R.id.crop_scan).setOnClickListener {
            pageMenuButton.close(true)
            listener.onCrop(this)
        }

        // Retake scan
        pageView.findViewById<FloatingActionButton>(R.id.retake_scan).setOnClickListener {
            pageMenuButton.close(true)
            listener.onRetake(this)
        }

        // Delete
        pageView.findViewById<FloatingActionButton>(R.id.delete_scan).setOnClickListener {
            pageMenuButton.close(true)
            listener.onDelete(this)
        }
    }

    /**
     * Fills the caller's rect with the image view's visible area in screen coordinates.
     */
    fun getVisibleRect(rect: Rect) {
        imageView.getGlobalVisibleRect(rect)
    }

    /**
     * Queues runnable on the image view, so it runs later on the UI thread.
     */
    fun postOnView(runnable: Runnable) {
        imageView.post(runnable)
    }

    companion object {

        /**
         * Width-to-height ratio of the card; REVERSE_ASPECT_RATIO is its inverse, and the two are
         * used together when sizing.
         */
        private val ASPECT_RATIO = 816.0 / 1056

        private val REVERSE_ASPECT_RATIO = 1056.0 / 816

        /**
         * Fraction of the card width used as the left and right image margin.
         */
        private val IMAGE_COVERAGE = 0.07764705882352942

        /**
         * The card may take at most 80% of the viewport height, and with WIDTH_RATIO at most 80%
         * of the viewport width.
         */
        private val HEIGHT_RATIO = .8

        private val WIDTH_RATIO = .8

        private val VERTICAL_MARGIN = 0.060000000000000005
    }
}
