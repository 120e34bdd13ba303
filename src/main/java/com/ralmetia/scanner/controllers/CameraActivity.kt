package com.ralmetia.scanner.controllers

import org.opencv.core.CvType
import org.opencv.core.Size
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.di.AppInjector
import app.json2.showLongToast
import app.prefs.PrefKey
import app.scan2.DebugUtil
import app.scan2.DocumentScanner
import app.ui2.LoadingDialog
import com.ralmetia.loans.client.app.R
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.IOException
import javax.inject.Inject
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * CameraActivity is responsible for displaying the camera preview
 * @see Camera
 */
class CameraActivity : AbstractScannerActivity(), SensorEventListener {

    private lateinit var cameraFrame: FrameLayout

    private var snapshotView: ImageView? = null

    private var detectorPreview: DocumentDetectorPreview? = null

    @Inject
    lateinit var documentDetector: DocumentScanner

    private lateinit var sm: SensorManager
    private var camera: Camera? = null


    private var previewing: Boolean = false

    private fun createPreview(): Preview {
        val preview = Preview(this)
        cameraFrame.addView(preview)
        return preview
    }

    /**
     * Creates an instance of the [DocumentDetectorPreview]
     * @return the new DocumentDetectorPreview
     */
    private fun createDetectorPreview(): DocumentDetectorPreview {
        val detectorPreview = DocumentDetectorPreview(this)
        cameraFrame.addView(detectorPreview)
        return detectorPreview
    }

    /**
     * Creates and adds the snapshot ImageView
     * @return the new ImageView
     */
    private fun createSnapshotView(): ImageView {
        val view = ImageView(this)
        view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.visibility = hiddenVisibility
        cameraFrame.addView(view)
        return view
    }

    /**
     * Releases the camera
     * It is important to call [releaseCamera] when the app is suspended to allow other
     * applications to use the camera.
     */
    private fun releaseCamera() {
        // Stopping the preview and clearing the callback before release keeps frames from reaching
        // processFrame on a camera that has already been released.
        camera?.let {
            it.stopPreview()
            it.setPreviewCallback(null)
            it.release()
            camera = null
            previewing = false
        }
    }

    /**
     * Inits the camera and its view components
     * @see Preview
     * @see DocumentDetectorPreview
     */
    private fun initCameraViews() {
        // Permission callbacks can arrive more than once, so the old views are removed before
        // rebuilding, which avoids stacking duplicate previews.
        cameraFrame.removeAllViews() // remove entire UI before reattach

        // The order of addView sets the z-order: the camera preview is added first, so the
        // detector overlay and the snapshot view sit above it.
        val preview = createPreview()
        detectorPreview = createDetectorPreview()
        snapshotView = createSnapshotView()
        configureControls(preview)
    }

    private fun configureControls(preview: Preview) {
        setSecondaryButtonListener { onBackPressed() }
        setCaptureButtonListener { preview.focusAndCapture() }
        setFlashListener { camera?.let { applyFlashToggle(it) } ?: false }
    }

    private fun addCameraFrame() {
        cameraFrame = FrameLayout(this)
        binding.scannerViewContainer.addView(cameraFrame)
    }

    private fun initSensorManager() {
        sm = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    // Triggered when the flash button is clicked
    private fun applyFlashToggle(camera: Camera): Boolean {
        val parameters = camera.parameters
        // Cameras without a flash report a null flash mode; the parameters are still written back
        // unchanged and the result reads as off.
        if (parameters.flashMode != null) {
            if (parameters.flashMode == Camera.Parameters.FLASH_MODE_ON) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                prefs.setBoolean(PrefKey.SCANNER_FLASH_ON, false)
            } else {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_ON
                prefs.setBoolean(PrefKey.SCANNER_FLASH_ON, true)
            }
        }
        camera.parameters = parameters
        // Reads the parameters back from the camera, so the returned state is what the device
        // accepted rather than what was requested.
        return camera.parameters.flashMode == Camera.Parameters.FLASH_MODE_ON
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addCameraFrame()
        initSensorManager()

        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe { _ -> initCameraViews() }
        onCreateHook()
    }

    private fun onCreateHook() {}

    override fun onPause() {
        sm.unregisterListener(this)
        // Just to ensure the next ImageView is not carrying a cached
        // bitmap
        val imageView = snapshotView
        val drawable = imageView?.drawable
        // Detaching the callback stops the old drawable from holding a reference to this view
        // after the pause.
        drawable?.callback = null
        releaseCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        sm.registerListener(
                this,
                sm.getDefaultSensor(Sensor.TYPE_ALL),
                SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Ignore unused parameters
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Ignore for now
    }

    /**
     * DocumentDetectorPreview displays the debug output from the document detector
     */
    inner class DocumentDetectorPreview(context: Context) : SurfaceView(context), SurfaceHolder.Callback {

        private var surfaceReady = false

        private val thinPaint = Paint().apply {
            color = Color.RED
            alpha = 128
            style = Paint.Style.STROKE
            strokeWidth = 2f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        private val thickPaint = Paint().apply {
            color = Color.RED
            alpha = 150
            style = Paint.Style.STROKE
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        init {
            // Both previews are SurfaceViews, whose surfaces are not stacked by the order of
            // addView; this places the overlay's surface on top of the camera preview's.
            setZOrderMediaOverlay(true)
            with(holder) {
                addCallback(this@DocumentDetectorPreview)
                setFormat(PixelFormat.RGBA_8888)
                setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
                setSizeFromLayout()
            }
        }

        fun drawDocumentOutline(outline: List<PointF>?, outputBitmap: Bitmap? = null) {
            if (surfaceReady) {
                // Drawing only happens between surfaceCreated and surfaceDestroyed, because a
                // canvas can only be locked while the surface exists.
                val surface = holder.lockCanvas()
                // The frame is cleared to transparent first so the previous outline does not
                // remain, and the camera preview shows through this overlay.
                surface.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                if (outputBitmap != null) {
                    surface.drawBitmap(outputBitmap, 0f, 0f, thickPaint)
                }
                val p = Path()
                if (outline != null) {
                    // Reads exactly four corners; a non-null outline with fewer than four points
                    // throws here.
                    p.moveTo(outline[0].x, outline[0].y)
                    p.lineTo(outline[1].x, outline[1].y)
                    p.lineTo(outline[2].x, outline[2].y)
                    p.lineTo(outline[3].x, outline[3].y)
                    p.close()

                    // Over a debug bitmap the thin paint keeps the image visible; on the plain
                    // overlay the thick paint makes the outline stand out.
                    if (outputBitmap != null) surface.drawPath(p, thinPaint) else surface.drawPath(p, thickPaint)
                }
                holder.unlockCanvasAndPost(surface)
            }
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceReady = true
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // Ignore unused parameters
        }


        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceReady = false
        }
    }

    /**
     * Preview displays the camera stream output and handles the image processing
     */
    inner class Preview(context: Context) : SurfaceView(context), SurfaceHolder.Callback {

        private var frameBitmap: Bitmap? = null

        init {

            // configure the debug utility
            documentDetector.debugUtil.debugType = DebugUtil.Companion.DebugType.TYPE_RESULT
            documentDetector.debugUtil.setDebugEnabled(false)
            // The detector is reset each time a Preview is created, because initCameraViews can
            // run again and build a new Preview.
            documentDetector.reset()

            with(holder) {
                addCallback(this@Preview)
                setKeepScreenOn(true)
                setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
                setSizeFromLayout()
            }

            setOnClickListener { _ ->
                val types = DebugUtil.Companion.DebugType.values()
                val index = types.indexOf(documentDetector.debugUtil.debugType)
                // Each tap steps to the next debug type and wraps back to the first after the last
                // one.
                documentDetector.debugUtil.debugType = types[(index + 1) % types.size]
                documentDetector.debugUtil.printTimings()
                documentDetector.debugUtil.resetTimers()
            }
        }

        /**
         * Convert an NV21 frame buffer to a destination Mat object
         * @param data the camera frame data
         * @param dWidth the frame width
         * @param dHeight the frame height
         */
        private fun convertToMat(data: ByteArray?, dWidth: Int, dHeight: Int): Mat {

            // NV21 stores a full-resolution Y plane followed by an interleaved chroma plane half
            // its height, so the buffer is laid out as height * 1.5 rows of width bytes; 640x480
            // gives 720 rows.
            val yuv = Mat(dHeight + dHeight / 2, dWidth, CvType.CV_8UC1)

            yuv.put(0, 0, data)

            // convert the NV21 frame to a color image
            val rgb = Mat()
            Imgproc.cvtColor(yuv, rgb, Imgproc.COLOR_YUV2BGR_NV21)

            // The frame is rotated a quarter turn, so after this the Mat is dHeight wide and
            // dWidth tall; the scale factors in processFrame are computed against this rotated
            // size.
            Core.rotate(rgb, rgb, Core.ROTATE_90_CLOCKWISE)

            // Only the intermediate YUV Mat is released here; the caller owns the returned RGB Mat
            // and releases it after detection.
            yuv.release()

            return rgb
        }

        /**
         * Chooses the best size for the picture and preview.
         * Memory used by the [Camera.Size] is also taken into account.
         * @param sizes the supported camera sizes
         * @return the best size for these picture/preview sizes
         */
        private fun chooseBestSize(sizes: List<Camera.Size>): Camera.Size {
            val usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
            val maxAvailable = Runtime.getRuntime().maxMemory() - usedMemory

            var bestSize: Camera.Size? = null
            for (s in sizes) {
                // keep 4:3 sizes only
                val useableHeight = s.width / 4 == s.height / 3
                // Budgets four bytes per pixel, times four, so a 1600x1200 size needs 30,720,000
                // bytes; a size is skipped unless this is below the heap that can still be
                // allocated.
                val byteCount = s.width * s.height * 4 * 4
                // A size replaces the current best only when it is strictly wider, so among equal
                // widths the first listed one wins.
                val biggerThanBest = bestSize?.width?.let { s.width > it } ?: true
                var memoryFit = byteCount < maxAvailable
                if (useableHeight && biggerThanBest && memoryFit) {
                    bestSize = s
                }
            }
            // When no size is 4:3 and fits in memory, the first supported size is used whatever
            // its ratio or memory cost; an empty list throws here.
            return bestSize ?: sizes[0]
        }

        /**
         * Get the camera matching the facing id
         * @param facingId the camera facing ID
         */
        private fun findCameraInfo(facingId: Int): Camera.CameraInfo? {
            for (i in 0 until Camera.getNumberOfCameras()) {
                val camInfo = Camera.CameraInfo()
                Camera.getCameraInfo(i, camInfo)
                if (camInfo.facing == facingId) {
                    return camInfo
                }
            }
            return null
        }

        /**
         * Configures the camera and starts the preview, restarting it if it is already running
         * @param camera the camera stream
         * @param previewing if the preview is already running
         */
        private fun configureAndStartPreview(camera: Camera, previewing: Boolean): Boolean {
            var pre = previewing
            try {
                // When a preview is already running, it is stopped first and then started again
                // below with fresh parameters.
                if (pre) {
                    camera.stopPreview()
                    pre = false
                }

                camera.setPreviewDisplay(holder)
                // The parameters are fetched, changed and written back in one assignment, because
                // changes made to a Parameters copy take effect only when it is set back on the
                // camera.
                camera.parameters = camera.parameters.run {
                    setJpegQuality(80)
                    if (supportedColorEffects != null) {
                        colorEffect = Camera.Parameters.EFFECT_NONE
                    }
                    setBestPictureSize(this)
                    setBestPreviewSize(this)
                    this
                }

                setCameraDisplayOrientation(camera)

                camera.startPreview()
                pre = true
            } catch (e: IOException) {
                e.printStackTrace()
                logUtils.reportError(e)
            }
            return pre
        }

        /**
         * Handle the frame processing and display
         * @param frameData the frame buffer of the current frame
         */
        private fun processFrame(frameData: ByteArray, frameWidth: Int, frameHeight: Int) {

            val matImage= convertToMat(frameData, frameWidth, frameHeight)

            val outline = documentDetector.detect(matImage)

            // calculate the scale of the resized matImage
            val scaleX = this.width.toFloat() / matImage.width().toFloat()
            val scaleY = this.height.toFloat() / matImage.height().toFloat()

            // Update the detection view
            val points = outline?.corners?.map { PointF(it.x.toFloat() * scaleX, it.y.toFloat() * scaleY) }

            if (documentDetector.debugUtil.isDebugEnabled && documentDetector.debugUtil.debugType != DebugUtil.Companion.DebugType.TYPE_RESULT) {
                // Works on a clone so the resize and colour conversion below do not change the
                // detector's own debug Mat; the clone is released once it has been drawn.
                val docMat = documentDetector.debugUtil.debugMat?.clone()
                docMat?.let { d ->
                    frameBitmap?.let { b ->
                        // resize the frame to fit the view
                        Imgproc.resize(d, d, Size(this.width.toDouble(), this.height.toDouble()))
                        // Convert the color order for the bitmap
                        Imgproc.cvtColor(d, d, Imgproc.COLOR_BGR2RGB)
                        // Display the frame bitmap
                        Utils.matToBitmap(d, b)
                        detectorPreview?.drawDocumentOutline(points, b)
                    }
                    d.release()
                }
            } else {
                detectorPreview?.drawDocumentOutline(points)
            }

            // Runs once per preview frame, so the converted frame is released every time to keep
            // native memory from growing.
            matImage.release()
        }

        private fun resumeLivePreview() {
            snapshotView?.visibility = CameraActivity.hiddenVisibility
            camera?.startPreview()
            previewing = true
        }

        // Centers a scan guide corner on the given point by setting its margins
        private fun positionGuide(corner: ImageView, cornerX: Int, cornerY: Int) {
            val halfWidth= corner.width / 2
            val halfHeight= corner.height / 2
            val paramsObj = ViewGroup.MarginLayoutParams(corner.layoutParams).apply {
                // Subtracting half the corner size puts the centre of the corner image on the
                // guide point; the width and height are zero until the corner has been laid out.
                setMargins(cornerX - halfWidth, cornerY - halfHeight,
                        cornerX - halfWidth, cornerY - halfHeight) }
            corner.layoutParams = FrameLayout.LayoutParams(paramsObj)
        }

        fun capturePhoto() {
            progressDialog = LoadingDialog.showLoadingRes(this@CameraActivity, R.string.progress_processing)
            progressDialog?.setCancelable(false)

            camera?.let {
                it.takePicture(null, null, Camera.PictureCallback { data, _ ->
                    releaseCamera()
                    try {
                        captureImage(data)
                    } catch (e: IllegalArgumentException) {
                        this@CameraActivity.dismissProgress()
                        e.printStackTrace()
                        logUtils.reportError(e)
                        val message = getString(R.string.scanner_save_image_error)
                        this@CameraActivity.showLongToast(message)
                    }
                })
            }

        }

        /**
         * The autofocus callback takes the photo, and previewing is cleared at once so a second
         * tap before the capture finishes resumes the preview instead of capturing again.
         */
        fun focusAndCapture() { // Take the picture & auto focus
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                    && previewing) {

                camera?.let {
                    it.autoFocus({ _, _ -> capturePhoto() })
                }
                previewing = false
                hideTorchControl()
            } else if (!previewing) {
                resumeLivePreview()
            } else {
                // Don't attempt to auto focus, just take the picture
                capturePhoto()
            }
        }

        private fun setBestPictureSize(parameters: Camera.Parameters) {
            val pictureBest = chooseBestSize(parameters.supportedPictureSizes)

            parameters.setPictureSize(
                    pictureBest.width,
                    pictureBest.height)
        }

        private fun setBestPreviewSize(parameters: Camera.Parameters) {
            val previewBest = chooseBestSize(parameters.supportedPreviewSizes)

            parameters.setPreviewSize(
                    previewBest.width,
                    previewBest.height)
        }

        /**
         * Set camera rotation based on the device orientation
         * @param camera the camera stream
         */
        private fun setCameraDisplayOrientation(camera: Camera) {
            // Only the back camera's info is looked up, so the front-camera branch below is never
            // taken; with no back camera the orientation is left as it is.
            val info = findCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK) ?: return

            val rotation = windowManager.defaultDisplay.rotation
            val degrees = when (rotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }

            val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // compensate the mirror
                (360 - (info.orientation + degrees) % 360) % 360
            } else {
                // back-facing
                (info.orientation - degrees + 360) % 360
            }

            camera.setDisplayOrientation(result)
        }

        private fun setFlash(camera: Camera) {
            val parameters = camera.parameters
            parameters.flashMode = if (prefs.getBoolean(PrefKey.SCANNER_FLASH_ON))
                Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
            camera.parameters = parameters
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // Calculate target height based on 75% of the height
            var targetHeight = height * 0.75
            // The guide keeps a 0.7727 width-to-height ratio; for a 1920-high surface the target
            // is 1440 high and about 1112 wide.
            var targetWidth = targetHeight * 0.7727272727272727

            // On narrow screens the width limit applies instead, and the height follows from the
            // inverse ratio 1.2941.
            if (targetWidth > (width * 0.75)) {
                // Calculate target width based on 75% of the width
                targetWidth = width * 0.75
                targetHeight = targetWidth * 1.2941176470588236
            }

            // Both halves of the margin are integer-divided, so the guide stays centred even when
            // the remaining space is an odd number of pixels.
            val guideLeft = (width - targetWidth.toInt()) / 2
            val guideTop = (height - targetHeight.toInt()) / 2
            val guideRight = guideLeft + targetWidth.toInt()
            val guideBottom = guideTop + targetHeight.toInt()

            with(binding) {
                positionGuide(scanGuideTopRight, guideRight, guideTop)
                positionGuide(scanGuideTopLeft, guideLeft, guideTop)
                positionGuide(scanGuideBottomRight, guideRight, guideBottom)
                positionGuide(scanGuideBottomLeft, guideLeft, guideBottom)
            }

            // start the live preview
            previewing = camera?.let { configureAndStartPreview(it, previewing) } ?: false
        }

        override fun surfaceCreated(holder: SurfaceHolder) {

            try {
                // check if camera is already instantiated
                var cam = this@CameraActivity.camera
                if (cam == null) {
                    cam = Camera.open()
                    // Camera.open() returns null when there is no back-facing camera, so index 0
                    // is tried as a fallback.
                    if (cam == null) {
                        // if back facing camera is not available, try to open the first camera available
                        cam = Camera.open(0)
                    }
                    this@CameraActivity.camera = cam
                }
                cam?.let {
                    val parameters = it.parameters
                    if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                    it.parameters = parameters

                    // recycle the bitmap if not null
                    frameBitmap?.recycle()
                    // generate a new bitmap for the current screen size
                    frameBitmap = Bitmap.createBitmap(
                            this.width,
                            this.height,
                            Bitmap.Config.ARGB_8888)

                    // Set the surface holder of the current camera
                    // During this step the preview size should be already set (either from a previous instance or defaults)
                    it.setPreviewDisplay(holder)
                    // apply flash setting
                    setFlash(it)

                    // The preview size is read on every frame, so the Mat dimensions always match
                    // the buffer of the currently configured size.
                    it.setPreviewCallback { data, camera -> processFrame(data, camera.parameters.previewSize.width, camera.parameters.previewSize.height) }

                }
                // The camera is stored even when it is null, so releaseCamera and the flash toggle
                // can check for its absence.
                this@CameraActivity.camera = cam
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releaseCamera()
            frameBitmap?.recycle()
        }
    }

    companion object {
        const val hiddenVisibility = View.GONE

    }

}
