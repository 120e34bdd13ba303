/*
 * Shared base for the scanner screens: it inflates the scanner layout, reads the current page and
 * document from the launching intent, and wires the flash, help, capture and back buttons.
 * Subclasses supply the capture, back and flash behaviour through the protected listener setters.
 * When they hand captured bytes to captureImage, ScannerUtils saves the image. On success,
 * openNextScreen forwards the returned document and page to either the crop screen or the tips
 * screen. On failure, onSaveError dismisses the progress dialog and reports the error. The scan
 * and document data are reloaded whenever a new intent arrives, so the page labels always reflect
 * the latest extras.
 */
package com.ralmetia.scanner.controllers

import javax.inject.Inject
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.scanner.utils.ScannerUtils
import app.ui.binding2.ScannerBinding
import app.ui2.LoadingDialog
import app.json2.showLongToast
import app.document.Document as DocData
import app.document.ScanPage as ScanData
import app.prefs.PrefKey
import app.prefs.Preferences

/**
 * Class containing common methods between scanner activities
 */
abstract class AbstractScannerActivity : SNAppCompatActivity() {

    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var scannerUtils: ScannerUtils
    lateinit var binding: ScannerBinding

    /**
     * Both values come only from intent extras in init and stay null if the bundle does not carry
     * them.
     */
    private var scanData: ScanData? = null
    private var docData: DocData? = null

    /**
     * Subclasses assign this; the base class only dismisses it, so it may remain null.
     */
    protected var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated before setupViews and init because both write into binding, which
        // is lateinit and would throw if read earlier.
        binding = ScannerBinding.inflate(LayoutInflater.from(this))
        this.setContentView(binding.root)

        logUtils.logEvent("SCAN_start_camera")

        setupViews()
        // init runs after setupViews, so the page labels are filled only once the views are bound.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any progress dialog still showing is closed so it does not outlive the activity's
        // window.
        dismissProgress()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because init reads the extras through the intent property and
        // would otherwise reload the old intent's data.
        setIntent(intent)
        init()
    }

    /**
     * Reads the scan and document data from the current intent and refreshes the page indices.
     */
    private fun init() {
        scanData = ScanData.readFromBundle(intent.extras)
        docData = DocData.readFromBundle(intent.extras)

        setIndices()
    }

    private fun updateFlashButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        binding.flashToggle.visibility = if (hasFlash()) View.VISIBLE else View.INVISIBLE
        binding.flashToggle.setImageResource(
            when (prefs.getBoolean(PrefKey.SCANNER_FLASH_ON)) {
                true -> R.drawable.ic_flash_on_white_48dp
                false -> R.drawable.ic_flash_off_white_48dp
            }
        )
    }

    /**
     * The defaults are computed from scanData at call time, so init can call this with no
     * arguments. For example, page 2 of 5 yields the page_index string formatted with 2 and 5, and
     * the button shows "2".
     */
    private fun setIndices(
        topText: String = getString(
            R.string.page_index,
            scanData?.pageNumber,
            scanData?.totalPages
        ),
        buttonText: String = "${scanData?.pageNumber}"
    ) {
        binding.scannerPageIndex.text = topText
        binding.scannerBtnPageIndex.text = buttonText
    }

    private fun hasFlash() =
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    private fun setupViews() {
        updateFlashButton()
        bindFlashButton()
    }

    private fun bindFlashButton() {
        // Clearing HAS_SEEN_SCANNER_TIPS forces the tips to run again. The current page and
        // document are forwarded so the tips screen can resume this scan, and this activity
        // finishes.
        binding.scannerHelp.setOnClickListener {
            prefs.putBoolean(PrefKey.HAS_SEEN_SCANNER_TIPS, false)

            val intent = Intent(this, ScannerTipsActivity::class.java)
            // Step 0 starts the tips from the beginning, unlike the step 10 used after a capture.
            intent.putExtra("tip_step", 0)
            scanData?.writeToIntent(intent)
            docData?.putIntoIntent(intent)
            startActivity(intent)
            finish()
        }
    }

    protected fun hideTorchControl() {
        binding.scanCaptureContainer.isClickable = false
        binding.scanCaptureContainer.visibility = View.INVISIBLE
    }

    protected fun dismissProgress() {
        progressDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    protected fun captureImage(img: ByteArray) {
        logUtils.logEvent("SCAN_camera_capture")

        // Both the page and the document must have been read from the intent; if either is
        // missing, the capture is rejected with IllegalArgumentException before any saving starts.
        scanData
            .let { scanImage ->
                docData.let { docImage ->
                    if (scanImage == null || docImage == null) {
                        throw IllegalArgumentException()
                    } else {
                        // Registering the subscription with addDisposable ties its lifetime to the
                        // activity, so the result callbacks are managed with it.
                        addDisposable(
                            scannerUtils
                                .processAndSaveImages(scanImage, docImage, img)
                                .subscribe(
                                    {
                                        openNextScreen(this@AbstractScannerActivity, it)
                                    },
                                    {
                                        onSaveError(this@AbstractScannerActivity, it)
                                    }
                                )
                        )
                    }
                }
            }
    }

    protected fun setCaptureButtonListener(listener: (View) -> Unit) {
        binding.scanCaptureButton.run {
            // Routing through the companion helper passes the clicked view straight to the
            // subclass listener.
            setOnClickListener { invokeCaptureListener(listener, it) }
            isClickable = true
            visibility = View.VISIBLE
        }
    }

    protected fun setSecondaryButtonListener(listener: (View) -> Unit) {
        binding.goBackButton.setOnClickListener {
            invokeSecondaryListener(listener, it)
        }
    }

    protected fun setFlashListener(listener: (ImageView) -> Boolean) {
        binding.flashToggle.setOnClickListener {
            // The listener's Boolean result is taken as the new flash state and decides which icon
            // is shown.
            onFlashToggled(this, listener, it)
        }
    }

    companion object {
        /**
         * The accessors below all delegate here, so each of them returns CameraActivity.
         */
        fun getCameraActivityClass(): Class<out AbstractScannerActivity> = CameraActivity::class.java

        val activityClass: Class<out AbstractScannerActivity> get() = getCameraActivityClass()

        fun scannerActivityClass(): Class<out AbstractScannerActivity> = getCameraActivityClass()

        fun getScannerActivityClass(): Class<out AbstractScannerActivity> = getCameraActivityClass()

        fun scannerClass(): Class<out AbstractScannerActivity> = getCameraActivityClass()

        private fun openNextScreen(
            receiver: AbstractScannerActivity,
            responses: Pair<DocData, ScanData>
        ) {
            val intent: Intent
            val prefs = receiver.prefs

            // A user who has already seen the tips goes straight to cropping, flagged as coming
            // from the camera. Otherwise the tips open at step 10, which is after capture.
            if (prefs.getBoolean(PrefKey.HAS_SEEN_SCANNER_TIPS)) {
                intent = Intent(receiver, CropActivity::class.java)
                intent.putExtra("from_camera", true)
            } else {
                intent = Intent(receiver, ScannerTipsActivity::class.java)
                intent.putExtra("tip_step", 10)
            }

            // Pair.first holds the document and Pair.second the page, matching the order
            // processAndSaveImages emits.
            responses.first.putIntoIntent(intent)
            responses.second.writeToIntent(intent)

            // The scanner finishes after launching, so back navigation does not return to the
            // camera.
            receiver.startActivity(intent)
            receiver.finish()
        }

        private fun onSaveError(receiver: AbstractScannerActivity, it: Throwable) {
            receiver.dismissProgress()
            it.printStackTrace()
            receiver.logUtils.reportError(it)
            receiver.showLongToast(receiver.getString(R.string.scanner_save_image_error))
        }

        private fun onFlashToggled(
            receiver: AbstractScannerActivity,
            listener: (ImageView) -> Boolean,
            view: View
        ) {
            receiver.logUtils.logEvent("SCAN_camera_flash_toggled")

            (view as ImageButton).apply {
                this.setImageResource(
                    if (listener(this)) {
                        R.drawable.ic_flash_on_white_48dp
                    } else {
                        R.drawable.ic_flash_off_white_48dp
                    }
                )
            }
        }

        private fun invokeCaptureListener(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        private fun invokeSecondaryListener(listener: (View) -> Unit, view: View) {
            listener(view)
        }
    }
}
