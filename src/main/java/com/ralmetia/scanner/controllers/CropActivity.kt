/*
 * Displays a scanned page, runs outline detection on it, lets the user adjust the crop handles,
 * then crops the page and moves on to the next screen. onCreate shows a loading dialog, binds the
 * views and calls init, which reads the page and document from the intent extras and starts
 * detectOutline. A successful result goes to showCropResult, which places the handles, closes the
 * dialog and reveals the Next button. Next sends the handle positions to getCroppedScanData and,
 * on success, opens review or tips. scanSession and intentHelper are written onto every outgoing
 * intent, so the page and document travel with each screen change.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.brand.R
import com.ralmetia.scanner.utils.ScannerUtils
import com.ralmetia.scanner.views.CropImageView
import com.ralmetia.scanner.views.MagnifierView
import app.ui.binding2.ScannerCropBinding
import app.di.AppInjector
import app.document.Document
import app.document.ScanPage
import javax.inject.Inject
import app.scan.CornerPoints
import app.prefs.PrefKey
import app.prefs.Preferences
import app.ui2.LoadingDialog

class CropActivity: SNAppCompatActivity() {

    companion object

    private var scanSession: ScanPage? = null
    private var intentHelper: Document? = null
    private var pageIndexView: TextView? = null
    private var loadingDialog: LoadingDialog? = null
    private var fromCamera = false
    private var manualCrop = true
    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var scannerUtils: ScannerUtils
    private lateinit var binding: ScannerCropBinding

    /**
     * A null bitmap is replaced by a 1x1 placeholder so the view still receives an image. Handle i
     * takes corner i, so the result must not hold more corners than cropHandles has.
     */
    private fun showCropResult(result: ScannerUtils.DetectionResult) {
        var bitmap = result.bitmap
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        binding.imageCropView.setImageBitmap(bitmap)
        // This is true when detection found no outline.
        manualCrop = !result.found
        result.crop?.corners?.forEachIndexed { i, corner ->
            binding.imageCropView.cropHandles[i].x = corner.x.toFloat()
            binding.imageCropView.cropHandles[i].y = corner.y.toFloat()
        }
        // reset to default zoom
        binding.imageCropView.setZoom(1.0f)
        dismissLoadingDialog()
        // The Next button is hidden in onCreate and shown only here, so the user cannot confirm
        // before detection has placed the handles.
        binding.scannerBtnNext.visibility = View.VISIBLE
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    private fun onCropResult(result: ScannerUtils.DetectionResult) {
        showCropResult(result)
    }

    private fun onCropFailed(e: Throwable) {
        dismissLoadingDialog()
        handleError(e)
    }

    /**
     * Errors are printed and reported only, and nothing is shown to the user. Callers dismiss the
     * dialog first.
     */
    private fun handleError(e: Throwable) {
        e.printStackTrace()
        logUtils.reportError(e)
    }

    /**
     * When the page came from the camera, the scanner is reopened with the current page and
     * document. Otherwise the activity only closes and returns to whatever launched it.
     */
    private fun onRetakeClicked(sender: View) {
        if (fromCamera) {
            logUtils.logEvent("SCAN_image_retake")
            // reopen the scanner to retake the photo
            val intent = Intent(this, AbstractScannerActivity.scannerActivityClass())
            scanSession?.writeToIntent(intent)
            intentHelper?.putIntoIntent(intent)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * This runs from both onCreate and onNewIntent. fromCamera changes only when the extra is
     * present, so a new intent without it keeps the earlier value.
     */
    private fun init() {
        if (intent.hasExtra("from_camera")) {
            fromCamera = intent.getBooleanExtra("from_camera", false)
        }
        scanSession = ScanPage.fromBundle(intent.extras)
        intentHelper = Document.fromBundle(intent.extras)
        pageIndexView?.text = getString(R.string.page_index,
            scanSession?.pageNumber, scanSession?.totalPages)
        addDisposable(scannerUtils.detectOutline(scanSession?.getFilePath(1) ?: "").subscribe(
            { result -> onCropResult(result) },
            { e -> onCropFailed(e) }))
    }

    /**
     * The dialog cannot be cancelled, so the user cannot leave while cropping runs. The logged
     * flag records whether any handle was moved.
     */
    private fun onCropConfirmed(sender: View) {
        val bundle = Bundle()
        bundle.putBoolean("scanner_crop_user_changed", binding.imageCropView.hasBeenMoved)
        logUtils.logEventBundle("SCAN_crop", bundle)
        loadingDialog = LoadingDialog.showLoadingRes(this, R.string.progress_cropping)
        loadingDialog?.setCancelable(false)
        addDisposable(scannerUtils.getCroppedScanData(scanSession ?: ScanPage().apply {
            scannerUtils.docsDirectory
        }, readCropHandles()).subscribe(
            { result -> openNextScreen(result) },
            { e -> onSaveFailed(e) }))
    }

    /**
     * The screen opened next depends on HAS_SEEN_SCANNER_TIPS. If it is true, DocReviewActivity
     * opens with FROM_SCANNER. If it is false, ScannerTipsActivity opens at tip_step 20. In both
     * cases the cropped page and the document are passed on.
     */
    private fun openNextScreen(result: ScanPage) {
        val nextIntent = if (prefs.getBoolean(PrefKey.HAS_SEEN_SCANNER_TIPS)) Intent(this,
            DocReviewActivity::class.java).apply {
            putExtra("FROM_SCANNER", true)
        } else {
            Intent(this, ScannerTipsActivity::class.java).apply {
                putExtra("tip_step", 20)
            }
        }
        result.writeToIntent(nextIntent)
        intentHelper?.putIntoIntent(nextIntent)
        startActivity(nextIntent)
        finish()
    }

    private fun onSaveFailed(e: Throwable) {
        dismissLoadingDialog()
        handleError(e)
    }

    /**
     * Help opens the tips at step 10, unlike step 20 after cropping. The uncropped page is passed
     * along.
     */
    private fun onTipsClicked(sender: View) {
        val intent = Intent(this, ScannerTipsActivity::class.java).apply {
            putExtra("tip_step", 10)
        }
        scanSession?.writeToIntent(intent)
        intentHelper?.putIntoIntent(intent)
        startActivity(intent)
        finish()
    }

    /**
     * This is the reverse of the copy in showCropResult. It reads each handle's Float coordinates
     * into the matching corner as a Double.
     */
    private fun readCropHandles(): CornerPoints {
        val result = CornerPoints()
        binding.imageCropView.cropHandles.forEachIndexed { i, handleView ->
            result.corners[i].x = handleView.x.toDouble()
            result.corners[i].y = handleView.y.toDouble()
        }
        return result
    }

    override fun onSessionReady(appComponent: AppInjector) {
        // This fills prefs and scannerUtils, which init, onCropConfirmed and openNextScreen depend
        // on.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // The dialog opens before the layout is inflated and stays up until detection succeeds or
        // fails.
        loadingDialog = LoadingDialog.showLoadingRes(this, R.string.progress_detect_page)
        binding = ScannerCropBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        pageIndexView = findViewById<View>(R.id.scanner_page_index) as TextView
        binding.goBackButton.setOnClickListener { v ->
            onRetakeClicked(v)
        }
        binding.scannerBtnNext.setOnClickListener { v ->
            onCropConfirmed(v)
        }
        binding.scannerBtnNext.visibility = View.INVISIBLE
        binding.scannerHelp.setOnClickListener { v ->
            onTipsClicked(v)
        }
        // The crop view and the magnifier each hold a reference to the other.
        binding.imageCropView.magnifierView = binding.cropMagnifier
        binding.cropMagnifier.magnifyView = binding.imageCropView
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes init read the new extras rather than the original ones.
        setIntent(intent)
        init()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the callback stops the drawable from invalidating the view while the activity
        // is stopped.
        binding.imageCropView.drawable?.callback = null
    }
}
