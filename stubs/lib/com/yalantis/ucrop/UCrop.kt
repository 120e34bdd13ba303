package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Stand-in for uCrop (com.yalantis:ucrop): only its support-library builds are served, and the
 * app calls it from AndroidX fragments. It keeps the members the app calls. Instead of showing the
 * interactive crop screen it crops at once: the largest centred part of the picture with the
 * requested aspect ratio, written to the destination in the requested format and quality. The
 * result reaches the fragment's onActivityResult as uCrop's would (RESULT_OK, or RESULT_ERROR
 * with the error).
 */
class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    private var options = Options()

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply { options.withAspectRatio(x, y) }

    fun start(context: Context, fragment: Fragment) = start(context, fragment, REQUEST_CROP)

    /**
     * The result reaches onActivityResult on the calling thread before start returns, whereas
     * uCrop delivers it only after its crop screen closes.
     */
    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val result = try {
            crop(context)
            Intent().putExtra(EXTRA_OUTPUT_URI, destination)
        } catch (e: Exception) {
            fragment.onActivityResult(requestCode, RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, e))
            return
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
    }

    private fun crop(context: Context) {
        val resolver = context.contentResolver
        val bitmap = resolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Can't read the picture $source")
        var width = bitmap.width
        var height = bitmap.height
        if (options.aspectX > 0f && options.aspectY > 0f) {
            val ratio = options.aspectX / options.aspectY
            if (width / height.toFloat() > ratio) width = (height * ratio).toInt() else height = (width / ratio).toInt()
        }
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        resolver.openOutputStream(destination).use { out ->
            cropped.compress(options.compressFormat, options.compressionQuality, out ?: throw IllegalArgumentException("Can't write $destination"))
        }
    }

    /** What the crop produces and how uCrop's screen would look. */
    class Options {
        var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            private set
        var compressionQuality: Int = 90
            private set
        var aspectX: Float = 0f
            private set
        var aspectY: Float = 0f
            private set
        /**
         * crop ignores free-style cropping and all the colours below; uCrop uses them for its crop
         * screen.
         */
        var freeStyleCrop: Boolean = false
            private set
        var toolbarColor: Int = 0
            private set
        var statusBarColor: Int = 0
            private set
        var activeWidgetColor: Int = 0
            private set
        var toolbarWidgetColor: Int = 0
            private set

        fun setCompressionFormat(format: Bitmap.CompressFormat) { compressFormat = format }
        fun setCompressionQuality(quality: Int) { compressionQuality = quality }
        fun setFreeStyleCropEnabled(enabled: Boolean) { freeStyleCrop = enabled }
        fun setToolbarColor(color: Int) { toolbarColor = color }
        fun setStatusBarColor(color: Int) { statusBarColor = color }
        fun setActiveWidgetColor(color: Int) { activeWidgetColor = color }
        fun setToolbarWidgetColor(color: Int) { toolbarWidgetColor = color }
        fun withAspectRatio(x: Float, y: Float) {
            aspectX = x
            aspectY = y
        }
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        private const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_ERROR = "com.yalantis.ucrop.Error"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
